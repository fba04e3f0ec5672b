/*
 * Inflates a one-button page whose tap, after the repeat-tap filter, opens the Leto game centre on
 * the hosting activity.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.os.Bundle;

import com.ledong.lib.leto.Leto;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.util.CustomClick;

/**
 * 小游戏 tab of the game screen: opens the mini-game centre.
 */
public class MGCGameFragment extends AutoLazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_mgc_game);
        findViewById(R.id.btn_start_more).setOnClickListener(v -> {
            // Quick repeat taps return here, so the centre is not opened twice.
            if (!CustomClick.onClick()) {
                return;
            }
            Leto.getInstance();
            Leto.startGameCenter(getActivity());
        });
    }
}
