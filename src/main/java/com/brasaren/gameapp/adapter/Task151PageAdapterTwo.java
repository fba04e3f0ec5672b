/*
 * Renders the second level of a task page: each SwTaskData row shows an icon, name, reward and
 * description above a collapsed ListView of its sub-tasks built with Task151PageAdapterThr.
 * Tapping the title row first fetches the current user from the server and stores the identity
 * flag, birth date and age flag in AppLoginControl. Depending on those values, the tap opens the
 * real-name screen, toggles the sub-task list and its arrow, or opens AniAddictionActivity.
 */
package com.brasaren.gameapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.duoyou.task.sdk.view.dialog.LoadingUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.VolleyError;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.SwTaskData;
import com.brasaren.gameapp.model.UserInFoDetailBean;
import com.brasaren.gameapp.ui.AniAddictionActivity;
import com.brasaren.gameapp.ui.AutnNameGameActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Task151PageAdapterTwo extends BaseQuickAdapter<SwTaskData, BaseViewHolder> {

    public Task151PageAdapterTwo() {
        super(R.layout.item_task151_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, SwTaskData item) {
        Glide.with(mContext) //配置上下文
                .load("http://static.gamehost.example/" + item.getTaskIcon()) //设置图片路径
                .error(R.drawable.game_logo_default_icon) //设置错误图片
                .into((ImageView) helper.getView(R.id.ivAvatar));

        final ImageView arr_image = helper.getView(R.id.arr_image);
        // Every bind resets the arrow to down and, below, hides the inner list, so a recycled row
        // always starts collapsed.
        arr_image.setBackgroundResource(R.drawable.arr_task_down);
        //标题
        final LinearLayout linearLayout = helper.getView(R.id.linearLayout);

        //第三层内部的listViww
        final ListView listView = helper.getView(R.id.listView);
        listView.setVisibility(View.GONE);
        // The inner adapter must be set before setPullLvHeight, which measures rows through it and
        // reads the list's item count.
        Task151PageAdapterThr Thr = new Task151PageAdapterThr(mContext, R.layout.item_task151_thr, item.getDataBeans());
        listView.setAdapter(Thr);
        // Sizing the ListView to the summed height of its rows lets it show every sub-task without
        // scrolling once expanded; the height is fixed here even while the list is hidden.
        setPullLvHeight(listView, Thr);
        helper.setText(R.id.task_name, item.getTask_name())  //设置标题
                .setText(R.id.task_reward, "+" + item.getTask_reward() + " ")
                .setText(R.id.task_desc, item.getTask_desc());
        helper.getView(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are captured from this bind, and the toggle happens only after the
                // network reply, not on the tap itself.
                getAuth(listView, arr_image, linearLayout);
            }
        });
    }

    /**
     * Posts the current memId to the user lookup endpoint; each tap makes a new request.
     */
    private void getAuth(ListView listView, ImageView arr_image, LinearLayout linearLayout) {
        Map<String, Object> param = new HashMap<>();
        param.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<UserInFoDetailBean> httpCallbackUtil = new HttpCallbackUtil<UserInFoDetailBean>(mContext, UserInFoDetailBean.class) {
            @Override
            public void onDataSuccess(UserInFoDetailBean data) {
                AppLoginControl.setIsIdentity(data.getData().getIsIdentity());
                AppLoginControl.setDateOfBirth(data.getData().getDateOfBirth());
                AppLoginControl.setIsUnderage(data.getData().getUnderage());
                // The values are saved first and then read back from AppLoginControl, so the
                // branch follows what was just stored: identity 0 opens the real-name activity and
                // nothing expands.
                if (AppLoginControl.getIsIdentity() == 0) {
                    //未认证
                    Intent mIntent = new Intent(Task151PageAdapterTwo.this.mContext, AutnNameGameActivity.class);
                    Task151PageAdapterTwo.this.mContext.startActivity(mIntent);
                } else {
                    //认证
                    if (AppLoginControl.getIsUnderage()) {
                        if (listView.getVisibility() == View.GONE) {
                            listView.setVisibility(View.VISIBLE);
                            arr_image.setBackgroundResource(R.drawable.arr_task_up);
                        } else {
                            listView.setVisibility(View.GONE);
                            arr_image.setBackgroundResource(R.drawable.arr_task_down);
                            linearLayout.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Intent mIntent = new Intent(Task151PageAdapterTwo.this.mContext, AniAddictionActivity.class);
                        Task151PageAdapterTwo.this.mContext.startActivity(mIntent);
                    }
                }
            }

            @Override
            public void onDataSuccessString(String data) {
                // The loading indicator is hidden on this callback and on both failure paths, but
                // not in onDataSuccess.
                LoadingUtils.hideLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                LoadingUtils.hideLoading();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                LoadingUtils.hideLoading();
            }
        };
        httpCallbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://game.gamehost.example/369GPM/User/getById", new HttpParam(param).getHttpParams(), httpCallbackUtil);
    }

    /**
     * Measures each row with unspecified width and height specs, sums the heights and adds one
     * divider between each pair of rows. Three rows of 100 pixels with a 2-pixel divider give 300
     * + 2 * 2 = 304.
     */
    private void setPullLvHeight(ListView listView, Task151PageAdapterThr listItemAdapter) {
        int totalHeight = 0;
        int count = listItemAdapter.getCount();
        //listAdapter.getCount()返回数据项的数目
        for (int i = 0; i < count; i++) {
            View listItem = listItemAdapter.getView(i, null, listView);
            //计算子项View 的宽高
            listItem.measure(0, 0);
            //统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With no rows, the result is clamped to zero. The list must already have layout
        // params, or this line throws.
        params.height = Math.max(0, totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1)));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    public void setNewData(List<SwTaskData> data, int page) {
        super.setNewData(data);
    }

    public void addData(List<SwTaskData> newData, int page) {
        super.addData(newData);
    }
}
