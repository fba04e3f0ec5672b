// Stand-in for XPopup (not served by any registry): written from this project's calls; called when a
// confirm popup's cancel button is clicked.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
