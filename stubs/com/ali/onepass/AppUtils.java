// Stand-in for the com.ali.onepass sign-in SDK's AppUtils, which is not served: only dp2px is called.
package com.ali.onepass;

import android.content.Context;

public class AppUtils {
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
