/*
 * Lets a member type an invite code, or paste it from the clipboard, and submit it as a finished
 * task. onCreate shows a loading indicator and fetches the invitation rules, showing each entry of
 * type "1". It also fetches a reward figure for tvCount in a separate request. Clicks pass through
 * CustomClick before the back, submit and paste buttons act, and submitting hands the trimmed code
 * to getCoidDetail. The rule request and the submit request hide the indicator whether they
 * succeed or fail, and a successful submit closes the screen.
 */
package com.brasaren.gameapp.ui.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.aop.SingleClick;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.InvitationRewardModel;
import com.brasaren.gameapp.model.InviteRuleResBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.LoadingUtils;
import com.brasaren.gameapp.util.StatusUtils;

import java.util.HashMap;
import java.util.Map;

public class NewWriteInviteCodeActivity extends ImmerseActivity {


    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    private long lastClickTime;
    private LoadingUtils loadingUtils;
    @BindView(R.id.tv_count)
    TextView tvCount;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_invite_write_new);
        ButterKnife.bind(this);
        // One loading helper serves both the rule request and the submit request.
        loadingUtils = LoadingUtils.getInstance(NewWriteInviteCodeActivity.this);
        loadingUtils.showLoading();
        HttpParam httpParam = new HttpParam(new HashMap<String, Object>());
        HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<InviteRuleResBean>(this, InviteRuleResBean.class) {
            @Override
            public void onDataSuccess(InviteRuleResBean data) {
                // Every entry of type "1" is written to mTvRule, so when several match, the last
                // one's value stays.
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    for (int i = 0; i < data.getData().getList().size(); i++) {
                        if ("1".equals(data.getData().getList().get(i).getType())) {
                            mTvRule.setText(data.getData().getList().get(i).getValue());
                        }
                    }
                }
                // Runs after the null checks, so the indicator also clears when the response has
                // no list.
                loadingUtils.hideLoading();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                loadingUtils.hideLoading();
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("invitation/rule"), httpParam.getHttpParams(), httpCallbackUtil);

        Map<String, Object> totalMaps = new HashMap<>();
        HttpParam httpParam1 = new HttpParam(totalMaps);
        // Runs alongside the rule request and never touches the loading indicator; its failure
        // callback is empty, so tvCount keeps its layout text.
        RxVolley.jsonPost("https://backend.example/3699Task//mainTask/query/invitationReward", httpParam1.getHttpParams(), new HttpCallbackUtil<InvitationRewardModel>(this, InvitationRewardModel.class) {
            @Override
            public void onDataSuccess(InvitationRewardModel response) {
                Log.e("test_barner",new Gson().toJson(response));
                String data = response.getData();
                tvCount.setText(data);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        });



    }

    @SingleClick
    @OnClick({R.id.li_left_btn, R.id.tv_sumbit_btn, R.id.tv_copy_btn})
    public void onViewClicked(View view) {
        // CustomClick.onClick() gates every button, and the click is dropped when it returns
        // false.
        if (!CustomClick.onClick())
            return;
        switch (view.getId()) {
            case R.id.li_left_btn:
                finish();
                break;
            case R.id.tv_sumbit_btn:
                // The text is trimmed before the check, so a code of only spaces counts as empty
                // and no request is sent.
                if (TextUtils.isEmpty(mEtInviteCode.getText().toString().trim())) {
                    T.s(this, "请输入或粘贴邀请码");
                    return;
                } else {
                    loadingUtils.showLoading();
                    getCoidDetail(mEtInviteCode.getText().toString().trim());
                }
                break;
            case R.id.tv_copy_btn:
                doPaste();
                break;
        }
    }

    /**
     * 点击后取粘贴板邀请码
     */
    private void doPaste() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboard.getPrimaryClip();
        ClipData.Item item = null;
        // The primary clip is null when the clipboard is empty; otherwise only its first item is
        // read.
        if (primaryClip != null) {
            item = primaryClip.getItemAt(0);
        } else {
            Toast.makeText(this, "请输入或粘贴邀请码", Toast.LENGTH_SHORT).show();
            return;
        }
        String code;
        // An item without text, such as a URI clip, gives null text and falls into the empty case,
        // which shows the prompt and leaves the field unchanged.
        if (item.getText() == null || item.getText().toString().isEmpty()) {
            code = "";
        } else {
            code = item.getText().toString();
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入或粘贴邀请码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mEtInviteCode.setText(code);
        }
    }

    private void getCoidDetail(String trim) {
        Map<String, Object> param = new HashMap<>();
        // The code is sent as invcode with the member id and a fixed taskid of 18.
        param.put("invcode", trim);
        param.put("memId", AppLoginControl.getMemId());
        param.put("taskid", 18);
        RxVolley.jsonPost("https://backend.example/3699Task/submit/finishTask", new HttpParam(param).getHttpParams(), new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                // On success the indicator is hidden, a confirmation is shown and the activity
                // closes.
                loadingUtils.hideLoading();
                T.s(NewWriteInviteCodeActivity.this, "邀请码填写成功！");
                NewWriteInviteCodeActivity.this.finish();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingUtils.hideLoading();
            }
        });


    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }
}
