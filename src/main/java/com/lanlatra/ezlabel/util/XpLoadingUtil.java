/*
 * Shows one shared loading dialog over whichever activity AppManager reports as current, and hides
 * it unless a lock is held. show and showTipText rebuild the dialog whenever the current activity
 * has changed since the last call, so it is not shown on a former activity. hidden forgets both
 * the dialog and the activity, so the next show starts afresh. lock blocks only hidden, not show.
 */
package com.lanlatra.ezlabel.util;

import android.app.Activity;

import com.library.base.frame.AppManager;

/**
 * @description 标签打印loading设置
 */
public class XpLoadingUtil {

    /**
     * While this is true, hidden returns at once and the dialog stays up; unLock must be called
     * before it can close.
     */
    private static boolean mLock;
    private static LoadingDialog mDialog;
    private static Activity mCurrentActivity;

    public static void lock() {
        mLock = true;
    }

    public static void unLock() {
        mLock = false;
    }

    public static void showTipText(String text) {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        // A dialog belongs to the activity it was built with, so a change of activity dismisses
        // the old one before a new dialog is made.
        if (activity != mCurrentActivity) {
            mCurrentActivity = activity;
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new LoadingDialog(activity);
        }
        try {
            mDialog.setLoadingText(text);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show() {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        if (activity != mCurrentActivity) {
            mCurrentActivity = activity;
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new LoadingDialog(activity);
        }
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hidden() {
        if (mLock) return;
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when nothing was showing, so the next show builds a new dialog for the
        // activity current at that time.
        mDialog = null;
        mCurrentActivity = null;
    }
}
