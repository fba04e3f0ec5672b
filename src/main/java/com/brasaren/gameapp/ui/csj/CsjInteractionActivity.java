/*
 * Declares an activity type with no members of its own, so everything it does comes from
 * ImmerseActivity.
 */
package com.brasaren.gameapp.ui.csj;

import com.brasaren.gameapp.base.ImmerseActivity;

public class CsjInteractionActivity extends ImmerseActivity {
}
