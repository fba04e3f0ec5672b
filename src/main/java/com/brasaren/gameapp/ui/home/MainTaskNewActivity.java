package com.brasaren.gameapp.ui.home;

import android.os.Bundle;

import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.MainActivity;

/**
 * Entry of the home red-packet popup: takes the user to the task page, the "任务" tab (index 2)
 * of MainActivity, whose task fragment needs MainActivity as its host. This screen shows nothing
 * itself and closes at once.
 */
public class MainTaskNewActivity extends ImmerseActivity {

    /**
     * Position of "任务" in MainActivity's tabs.
     */
    private static final int TAB_TASK = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.start(this, TAB_TASK);
        finish();
    }
}
