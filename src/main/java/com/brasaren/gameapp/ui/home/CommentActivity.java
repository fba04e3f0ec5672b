/*
 * Opens with a rating passed in by the caller, lets the StarRatingView change it, and on submit
 * checks login, rating and text in that order before sending. The request body is a
 * CommentRequestBean serialised with Gson and wrapped by HttpParamsBuild, whose authkey is given
 * to the HttpCallbackDecode that reads the reply. Only a successful reply shows the toast, posts
 * the event and closes the screen; on any other reply the screen stays open with the text kept.
 */
package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.widget.StarRatingView;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes a comment on a game. It opens with the rating the user touched on the game page (the
 * StarRatingView scale, 2 per star) and sends the rating and text to "game/comment". After a
 * successful post, "refreshComment" is posted so the game page and the hot comments reload.
 */
public class CommentActivity extends ImmerseActivity implements View.OnClickListener {

    private StarRatingView starRating;
    private EditText etContent;
    /**
     * Starts from the "rate" extra, 0 when missing, and follows every change made on the star
     * view.
     */
    private int rate;
    private String gameId;

    public static void start(Context context, int rate, String gameId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("rate", rate);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        rate = getIntent().getIntExtra("rate", 0);
        gameId = getIntent().getStringExtra("gameId");
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("发表评论");
        starRating = findViewById(R.id.star_rating);
        etContent = findViewById(R.id.et_content);
        starRating.setRate(rate);
        // Keeps the field in step with the stars, so the submitted value is whatever is shown at
        // the moment of the tap.
        starRating.setOnRateChangeListener(newRate -> rate = newRate);
        findViewById(R.id.iv_titleLeft).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // When CustomClick.onClick() returns false the click is ignored, for both the back arrow
        // and the submit button.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.btn_submit:
                submitComment();
                break;
        }
    }

    private void submitComment() {
        // A signed-out user is sent to the login screen; the comment is not sent, and after
        // logging in the button must be tapped again.
        if (!AppLoginControl.isLogin()) {
            startActivity(new Intent(this, NewLoginActivity.class));
            return;
        }
        String content = etContent.getText().toString().trim();
        // A rating of 0, the default when the extra is missing, blocks the post until a star is
        // chosen.
        if (rate <= 0) {
            T.s(mActivity, "请先评分");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            T.s(mActivity, "请输入评论内容");
            return;
        }
        CommentRequestBean bean = new CommentRequestBean();
        bean.gameid = gameId;
        bean.content = content;
        bean.star = rate;
        // Both the request params and the authkey come from this one HttpParamsBuild, so the
        // request and the decoding callback must share it.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                T.s(mActivity, "评论成功");
                EventBus.getDefault().post("refreshComment");
                finish();
            }
        };
        // The loading dialog cannot be dismissed, so the screen stays blocked until the reply
        // arrives.
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/comment"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Body of "game/comment": the game, the text, and the rating (1 to 10, two per star).
     */
    private static class CommentRequestBean extends BaseRequestBean {
        String gameid;
        String content;
        int star;
    }
}
