/*
 * Binds task rows with an icon, name, reward, description and an action button whose label and
 * look depend on the task's status and id. A tap on the button either starts an identity check for
 * task 35 or posts a "TASKCLICK151_<id>" string on the default EventBus, first setting the static
 * Config.TaskId. The identity check sends the member id to a user lookup endpoint and stores
 * identity, birth date and underage flag in AppLoginControl. It then opens one of two activities,
 * or posts the same event.
 */
package com.brasaren.gameapp.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.duoyou.task.sdk.view.dialog.LoadingUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.VolleyError;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskList;
import com.brasaren.gameapp.model.UserInFoDetailBean;
import com.brasaren.gameapp.ui.AniAddictionActivity;
import com.brasaren.gameapp.ui.AutnNameGameActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Task151PageAdapter extends BaseQuickAdapter<TaskList.DataBean.ListBean, BaseViewHolder> {

    public Task151PageAdapter() {
        super(R.layout.item_task151);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskList.DataBean.ListBean item) {
        // The icon address is a fixed prefix, a slash and the task's icon path; the default image
        // is shown if loading fails.
        Glide.with(mContext).load("http://static.images.example/" + item.getTaskIcon()).error(R.mipmap.iv_default).into((ImageView) helper.getView(R.id.ivAvatar));
        TextView taskBtn = (TextView) helper.getView(R.id.task_btn);
        // The reward gets a leading "+" and a trailing space, so a reward of 50 reads "+50 ".
        helper.setText(R.id.task_name, item.getTask_name())
                .setText(R.id.task_reward, "+" + item.getTask_reward() + " ")
                .setText(R.id.task_desc, item.getTask_desc());

        // Every bind attaches this listener, but for any status other than 0 the button is
        // disabled further down, and a disabled view delivers no clicks, so only pending tasks
        // respond.
        taskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getTask_id() == 35) { //防沉棉年龄认证任务
                    getAuth(item);                  //获取当前用户的认证信息
                } else {
                    // Config.TaskId and TASK_TIME are static fields that outlive this adapter. A
                    // pending task 36 sets both from this item; every other task resets TaskId to
                    // 0, and all of this happens before the post.
                    if(item.getStatus() == 0 && item.getTask_id() ==36 ){
                        Config.TaskId = 36;
                        Config.TASK_TIME = item.getConditions();
                    }else{
                        Config.TaskId = 0;
                    }
                    // The event is a plain string built from the id, so task 8 posts
                    // "TASKCLICK151_8".
                    EventBus.getDefault().post("TASKCLICK151_" +item.getTask_id());
                }
            }
        });

        // Status 0 gives an enabled button with the pending label and the task background. Any
        // other status gives a disabled button with the done label and no background.
        if (item.getStatus() == 0) {

            taskBtn.setText(getText(item.getTask_id()));

            taskBtn.setEnabled(true);
            taskBtn.setTextColor(0xFFF7F8FA);
            taskBtn.setBackgroundResource(R.drawable.btn_task);
        } else {
            taskBtn.setText(getOverText(item.getTask_id()));

            taskBtn.setEnabled(false);
            taskBtn.setTextColor(0xFF333333);
            taskBtn.setBackground(null);
        }
    }

    private int pos;
    /**
     * Both overloads record pos and then hand the list to the base adapter, which either replaces
     * or appends.
     */
    public void setNewData(List<TaskList.DataBean.ListBean> newData, int pos) {
        this.pos = pos;
        setNewData(newData);
    }

    public void addData(List<TaskList.DataBean.ListBean> newData, int pos) {
        this.pos = pos;
        addData(newData);
    }

    /**
     * Maps a task id to its done label. Ids 6, 35 and 36 share one label, as do 71 and 73; any
     * unlisted id gets the generic done label.
     */
    private String getOverText(int id) {
        if (id == 6) return "已玩过";

        else if (id == 8) return "已分享";

        else if (id == 9) return "已拆过";

        else if (id == 35) return "已玩过";

        else if (id == 36) return "已玩过";

        else if (id == 71) return "已逛过";

        else if (id == 72) return "已浏览";

        else if (id == 73) return "已逛过";

        else if (id == 74) return "已认证";

        else if (id == 75) return "已绑定";

        return "已完成";
    }
    /**
     * Maps a task id to its pending label. Ids 71 and 73 share one; any unlisted id falls through
     * to the default label.
     */
    private String getText(int id) {
        if (id == 6) return "去玩玩";

        else if (id == 8) return "去分享";

        else if (id == 9) return "拆红包";

        else if (id == 35) return "玩玩看";

        else if (id == 36) return "点点看";

        else if (id == 71) return "去逛逛";

        else if (id == 72) return "去浏览";

        else if (id == 73) return "去逛逛";

        else if (id == 74) return "去认证";

        else if (id == 75) return "去绑定";

        return "去赚钱";
    }
    /**
     * Posts the member id as JSON. Only a parsed success runs the branching below, and the result
     * is written into AppLoginControl before anything else happens.
     */
    private void getAuth(final TaskList.DataBean.ListBean data) {

        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());

        HttpCallbackUtil<UserInFoDetailBean> httpCallbackUtil = new HttpCallbackUtil<UserInFoDetailBean>(mContext,
                UserInFoDetailBean.class) {
            @Override
            public void onDataSuccess(UserInFoDetailBean bean) {
                AppLoginControl.setIsIdentity(bean.getData().getIsIdentity());
                AppLoginControl.setDateOfBirth(bean.getData().getDateOfBirth());
                AppLoginControl.setIsUnderage(bean.getData().getUnderage());
                // The decision reads back the values just stored. Identity 0 opens the name
                // verification screen. Identity set with the underage flag true resets TaskId and
                // posts the task event. Identity set with the flag false opens the other activity.
                if (AppLoginControl.getIsIdentity() == 0) {
                    Intent intent = new Intent(Task151PageAdapter.this.mContext, AutnNameGameActivity.class);
                    Task151PageAdapter.this.mContext.startActivity(intent);
                } else {
                    if (AppLoginControl.getIsUnderage()) {
                        Config.TaskId = 0;
                        EventBus.getDefault().post("TASKCLICK151_" +data.getTask_id());
                    } else {
                        Intent intent = new Intent(Task151PageAdapter.this.mContext, AniAddictionActivity.class);
                        Task151PageAdapter.this.mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onDataSuccessString(String res) {
                // The loading indicator is hidden on the raw string result and on both failure
                // forms. Each failure handler calls super first so the base callback's own
                // handling still runs.
                LoadingUtils.hideLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                LoadingUtils.hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LoadingUtils.hideLoading();
            }
        };
        httpCallbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://game.images.example/369GPM/User/getById", new HttpParam(map).getHttpParams(), httpCallbackUtil);

    }
}
