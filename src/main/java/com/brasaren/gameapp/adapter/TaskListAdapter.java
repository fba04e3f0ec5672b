/*
 * Shows a task list in which each row's icon, title, hint and button label are picked by the
 * task's quest number, and turns taps on a row or its button into the screen or request for that
 * quest. convert fills the shared title field, colors the button through its mutated background
 * and attaches listeners that read the row position at tap time. doTaskAction sends logged-out
 * users to login first, then starts an activity or posts a request per quest. Quest S0002 is the
 * sign-in row: its button depends on login and progress, and a tap on that button goes to
 * itemSignListener instead.
 */
package com.brasaren.gameapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.model.TaskListModel;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.RecordReporBean;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.WebReadActivity;
import com.brasaren.gameapp.ui.dialog.NewAddressDialog;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.ksvideo.ContentAllianceActivity;
import com.brasaren.gameapp.ui.listener.CustomClickListener;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.AxerciseActivity;
import com.brasaren.gameapp.ui.task.BindWeChatOrAlipayActivity;
import com.brasaren.gameapp.ui.task.FriendShareActivity;
import com.brasaren.gameapp.ui.task.GameTaskListActivity;
import com.brasaren.gameapp.ui.task.NewFriendInviteActivity;
import com.brasaren.gameapp.ui.task.NewWriteInviteCodeActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAdapter extends BaseQuickAdapter<TaskListModel, BaseViewHolder> {

    /**
     * Receives the S0002 button tap with the item and the button view, so the listener can update
     * that button; while null, those taps do nothing.
     */
    private YoutaiTaskAdapter.ItemSignListener itemSignListener;

    /**
     * Scratch value rewritten at the start of every convert call; it holds only the title of the
     * row bound last and is read only inside convert.
     */
    String title;

    /**
     * The row layout and the data list go to BaseQuickAdapter, which inflates rows and calls
     * convert for each position.
     */
    public TaskListAdapter(List<TaskListModel> data) {
        super(R.layout.item_share_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListModel item) {
        // Switches on the quest number, as elsewhere. Quest "S0027" shows its name alone, with no
        // reward part.
        switch (item.getQuestNum()){
            case "S0027":
                title = item.getQuestName();
                break;
            // The reward must be a numeric string; a non-number or null throws from parseInt
            // before any view is touched.
            default:
                //超过1000000的奖励按钛币显示
                if (Integer.parseInt(item.getRewardBean()) > 1000000) {
                    int a = Integer.parseInt(item.getRewardBean());
                    // Only the part below one million is shown as 钛币: 1000050 gives b = 50 and a
                    // title like "name\t\t+50钛币", and 2000050 also gives 50. A reward of 1000000
                    // or less, say 800, takes the else branch and shows "+800钛豆".
                    int b = a % 1000000;
                    title = item.getQuestName() + "\t\t+" + b + "钛币";
                } else {
                    int c = Integer.parseInt(item.getRewardBean());
                    title = item.getQuestName() + "\t\t+" + c + "钛豆";
                }
                break;
        }
        final SpannableStringBuilder sp = new SpannableStringBuilder(title);
        // Reward titles have "+" after the name, so only the text before "+" is black and the
        // reward keeps the view's own color; an S0027 title without "+" is black throughout. A "+"
        // at index 0 also takes the whole-title branch.
        if (title.indexOf("+") > 0) {//设置局部变色或者局部放大
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, title.indexOf("+"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        TextView tvContent = helper.getView(R.id.tvContent);
        // mutate gives this row its own drawable state, so the setColor calls below don't recolor
        // other views built from the same background resource. The cast requires the button
        // background to be a GradientDrawable.
        GradientDrawable background1 = (GradientDrawable) tvContent.getBackground().mutate();

        // S0002 button: logged out, or progress other than "7/7", shows a blue "签到". At "7/7",
        // isComplete "0" gives a blue "签到", "1" a grey "完成", and any other value, null included, a
        // grey "明日".
        if (("S0002").equals(item.getQuestNum())) {
            if (AppLoginControl.isLogin()) {
                if (("7/7").equals(item.getComDegree())) {
                    if (("0").equals(item.getIsComplete())) {
                        tvContent.setText("签到");
                        background1.setColor(Color.parseColor("#09C1FF"));
                    } else if (("1").equals(item.getIsComplete())) {
                        background1.setColor(Color.parseColor("#c7c7c7"));
                        tvContent.setText("完成");
                    } else {
                        background1.setColor(Color.parseColor("#c7c7c7"));
                        tvContent.setText("明日");
                    }
                } else {
                    tvContent.setText("签到");
                    background1.setColor(Color.parseColor("#09C1FF"));
                }
            } else {
                tvContent.setText("签到");
                background1.setColor(Color.parseColor("#09C1FF"));
            }
        } else {
            background1.setColor(Color.parseColor("#09C1FF"));
            // Every other quest gets a blue button labelled by getString, which takes the row's
            // increase value as its second argument.
            helper.setText(R.id.tvContent, getString(item.getQuestNum(), item.getIncrease()));
        }

        // getResource gives 0 for quests it does not list, and getTaidouHint gives null for S0001,
        // S0020 and unlisted quests.
        helper
                .setImageResource(R.id.ivAvatar, getResource(item.getQuestNum()))
                .setText(R.id.tvName, sp)
                .setText(R.id.tvDesc, getTaidouHint(item.getQuestNum(), item.getRewardBean()))
                .addOnClickListener(R.id.ll_tvContent)
                .addOnClickListener(R.id.tvContent);

        // Listeners are set on each bind so they hold this row's item; the position is read when
        // tapped and can be RecyclerView.NO_POSITION if the row is leaving the list.
        helper.itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                doTaskAction(item, helper.getAdapterPosition());
            }
        });
        tvContent.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // A row tap on S0002 still goes to doTaskAction, which has no S0002 case, so once
                // logged in it does nothing; only the button reaches the sign-in listener.
                if (("S0002").equals(item.getQuestNum())) {
                    if (itemSignListener != null) {
                        itemSignListener.signInfo(item, tvContent);
                    }
                } else {
                    doTaskAction(item, helper.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Maps a quest number to the row icon; unlisted numbers such as S0009 give 0, and a null id
     * throws from the string switch.
     */
    public int getResource(String id) {
        int name = 0;
        switch (id) {
            case "S0001"://签到
                name = R.mipmap.tab_signin;
                break;
            case "S0002"://签到
                name = R.mipmap.ic_person_sign;
                break;
            case "S0007"://邀请
                name = R.mipmap.tab_invite;
                break;
            case "S0018"://分享
                name = R.mipmap.tab_share;
                break;
            case "S0020"://抽奖
                name = R.mipmap.tab_prize;
                break;
            case "S0030"://阅读钻石
                name = R.drawable.read_zuan_qian_icon;
                break;
            case "S0031"://视频钻石
                name = R.drawable.vedio_zuan_qian_icon;
                break;
            case "S0023"://新玩家试玩
                name = R.mipmap.tab_xz;
                break;
            case "S0024"://填写邀请码
                name = R.mipmap.tab_invitations;
                break;
            case "S0025"://充值
                name = R.mipmap.tab_recharge;
                break;
            case "S0027"://限定抽奖名字
                name = R.mipmap.festival_lucky_draw;
                break;
        }
        return name;
    }

    /**
     * Builds the description from the reward string hint. S0007, S0009, S0018, S0023, S0024 and
     * S0025 use the title's rule: above 1000000 only the remainder below one million shows as 钛币,
     * so 1000300 shows 300; otherwise hint is shown as given with 钛豆. S0002 and S0027 are fixed
     * texts, and S0001, S0020 and unknown ids return null.
     */
    public String getTaidouHint(String id, String hint) {
        String taidou = null;
        switch (id) {
            case "S0001"://签到
                break;
            case "S0002"://签到
                taidou = "每日签到赚800钛豆";
                break;
            case "S0007"://邀请
                if (Integer.parseInt(hint) > 1000000) {
                    int a = Integer.parseInt(hint);
                    int b = a % 1000000;
                    taidou = "邀请好友赚" + b + "钛币";
                } else {
                    taidou = "邀请好友赚" + hint + "钛豆";
                }
                break;
            case "S0009"://下载
                if (Integer.parseInt(hint) > 1000000) {
                    int a = Integer.parseInt(hint);
                    int b = a % 1000000;
                    taidou = "安装并登陆游戏赚" + b + "钛币";
                } else {
                    taidou = "安装并登陆游戏赚" + hint + "钛豆";
                }
                break;
            case "S0018"://分享
                if (Integer.parseInt(hint) > 1000000) {
                    int a = Integer.parseInt(hint);
                    int b = a % 1000000;
                    taidou = "分享好友赚" + b + "钛币";
                } else {
                    taidou = "分享好友赚" + hint + "钛豆";
                }
                break;
            case "S0020"://抽奖
                break;
            case "S0023"://新玩家试玩
                if (Integer.parseInt(hint) > 1000000) {
                    int a = Integer.parseInt(hint);
                    int b = a % 1000000;
                    taidou = "首次安装并登录，可得" + b + "钛币";
                } else {
                    taidou = "首次安装并登录，可得" + hint + "钛豆";
                }
                break;
            case "S0024"://填写邀请码
                if (Integer.parseInt(hint) > 1000000) {
                    int a = Integer.parseInt(hint);
                    int b = a % 1000000;
                    taidou = "填写邀请码赚" + b + "钛币";
                } else {
                    taidou = "填写邀请码赚" + hint + "钛豆";
                }
                break;
            case "S0025"://充值
                if (Integer.parseInt(hint) > 1000000) {
                    int a = Integer.parseInt(hint);
                    int b = a % 1000000;
                    taidou = "首次充值，可得" + b + "钛币";
                } else {
                    taidou = "首次充值，可得" + hint + "钛豆";
                }
                break;
            case "S0027"://限定抽奖
                taidou = "钛豆赢大奖";
                break;
            case "S0030"://阅读钻石
                // The minutes come from the preference keys NovelDuration and VideoDuration with
                // "2" as the default, and hint is shown without the one-million rule.
                taidou = "阅读" + SPUtils.get("NovelDuration", "2")+ "分钟小说赚" + hint + "钛豆";
                break;
            case "S0031"://视频钻石
                taidou = "观看" + SPUtils.get("VideoDuration", "2")+ "分钟视频赚" + hint + "钛豆";
                break;
        }
        return taidou;
    }

    /**
     * Picks the button label. The second argument is the row's increase value; for S0030 and S0031
     * it must be non-null, and only "1" gives the action label while any other value gives "已完成".
     * Unknown ids return null.
     */
    public String getString(String id, String isComplete) {
        String name = null;
        switch (id) {
            case "S0001"://签到
                name = "签到";
                break;
            case "S0002"://签到
                name = "签到";
                break;
            case "S0007"://邀请
                name = "邀请";
                break;
            case "S0009"://下载
                name = "下载";
                break;
            case "S0018"://分享
                name = "分享";
                break;
            case "S0020"://抽奖
                name = "抽奖";
                break;
            case "S0023"://新玩家试玩
                name = "赚钛豆";
                break;
            case "S0024"://填写邀请码
                name = "填写";
                break;
            case "S0025"://充值
                name = "充值";
                break;
            case "S0030"://阅读钻石
                if (isComplete.equals("1")) {
                    name = "阅读";
                } else {
                    name = "已完成";
                }
                break;
            case "S0027"://限定抽奖
                name = "抽奖";
                break;
            case "S0031"://看视频钻石
                if (isComplete.equals("1")) {
                    name = "观看";
                } else {
                    name = "已完成";
                }
                break;
        }
        return name;
    }

    /**
     * Runs the action for a tapped quest. A null item is ignored, and a logged-out user only gets
     * the login screen. S0001, S0002 and S0009 have no case and do nothing; S0027, S0030 and S0031
     * also send network requests.
     */
    private void doTaskAction(TaskListModel item, int position) {
        if (item == null) {
            return;
        }
        if (!AppLoginControl.isLogin()) {
            showLogin();
            return;
        }
        switch (item.getQuestNum()) {
            case "S0025"://充值
                // Opens the recharge page with the charge URL, its title and the task id.
                ChargeActivityForWap.start(mContext, AppApi.getUrl("user/ptb/add"), "钛币充值", item.getId());
                break;
            case "S0020"://抽奖
                AxerciseActivity.startAct(mContext, item);
                break;
            case "S0023"://新玩家试玩
                GameTaskListActivity.start(mContext);
                break;
            case "S0007"://邀请好友
                // The invite and invite-code screens both get empty "task" and "taskId" extras,
                // and each case logs its own analytics event before starting.
                MobclickAgent.onEvent(mContext, "Invite");
                Intent intent = new Intent(mContext, NewFriendInviteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("task", "");
                bundle.putString("taskId", "");
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
                break;
            case "S0024"://填写邀请码
                MobclickAgent.onEvent(mContext, "Fill");
                Intent intents = new Intent(mContext, NewWriteInviteCodeActivity.class);
                Bundle bundles = new Bundle();
                bundles.putString("task", "");
                bundles.putString("taskId", "");
                intents.putExtras(bundles);
                ActivityUtils.startActivity(intents);
                break;
            case "S0018"://分享
                MobclickAgent.onEvent(mContext, "share");
                // The share screen gets the task id and the row position read at tap time.
                FriendShareActivity.start(mContext, item.getId(), position);
                break;
            case "S0027"://限定抽奖
                // S0027 first asks the server for the user's saved address. With result "01" and
                // at least one address, the lottery page opens with memId and activityId; with
                // "01" and no address, an address dialog opens instead, and any other result does
                // nothing. The item must carry quest ext data here.
                String activityId = item.getQuestExt().getActivityId();
                Map<String, Object> addParams = new HashMap<>();
                addParams.put("memId", AppLoginControl.getMemId());//用户编号
                HttpParam addressHttpParam = new HttpParam(addParams);
                HttpCallbackUtil queryCallback = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
                    @Override
                    public void onDataSuccess(final ExchangeInfo data) {
                        Log.w(TAG, "onSuccess: " + new Gson().toJson(data));
                        if (data.getResult().equals("01")) {
                            List<ExchangeInfo.DataBean.AddressInfoBean> addressInfo = data.getData().getAddressInfo();
                            if (addressInfo != null && addressInfo.size() > 0) {
                                //打开h5页面
                                WebViewActivity.start(mContext, "抽奖", "https://lottery.example/promotion/Lottery/index.html?memId=" + AppLoginControl.getMemId() + "&activityId=" + activityId, true);
                            } else {
                                // The dialog's listener sends the entered name, address and
                                // mobile, then dismisses the dialog at once without waiting; the
                                // lottery page opens only if the save reply is "01".
                                NewAddressDialog newDialog = new NewAddressDialog(mContext, null);
                                newDialog.setAddAddressListener(new NewAddressDialog.AddAddressListener() {
                                    @Override
                                    public void getAddressInfo(ExchangeInfo.DataBean.AddressInfoBean addressInfoBean) {
                                        // This map shadows the outer addParams and is built fresh
                                        // for each submitted address.
                                        Map<String, Object> addParams = new HashMap<>();
                                        addParams.put("memId", AppLoginControl.getMemId());//用户编号
                                        addParams.put("sName", addressInfoBean.getName());   //收货人名字
                                        addParams.put("sAddr", addressInfoBean.getAddress());            //收货人地址
                                        addParams.put("sMobile", addressInfoBean.getMobile());  //收货人手机号
                                        HttpParam addressHttpParam = new HttpParam(addParams);
                                        HttpCallbackUtil addCallback = new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
                                            @Override
                                            public void onDataSuccess(final BaseModel data) {
                                                if (data.getResult().equals("01")) {
                                                    ToastUtils.showShort("添加成功");
                                                    //打开h5页面
                                                    WebViewActivity.start(mContext, "抽奖", "https://lottery.example/promotion/Lottery/index.html?memId=" + AppLoginControl.getMemId() + "&activityId=" + activityId, true);
                                                }
                                            }
                                        };
                                        RxVolley.jsonPost("https://game.example/369GPM/add/addMemAddress", addressHttpParam.getHttpParams(), addCallback);
                                        if (newDialog != null) {
                                            newDialog.dismiss();
                                        }
                                    }
                                });
                                newDialog.show();
                                // The toast is shown together with the dialog to ask for the
                                // address.
                                ToastUtils.showShort("请先填写地址");
                            }
                        }
                    }
                };
                RxVolley.jsonPost("https://game.example/369GPM/query/queryMemAddress", addressHttpParam.getHttpParams(), queryCallback);
                break;
            case "S0030"://阅读钻石
                //看小说
                WebReadActivity.start(mContext);
                //做埋点
                Map<String, Object> initParams = new HashMap<>();
                // Tracking request for the reading task, sent after its screen starts; its reply
                // is only logged, and on failure the base handling runs first.
                initParams.put("mem_id", AppLoginControl.getMemId());//用户编号
                initParams.put("type", "0");
                HttpParam initHttpParam = new HttpParam(initParams);
                HttpCallbackUtil initCallback = new HttpCallbackUtil<RecordReporBean>(mContext, RecordReporBean.class) {
                    @Override
                    public void onDataSuccess(final RecordReporBean data) {
                        Log.i("@@@","onDataSuccess");
                    }


                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        Log.i("@@@","onFailure");
                    }

                };
                RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("burying/init"), initHttpParam.getHttpParams(), initCallback);
                break;
            case "S0031"://看视频钻石
                //看视频
                ContentAllianceActivity.start(mContext);       //打开视频界面
                //做埋点
                Map<String, Object> params = new HashMap<>();
                // Same tracking request as S0030, with mem_id and type "0", sent after the video
                // screen starts.
                params.put("mem_id", AppLoginControl.getMemId());//用户编号
                params.put("type", "0");
                HttpParam sendParam = new HttpParam(params);
                HttpCallbackUtil callback = new HttpCallbackUtil<RecordReporBean>(mContext, RecordReporBean.class) {
                    @Override
                    public void onDataSuccess(final RecordReporBean data) {
                        Log.i("@@@","onDataSuccess");
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        Log.i("@@@","onFailure");
                    }

                };
                RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("burying/init"), sendParam.getHttpParams(), callback);
                break;
        }
    }

    /**
     * Asks the server for the user's auth state. The invite screen opens only when data.isRet() is
     * true; null data, false or a failed request open BindWeChatOrAlipayActivity instead.
     */
    private void getGiftDialog() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());   //用户编号
        HttpParam httpParam = new HttpParam(params);
        RxVolley.jsonPost("https://game.example/369GPM/query/userAuth", httpParam.getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel data) {
                if (data == null || data.getData() == null) {
                    ActivityUtils.startActivity(new Intent(mContext, BindWeChatOrAlipayActivity.class));
                } else {
                    if (data.getData().isRet()) {
                        MobclickAgent.onEvent(mContext, "Invite");
                        Intent intent = new Intent(mContext, NewFriendInviteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("task", "");
                        bundle.putString("taskId", "");
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(intent);
                    } else {
                        ActivityUtils.startActivity(new Intent(mContext, BindWeChatOrAlipayActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                ActivityUtils.startActivity(new Intent(mContext, BindWeChatOrAlipayActivity.class));
            }
        });
    }

    /**
     * Opens the login screen only when logged out; doTaskAction calls it after the same check, so
     * from there it always opens.
     */
    private void showLogin() {
        if (!AppLoginControl.isLogin()) {
            ActivityUtils.startActivity(new Intent(mContext, NewLoginActivity.class));
            return;
        }
    }
}
