// Stand-in for XPopup (not served by any registry): written from this project's calls; the animation
// names a builder accepts (popups here appear without animation).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromRightBottom
}
