// Stand-in for XPopup (not served by any registry): written from this project's calls; the options a
// builder gives its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public int shadowBgColor = 0x7F000000;
    public PopupAnimation popupAnimation;
    public View atView;
}
