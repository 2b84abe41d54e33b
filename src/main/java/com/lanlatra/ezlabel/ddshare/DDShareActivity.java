/*
 * Activity that closes itself in onCreate, so launching it shows nothing.
 */
package com.lanlatra.ezlabel.ddshare;

import android.app.Activity;
import android.os.Bundle;

public class DDShareActivity  extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
