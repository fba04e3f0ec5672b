/*
 * Callback that passes an index and the view involved when a sign-in succeeds.
 */
package com.brasaren.gameapp.impl;

import android.view.View;

public interface OnSignedSuccess {
    void OnSignedSuccess(int index, View v);
}
