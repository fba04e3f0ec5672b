/*
 * Hosts six channel tabs of TabFragment pages and runs a reward countdown that, on reaching zero,
 * shows a red-packet button the user can tap for a popup or an ad. When the fragment becomes
 * visible, Video_init fetches the timing config, every_task fetches how many videos have already
 * been counted, and getRule fetches the reward values, with each callback chaining to the next.
 * countDown drives a CountDownTimer whose ticks advance only while isCurPage is true and
 * timer_stop is false, and mHandler restarts the timer when its span runs out. The callbacks,
 * click handlers and popup share the flags timer_stop and isCurPage, the counters and the timer.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lechuan.midunovel.view.FoxWallView;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMAdHolder;
import com.xunmeng.xmads.callback.AdModel;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.entity.AdConfigModel;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ChannelInfo;
import com.brasaren.gameapp.model.ReadMsg;
import com.brasaren.gameapp.model.RuleBean;
import com.brasaren.gameapp.model.TaskConf;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.ui.cusview.CircularProgressView;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.GetTaiDouHongBao;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NewMainVideoFragment extends Fragment{


    private  TabLayout tabLayout;
    private  ViewPager viewPager;
    private  RelativeLayout hongbao;
    private CircularProgressView circularProgressView;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<ChannelInfo> titleList = new ArrayList<>();
    private ImageView ivHb;
    int is_first = 0;
    private  RelativeLayout iv_hongbao,rlONe;
    int ms = 1000;
    /**
     * The count_* fields keep the server-configured values so that any new countdown can reset
     * end_time, time and task_time from them; 300 is used until the config arrives.
     */
    int count_end_time = 300;
    int count_time = 300;
    int count_task_time = 270;
    int end_time = 300;
    /**
     * Seconds left in the current cycle; onTick lowers it once per counting tick and resets it to
     * end_time when it hits zero.
     */
    int  time = 300;
    private FoxWallView foxWall;
    /**
     * While true, ticks are ignored and the countdown holds; it is set while the red packet is
     * shown, while the fragment is hidden, or once the reward cap is reached.
     */
    private boolean timer_stop=false;
    private String config;
    VideoConfig videoConfig;
    private boolean isCurPage = false; // 当前是否在首页
    private int index = 1;


    int task_time = 270;
    /**
     * Reward values from getRule, cycled through by tempIndex in showHongBaoPop; the array stays
     * empty until the rule request succeeds, and no popup is shown before then.
     */
    private String[] split=new String[0];
    private int tempIndex=0;
    CountDownTimer timer;
    /**
     * watchNum is the server's count of watched videos, raised locally on each popup; num is how
     * many red packets are still allowed, which is videoRedTop minus watchNum.
     */
    private int watchNum;
    /**
     * tempNum is the watch count at which a tap on the packet shows the popup directly instead of
     * loading an ad.
     */
    private int num,tempNum;
    Fragment fragment;
    VideoConfig.Msg one;
    /**
     * Daily cap from the config; every_task compares the server count against it.
     */
    private int videoRedTop;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_main_video,container,false);
        initView(view);
        return view;
    }



    private void initView(View view) {

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        hongbao = view.findViewById(R.id.tai_hongbao_time);
        circularProgressView = view.findViewById(R.id.circular_view);
        foxWall = view.findViewById(R.id.foxWall);
        iv_hongbao = view.findViewById(R.id.tai_hongbao);
        rlONe = view.findViewById(R.id.rl_1);
        ivHb = view.findViewById(R.id.iv_hb_bg);
        iv_hongbao.setOnClickListener(this::onClick);
        view.findViewById(R.id.close_hongbao).setOnClickListener(this::onClick);

        titleList.add(new ChannelInfo("小视频",1085));
        titleList.add(new ChannelInfo("游戏",1067));
        titleList.add(new ChannelInfo("搞笑",1059));
        titleList.add(new ChannelInfo("影视",1060));
        titleList.add(new ChannelInfo("娱乐",1061));
        titleList.add(new ChannelInfo("生活",1066));

        for (int i = 0; i < titleList.size(); i++) {
            //设置标签
            fragments.add(TabFragment.newInstance(titleList.get(i)));
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i).getChannelName()));
        }
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position).getChannelName();
            }
        };
        viewPager.setAdapter(fragmentStatePagerAdapter);

        viewPager.setOffscreenPageLimit(titleList.size());
        tabLayout.setupWithViewPager(viewPager, false);

        timer_stop = false;
        isCurPage = true;


        List ad = getAd(getActivity(), 9);
        // tempNum becomes the number of entries configured for ad place 9, or 2 when there are
        // none; with three entries, watchNum must reach 3 before taps skip the ad.
        if (ad != null&&ad.size()>0) {
            tempNum = ad.size();
        } else {
            tempNum=2;
        }
        Log.e("加载视频11", "onCreateView: ");

    }

    /**
     * Reads the cached ad configuration JSON from the MMKV key "adJson" and picks the list for a
     * place by calling the data bean's declared no-argument method named "get_$" plus the place
     * number, so place 9 calls get_$9. Any reflection or invocation failure is printed and an
     * empty list is returned; an absent or empty cache also gives an empty list.
     */
    private List getAd(Context context, int adPlace) {
        List adList = new ArrayList<>();
        String json = MMKV.defaultMMKV().decodeString("adJson");
        if (json != null && !json.isEmpty()) {
            AdConfigModel model = GsonUtils.fromJson(json, AdConfigModel.class);
            //解析后的json
            AdConfigModel.DataBean data = model.getData();
            try {
                //根据广告位反射获取数据
                Method method = data.getClass().getDeclaredMethod("get_$" + adPlace);
                //noinspection unchecked
                adList = (List) method.invoke(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adList;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.e("加载视频112" + isVisibleToUser);
        // Becoming visible restarts the whole chain through Video_init. Becoming hidden freezes
        // counting, hides the packet button, and drops the timer together with any pending restart
        // message, so no cycle resumes in the background.
        if (isVisibleToUser) {
            if(index==1){
                index++;
            }

            timer_stop = false;
            isCurPage = true;
            Video_init();


        }else {
            timer_stop = true;
            // The null check covers calls that arrive before initView has bound the views.
            if (iv_hongbao!=null) {
                iv_hongbao.setVisibility(View.INVISIBLE);
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Loads ad place 15 into foxWall, starts the content feed, then reads the stored
     * "video_config" JSON and keeps the message whose place code is "shortVideo01" in one. An
     * empty stored string leaves videoConfig null. The ad place id is the stored value for key
     * "15" plus one, so an absent key gives 0.
     */
    private void initView2() {

        int adPlaceId = MMKV.defaultMMKV().decodeInt(String.valueOf(15), -1) + 1;
        AdConfigUtils.getInstance().init(getActivity(), 15, adPlaceId, foxWall, null, 0, new SimpleAdListener() {
        });

        initContentPage();
        SharedPreferences prefs = getActivity().getSharedPreferences("life36999",Context.MODE_PRIVATE);
        videoConfig = new VideoConfig();
        config = prefs.getString("video_config","");
        Log.i("TAG",config + "");
        if(!config.equals("")){
            videoConfig.getGson(config);
            if(videoConfig.getData() != null && videoConfig.getData().getMsg() != null){
                List<VideoConfig.Msg> msgList = videoConfig.getData().getMsg();
                for(VideoConfig.Msg msg : msgList){
                    if(msg.getPlaceCode() != null){
                        String placeCode = msg.getPlaceCode();
                        switch (placeCode) {
                            case "shortVideo01":
                                one = msg;
                                break;
                        }
                    }
                }
            }

        }else{
            videoConfig = null;
        }

    }

    private void initContentPage() {
        XmAdsManager.getInstance().showContentView("XM_CONTENT_POS_ID", "ks", getActivity(), "ext");
        // The callback mounts the feed fragment when a holder arrives and also tracks whether the
        // feed is on screen: enter, load, resume and play events set isCurPage, while pause and
        // leave clear it, which pauses the countdown ticks.
        XmAdsManager.getInstance().setCallback(new AdModel.AdCallback() {
            @Override
            public void callResult(int i, String s, XMAdHolder xmAdHolder) {
                Log.i("video",i + " -" + s);
                if(xmAdHolder != null){
                    fragment = (Fragment) xmAdHolder.getAdObj();
                    showContentPage();
                }
                // Cases without a break fall through, so all five entering states share the single
                // isCurPage = true assignment.
                switch (s) {
                    case "content onPageEnter":
                    case "content onVideoPlayStart":
                        //在首页界面
                    case "content onVideoPlayCompleted":
                        //在首页界面
                    case "content onLoadStart":
                    case "content onPageResume":
                        isCurPage = true;
                        break;
                    case "content onPagePause":
                    case "content onPageLeave":
                        isCurPage = false;
                        break;
                }
            }
        });
    }

    private void showContentPage() {
        // commitAllowingStateLoss lets the add go ahead even after the activity has saved its
        // state, where commit would throw.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().add(R.id.container,fragment)
                .show(fragment).commitAllowingStateLoss();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when no resource
     * id is found.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    private void countDown() {

        // The timer spans time seconds with one tick per second, but time itself is counted down
        // separately inside onTick, so ticks skipped while paused still use up the timer's span.
        timer = new CountDownTimer(time*ms, ms) {

            @Override
            public void onTick(long millisUntilFinished) {
                if(isCurPage && !timer_stop) {
                    time--;
                    if (circularProgressView != null) {
                        // Progress is the elapsed share as a percentage: end_time 300 and time 150
                        // give (300-150)*100/300 = 50. A drop below the current progress, as after
                        // a reset, is set at once; otherwise it animates over 800 ms. end_time
                        // must stay non-zero because it is the divisor.
                        if ((end_time - time) * 100 / end_time < circularProgressView.getProgress()) {
                            circularProgressView.setProgress((end_time - time) * 100 / end_time);
                        } else {
                            circularProgressView.setProgress((end_time - time) * 100 / end_time, 800);
                        }
                        // At zero the red-packet button is shown, timer_stop holds the ticks until
                        // the packet is dismissed or claimed, and time returns to end_time for the
                        // next cycle.
                        if (time == 0) {
                            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Glide.with(getContext())
                                            .load(R.drawable.video_red_bg)
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .into(new GlideDrawableImageViewTarget(ivHb, 1));
                                    iv_hongbao.setVisibility(View.VISIBLE);
                                    timer_stop = true;
                                }
                            });
                            time = end_time;
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // The span has run out; message 600 makes mHandler start a timer again.
                mHandler.sendEmptyMessage(600);
            }
        }.start();
    }

    public void Video_init(){
        //获取视频任务时间配置
        RxVolley.jsonPost("https://game.example/369GPM/query/questTime/config"
                , new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<TaskConf>(getActivity(),TaskConf.class) {
                    @Override
                    public void onDataSuccess(TaskConf data) {
                        // task_time is the interval minus the video duration, so an interval of
                        // 300 and a duration of 30 give 270. The count_* fields get the same
                        // values so later restarts reuse them.
                        end_time = data.getData().getVideoInterval();
                        time = data.getData().getVideoInterval();
                        task_time = data.getData().getVideoInterval() - data.getData().getVideoDuration();
                        count_end_time = data.getData().getVideoInterval();
                        count_time = data.getData().getVideoInterval();
                        count_task_time = data.getData().getVideoInterval() - data.getData().getVideoDuration();
                        videoRedTop = data.getData().getVideoRedTop();
                        //获取奖励状态
                        every_task();
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                    }

                    @Override
                    public void onFinish() {

                        // onFinish runs after success or failure, so a countdown starts either
                        // way, using the default 300 seconds if the config never arrived.
                        countDown();
                        super.onFinish();
                    }
                });
    }

    public void every_task(){
        Map<String,Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/query/sdkVideoFlow"
                , new HttpParam(params).getHttpParams(), new HttpCallbackUtil<ReadMsg>(getActivity(),ReadMsg.class) {
                    @Override
                    public void onDataSuccess(ReadMsg data) {
                        Log.i("@@@",data.getData().getMsg() + "----getMsg----" + videoRedTop);
                        watchNum = data.getData().getMsg();
                        // Below the cap, num holds the packets still available: a cap of 5 with 3
                        // watched leaves 2, and a countdown is created only if none exists. At or
                        // above the cap, counting stops.
                        if(data.getData().getMsg() < videoRedTop){
                            num = videoRedTop - data.getData().getMsg();
                            if (num>=1) {
                                timer_stop = false;
                                if (timer == null) {
                                    end_time = count_end_time;
                                    time = count_time;
                                    task_time = count_task_time;
                                    countDown();
                                }
                            }
                        }else{
                            timer_stop = true;
                        }
                        // Reward values are refreshed after every status check.
                        getRule();
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                    }
                });
    }
    private void getRule() {
        HttpCallbackUtil call = new HttpCallbackUtil<RuleBean>(getContext(), RuleBean.class) {
            @Override
            public void onDataSuccess(RuleBean data) {
                Log.e("rule", new Gson().toJson(data));
                if(data.getData().getValue()!=null) {
                    // A comma-separated value such as "10,20,30" gives three reward entries; a
                    // null value keeps the previous array.
                    split = data.getData().getValue().split(",");
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Log.e("rule", "error"+ strMsg);

            }
        };
        // Rule type 7 is requested with a plain GET and answered through the callback above.
        RxVolley.get(AppApi.getUrl("/rul/getrul") + "?type=" + 7, call);
    }

    @OnClick({R.id.close_hongbao, R.id.tai_hongbao})
    public void onClick(View view) {
        // The click proceeds only when CustomClick.onClick() returns true.
        if (!CustomClick.onClick()) return;
        switch (view.getId()){
            case R.id.close_hongbao:
                // Dismissing clears the image and resumes counting toward the next packet.
                ivHb.setImageDrawable(null);
                iv_hongbao.setVisibility(View.INVISIBLE);
                timer_stop = false;
                break;
            case R.id.tai_hongbao:

                if (AppLoginControl.isLogin()){
                    ivHb.setImageDrawable(null);
                    iv_hongbao.setVisibility(View.GONE);
                    // Once watchNum reaches tempNum, the popup is shown directly and the count is
                    // raised. Below it, an ad for place 9 loads instead, with its place id taken
                    // from the MMKV key "9" plus one, so 0 when the key is absent.
                    if (watchNum>=tempNum) {
                        watchNum++;
                        showHongBaoPop("-2");
                    } else {
                        //默认视频流广告        广告位ID                 广告key val               激励视频
                        int adPlaceId = MMKV.defaultMMKV().decodeInt(String.valueOf(9), -1) + 1;
                        AdConfigUtils.getInstance().init(getActivity(), 9, adPlaceId, null, null, 2000, new SimpleAdListener() {
                        });
                    }
                }else {
                    // Users who are not logged in are sent to NewLoginActivity with an empty
                    // "data" extra.
                    goActivity(NewLoginActivity.class,"");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the timer and drops any pending restart message so neither fires after the
        // fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void showHongBaoPop(String adState) {

            // tempIndex advances before use and wraps, so with three values the popups use indices
            // 1, 2, 0, 1 and so on; with one value it stays 0.
            if (split!= null&&split.length>0) {
                if (tempIndex + 1 < split.length) {
                    tempIndex++;
                } else {
                    tempIndex = 0;
                }
                XPopup.setShadowBgColor(Color.parseColor("#80000000"));
                new XPopup.Builder(getActivity())
                        .autoOpenSoftInput(true)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(new GetTaiDouHongBao(getActivity(), split[tempIndex] + "", adState, watchNum,()->{
                            // Closing the popup through this callback resumes counting and marks
                            // the feed as current.
                            timer_stop = false;
                            isCurPage = true;
                            Log.i("==============","timer_stop:" + timer_stop);
                        }))
                        .show();
                // After the last allowed packet (num 1) the countdown is stopped and dropped;
                // above one, num is lowered, so it never drops below 1 here.
                if (num == 1) {
                    timer_stop = true;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (num > 1) {
                    --num;
                }
            }
    }


    /**
     * Starts the given activity with id passed as the "data" string extra.
     */
    public void goActivity(Class clazz, String id) {
        Intent intent=new Intent(getActivity(),clazz);
        intent.putExtra("data",id);
        startActivity(intent);
    }

    public void go(int is_next){
        // -1 counts one more watched video and shows the popup; 1000 only resumes counting; any
        // other value does nothing.
        if(is_next == -1){
            watchNum++;
            Log.i("------","回来2" + is_next);
            if(one == null){
                showHongBaoPop("-2");
            }else {

                    showHongBaoPop("-2");

            }
        }else if(is_next == 1000){
            timer_stop = false;
        }
    }

    /**
     * Handles message 600 from the timer's onFinish: it restarts the existing timer over its
     * original span, or builds a fresh one from the count_* values when the timer has been
     * dropped.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 600){
                if (timer!=null) {
                    timer.start();
                }else {
                    end_time = count_end_time;
                    time = count_time;
                    task_time = count_task_time;
                    countDown();
                }
            }
        }
    };

}
