package com.lanlatra.ezlabel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlatra.ezlabel.util.ImgUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;

/**
 * Registered by MainActivity for CONNECTIVITY_ACTION; logs whether a network is available.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        XLabelLogUtil.i("NetworkStateReceiver", "network available: " + ImgUtil.isNetworkAvailable(context));
    }
}
