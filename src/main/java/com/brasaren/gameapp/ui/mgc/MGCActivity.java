/*
 * Screen that starts mini-games through the Leto library: the user either types a game id and
 * launches that game, or opens the library's game center. onCreate inflates the layout and binds
 * views before setupUI sets the title, since the bound fields are null until ButterKnife.bind
 * runs. Every bound click goes through onClick, which first passes through the CustomClick gate.
 */
package com.brasaren.gameapp.ui.mgc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ledong.lib.leto.Leto;
import com.mgc.leto.game.base.LetoScene;
import com.mgc.leto.game.base.listener.IJumpListener;
import com.mgc.leto.game.base.listener.JumpError;
import com.mgc.leto.game.base.utils.ToastUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.util.CustomClick;

public class MGCActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_down)
    ImageView ivTitleDown;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.et_game_id)
    EditText etGameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgc);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        tvTitleName.setText("梦工厂小游戏");
    }


    /**
     * Clicks on tv_titleRight reach this method but match no case in the switch, so they do
     * nothing.
     */
    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight, R.id.btn_start_more, R.id.btn_start_game})
    public void onClick(View view) {
        // A false result from CustomClick.onClick drops the click before any action runs.
        if(!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.btn_start_game:
                startGame();
                break;
            case R.id.btn_start_more:
                Leto.getInstance();
                Leto.startGameCenter(this);
                break;
        }
    }

    private void startGame() {
        // The text is not trimmed, so two spaces have length 2, pass the isEmpty check and are
        // sent as the id; only an empty field shows the toast and stops.
        String appId = etGameId.getText().toString();
        if (TextUtils.isEmpty(appId)){
            ToastUtil.s(this, "请输入游戏Id");
            return;
        }
        Leto.getInstance();
        // The listener's callbacks are empty, so nothing on this screen reacts to launch, download
        // or error events.
        Leto.jumpMiniGameWithAppId(this, appId, LetoScene.DEFAULT, new IJumpListener() {
            @Override
            public void onLaunched() {

            }

            @Override
            public void onDownloaded(String path) {

            }

            @Override
            public void onError(JumpError error, String s) {

            }
        });
    }

}
