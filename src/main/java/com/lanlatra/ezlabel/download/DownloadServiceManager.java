/*
 * Process-wide holder that starts and binds DownloadService and keeps the binder it receives.
 * getDownloadBinder returns null until onServiceConnected has run, and returns null again after a
 * disconnect.
 */
package com.lanlatra.ezlabel.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DownloadServiceManager {

    private static DownloadServiceManager instance;
    private DownloadService.DownloadBinder downloadBinder;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because the service's onBind returns its DownloadBinder.
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DownloadServiceManager getInstance() {
        if (instance == null) {
            instance = new DownloadServiceManager();
        }
        return instance;
    }

    public void startDownloadService(Context context) {
        // Starting the service keeps it running whether or not anything is bound to it.
        context.startService(new Intent(context, DownloadService.class));
    }

    public void bindDownloadService(Context context) {
        // Binding through the application context keeps the connection from depending on the
        // caller's lifetime.
        Context app = context.getApplicationContext();
        app.bindService(new Intent(app, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Null until the service is bound.
     */
    public DownloadService.DownloadBinder getDownloadBinder() {
        return downloadBinder;
    }
}
