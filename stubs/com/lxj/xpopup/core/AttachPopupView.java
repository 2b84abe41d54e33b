// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup), which is not served: a BasePopupView shown centred (the callers set no anchor view).
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }
}
