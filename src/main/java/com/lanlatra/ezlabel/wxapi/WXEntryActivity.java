/*
 * An activity with no visible work: it finishes as soon as it is created.
 */
package com.lanlatra.ezlabel.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finish();
    }

}
