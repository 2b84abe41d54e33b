// Stand-in for XPopup's PopupInfo (com.lxj.xpopup), which is not served: the options a Builder sets on a popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
}
