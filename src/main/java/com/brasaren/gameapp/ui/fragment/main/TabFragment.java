/*
 * Shows ad content for one channel inside a fragment. onCreateView reads the channel id that
 * newInstance stored, registers for EventBus events and calls Small_video, which embeds a
 * full-size CpuAdView in one of two containers depending on whether the channel is 1085. Only
 * channel 1085's view gets resume and pause calls, driven by lifecycle callbacks, visibility hints
 * and string events. A second path, loadAd with the NativeCPUManager callbacks and MyAdapter,
 * fetches native ad items page by page into nrAdList and renders each through a VideoInfoView in a
 * pull-to-refresh list. Both paths tag requests with a device id that getOuterId caches in
 * SPUtils.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.apkfuns.logutils.LogUtils;
import com.baidu.mobads.CpuAdView;
import com.baidu.mobads.nativecpu.CPUAdRequest;
import com.baidu.mobads.nativecpu.CpuLpFontSize;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.baidu.mobads.production.cpu.CPUWebAdRequestParam;
import com.game.sdk.util.SPUtils;
import com.xianwan.sdklibrary.utils.ToastUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ChannelInfo;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.util.MiitHelper;
import com.brasaren.gameapp.util.UtilId;
import com.brasaren.gameapp.view.RefreshAndLoadMoreView;
import com.brasaren.gameapp.view.VideoInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each NativeCPUManager built in loadAd gets this fragment as its listener, so onAdLoaded,
 * onAdError and onNoAd receive the results of those requests.
 */
public class TabFragment extends Fragment implements NativeCPUManager.CPUAdListener {

    private final String YOUR_APP_ID = "YOUR_APP_ID";

    /**
     * mVideoContainer hosts channel 1085's view; mVideoContainer2 hosts the view of every other
     * channel.
     */
    RelativeLayout mVideoContainer;
    RelativeLayout mVideoContainer2;
    LinearLayout cpuDataContainer;

    private MainActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException. mActivity backs the ad views, toasts and adapter.
        mActivity = (MainActivity) context;
    }


    private String outerId;
    TextView textView;
    private String city;
    private ListView listView;

    /**
     * Create the fragment through this method, because onCreateView and Small_video read
     * "channelId" from the arguments, and getArguments() returns null without them.
     */
    public static TabFragment newInstance(ChannelInfo channelInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("channelname", channelInfo.getChannelName());
        bundle.putInt("channelId", channelInfo.getChannelId());
        TabFragment fragment = new TabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    RefreshAndLoadMoreView mRefreshLoadView;

    /**
     * Replaced by the argument value in onCreateView before any use.
     */
    private int mChannelId = 1085;
    /**
     * Page number passed to loadAd; starts at 1 and only grows, since both refresh and load-more
     * increment it before requesting.
     */
    private int mPageIndex = 1;
    /**
     * Stays 1 until the fragment first becomes visible, then 2 for good.
     */
    private int index = 1;
    /**
     * Backing list for MyAdapter and for the item-click handler, so its indexes match list
     * positions; filled and cleared only in onAdLoaded.
     */
    private List<IBasicCPUData> nrAdList = new ArrayList<IBasicCPUData>();
    private MyAdapter adapter;   //列表适配器
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    private NativeCPUManager mCpuManager;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mChannelId = getArguments().getInt("channelId");
        view = View.inflate(getActivity(), R.layout.fragment_tab, null);
        // Paired with the unregister in onDestroyView; EventBus throws when the same subscriber
        // registers twice, so each onCreateView must be followed by onDestroyView before the next.
        EventBus.getDefault().register(this);
        mVideoContainer = view.findViewById(R.id.cpu_video_container);
        mVideoContainer2 = view.findViewById(R.id.cpu_video_container2);
        mRefreshLoadView = view.findViewById(R.id.native_list_view);
        cpuDataContainer = view.findViewById(R.id.cpuDataContainer);
        textView = view.findViewById(R.id.textView);
        // Small_video touches both containers, so it runs only when the layout provides the first.
        if (mVideoContainer != null) {
            Log.e("开始渲染小视频", "onCreateView: ");
            Small_video();
        }
        return view;
    }

    private View view;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.e("加载视频2233" + isVisibleToUser + "---" + mChannelId);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible hint only advances index and does not resume. From then on,
            // showing resumes channel 1085's view and hiding pauses it. A hide that arrives while
            // index is still 1 does nothing.
            if (index == 1) {
                index++;
            } else {
                if (mCpuView != null && mChannelId == 1085) {
                    if (index != 1) {
                        mCpuView.onResume();
                    }
                }
            }
        } else {
            if (mCpuView != null && mChannelId == 1085) {
                if (index != 1) {
                    mCpuView.onPause();
                }
            }
        }
    }

    /**
     * Wires the pull-to-refresh list. Both gestures request the next page, the adapter reads
     * nrAdList, and a tapped row reports its click to the matching ad item. The adapter must exist
     * before onAdLoaded notifies it.
     */
    private void initAdListView() {
        mRefreshLoadView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                mPageIndex++;
                // Refresh asks for the next page, not page 1; onAdLoaded then replaces the list.
                // For example, from page 3 a pull fetches page 4 and shows only that batch.
                loadAd(mPageIndex);
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                mPageIndex++;
                loadAd(mPageIndex);
            }
        });
        listView = mRefreshLoadView.getListView();
        listView.setCacheColorHint(Color.WHITE);
        adapter = new MyAdapter(mActivity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.e("加载视频", "NativeCPUAdActivity.onItemClick");
                // position indexes nrAdList directly, the same way MyAdapter.getItem does.
                nrAdList.get(position).handleClick(view);//上报广告的点击

            }
        });
    }

    private CpuAdView mCpuView;  //信息流广告视图
    // 1080 为本地频道
    private void Small_video() {
        // Re-reads the argument so mChannelId matches it even if this runs on its own.
        mChannelId = getArguments().getInt("channelId");
        if (mChannelId == 1080) {
            //若不传递，使用IP将自动定位，不会默认使用北京
            Log.e("当前城市", "loadAd: " + MainActivity.locality);
            // Only channel 1080 sets city, from MainActivity.locality or a fixed city name when
            // that is empty; for other channels city stays null.
            if (TextUtils.isEmpty(MainActivity.locality)) {
                city = "西安市";
            } else {
                city = MainActivity.locality;
            }
        }

        // Channel 1085 goes into the first container as mCpuView. Every other channel goes into
        // the second as mCpuView2, which gets no resume or pause calls here.
        if (mChannelId != 1085) {
            other();
        } else {
            Id1085();
        }
    }

    private CpuAdView mCpuView2;
    private void other() {
        mVideoContainer.setVisibility(View.GONE);
        mVideoContainer2.setVisibility(View.VISIBLE);
        CPUWebAdRequestParam cpuRequestParam;
        cpuRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize) //设置落地页字体大小
                .setCityIfLocalChannel(city)
                .setLpDarkMode(false)   //设置落地页夜间模式
                .setCustomUserId(getOuterId())  //请传递用户ID,「联盟频次控制」功能需要设置该参数
                .build();
        mCpuView2 = new CpuAdView(mActivity, YOUR_APP_ID, mChannelId, cpuRequestParam);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoContainer2.addView(mCpuView2, layoutParams2);
    }

    private void Id1085() {
        // Any exception while building or adding the view is logged and swallowed, so onCreateView
        // still returns the layout.
        try {
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer2.setVisibility(View.GONE);
            CPUWebAdRequestParam cpuRequestParam;
            // This path runs only for channel 1085, so city is still null when it reaches
            // setCityIfLocalChannel.
            cpuRequestParam = new CPUWebAdRequestParam.Builder()
                    .setLpFontSize(mDefaultCpuLpFontSize) //设置落地页字体大小
                    .setCityIfLocalChannel(city)
                    .setLpDarkMode(false)   //设置落地页夜间模式
                    .setCustomUserId(getOuterId())  //请传递用户ID,「联盟频次控制」功能需要设置该参数
                    .build();
            Log.e("加载视频", "开始加载：" + YOUR_APP_ID + "--频道号：" + mChannelId);
            mCpuView = new CpuAdView(mActivity, YOUR_APP_ID, mChannelId, cpuRequestParam);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoContainer.addView(mCpuView, layoutParams2);
            if (mCpuView == null) {
                Log.e("cpu加载视频", "Id1085: 未展示");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("加载视频错误", "Id1085: " + e.getMessage());
        }
    }

    public void loadAd(int count) {
        // count is the page number. Each call builds a fresh manager with this fragment as
        // listener, so results arrive in onAdLoaded, onAdError or onNoAd.
        mCpuManager = new NativeCPUManager(getActivity(), YOUR_APP_ID, this);

        mCpuManager.setLpFontSize(CpuLpFontSize.REGULAR);
        mCpuManager.setLpDarkMode(false);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);  // SDK下载相关设置
        builder.setCustomUserId(getOuterId());
        // Same city choice as in Small_video, applied to the native request.
        if (mChannelId == 1080) {
            //若不传递，使用IP将自动定位，不会默认使用北京
            Log.e("当前城市", "loadAd: " + MainActivity.locality);
            if (TextUtils.isEmpty(MainActivity.locality)) {
                builder.setCityIfLocalChannel("西安市");
            } else {
                builder.setCityIfLocalChannel(MainActivity.locality);
            }
        }

        mCpuManager.setRequestParameter(builder.build());

        //设置广告请求超时时间
        mCpuManager.setRequestTimeoutMillis(10 * 1000);
        Log.e("加载视频", "开始加载：" + count + "--频道号：" + mChannelId);
        // Requests page count for mChannelId, with the 10 * 1000 = 10000 ms timeout set above.
        mCpuManager.loadAd(count, mChannelId, true);
    }

    /**
     * Returns the id cached in SPUtils under "outerId" and asks MiitHelper for the OAID only when
     * none is stored. The value returned is whatever outerId holds once getDeviceIds returns. If
     * the callback comes later, this call returns the empty value and later calls read the saved
     * id. Exceptions thrown inside the try are printed and ignored.
     */
    private String getOuterId() {
        outerId = (String) SPUtils.get("outerId", "");
        if (TextUtils.isEmpty(outerId)) {
            try {
                new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void onIdsValid(String oaid) {
                        Log.e("@@@", "OnIdsAvalid value: " + oaid);
                        // With no OAID, a random GUID is stored instead, so later calls keep
                        // returning the same id.
                        if (TextUtils.isEmpty(oaid)) {
                            //系统不支持， 随机生成UUID
                            outerId = UtilId.getGUID();
                            SPUtils.put("outerId", outerId);
                            Log.e("生成随机outerId", "MiitHelper里OnIdsAvalid: " + outerId);
                        } else {
                            //成功获取到oaid后，存储本地，以供后期使用
                            outerId = oaid.replace("-", "").substring(0, 16);
                            SPUtils.put("outerId", outerId);
                            Log.e("获取outerId", "MiitHelper里OnIdsAvalid: " + outerId);
                        }
                    }
                }).getDeviceIds(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outerId;
    }


    @Override
    public void onAdLoaded(List<IBasicCPUData> basicCPUDataList) {

        // Logging only; a null or empty batch leaves the list untouched below.
        if (basicCPUDataList != null && basicCPUDataList.size() > 0) {
            String type = basicCPUDataList.get(0).getType();
            Log.e("加载视频", "onAdLoaded: " + mPageIndex + "-----" + basicCPUDataList.size() + "----" + type+"----"+basicCPUDataList.get(0).getThumbUrl());
        }
        // During a refresh the old items are dropped first, so the new batch replaces them; during
        // load-more the batch is appended.
        if (mRefreshLoadView.isRefreshing()) {
            nrAdList.clear();
        }
        if (basicCPUDataList != null && basicCPUDataList.size() > 0) {
            nrAdList.addAll(basicCPUDataList);
            // The adapter is notified for every batch, whether it replaced or extended nrAdList.
            adapter.notifyDataSetChanged();
            Log.e("加载视频", "加载完成:");
        }
        // Runs for every result, empty or not, to stop the refresh or load-more indicator;
        // onAdError and onNoAd do the same.
        mRefreshLoadView.onLoadFinish();
    }


    //失败回调-加载失败
    @Override
    public void onAdError(String reason, int i) {
        Log.e("加载视频", "onAdError reason:" + reason);
        // Shows the failure reason to the user before ending the load.
        ToastUtil.showToast(mActivity, "加载失败" + reason);
        mRefreshLoadView.onLoadFinish();
    }

    //失败回调-无广告
    @Override
    public void onNoAd(String reason, int i) {
        Log.e("加载视频", "onNoAd reason:" + reason);
        ToastUtil.showToast(mActivity, "加载失败" + reason);
        mRefreshLoadView.onLoadFinish();
    }

    @Override
    public void onAdClick() {
        Log.e("加载视频", "onAdClick");
    }

    @Override
    public void onAdStatusChanged(String appPackageName) {
        // Looks for download-type items whose package matches the changed app; null and
        // non-download entries are skipped.
        if (TextUtils.isEmpty(appPackageName) || nrAdList == null) {
            return;
        }
        int len = nrAdList.size();
        for (int i = 0; i < len; i++) {
            IBasicCPUData nrAdObject = nrAdList.get(i);
            if (nrAdObject == null || !nrAdObject.isDownloadApp()) {
                continue;
            }
            if (appPackageName.equals(nrAdObject.getAppPackageName())) {
                //没有自定义下载UI，无需刷新下载状态
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("加载视频222", "onResume: " + mChannelId);
        // Only channel 1085 creates mCpuView, so these two checks limit this to that view.
        if (mCpuView != null && mChannelId == 1085) {
            mCpuView.onResume();
            Log.e("加载视频22", "onResume: ");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("加载视频222", "onPause: " + mChannelId);
        if (mCpuView != null && mChannelId == 1085) {
            mCpuView.onPause();
            Log.e("加载视频22", "onPause: ");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView, so events stop reaching the fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String channel) {
        Log.e("MainActivity点击其他页面", "" + channel);
        switch (channel) {
            case "1":
                //显示
                if (mCpuView != null && mChannelId == 1085) {
                    mCpuView.onResume();
                    Log.e("加载视频22", "onResume: ");
                }
                break;
            default:
                if (mCpuView != null && mChannelId == 1085) {
                    mCpuView.onPause();
                    Log.e("加载视频22", "onPause: ");
                }
        }
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    /**
     * List adapter over nrAdList; each row is a feed_native_listview_item container holding one
     * VideoInfoView.
     */
    class MyAdapter extends BaseAdapter {

        LayoutInflater inflater;
        AQuery aq;

        public MyAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Created once and shared by every VideoInfoView this adapter fills.
            aq = new AQuery(context);
        }

        public int getCount() {
            return nrAdList.size();
        }

        public IBasicCPUData getItem(int position) {
            return nrAdList.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id, so an id refers to a different item after a refresh.
            return position;
        }

        public View getView(int position, View container, ViewGroup parent) {
            Log.i("加载视频", "position is " + position);
            IBasicCPUData item = getItem(position);
            // A recycled row is emptied rather than reinflated, and a new VideoInfoView is built
            // for every bind.
            if (container == null) {
                container = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_native_listview_item, null);
            } else {
                ((ViewGroup) container).removeAllViews();
            }
            VideoInfoView videoInfoView = new VideoInfoView(mActivity);
            if (videoInfoView.getParent() != null) {
                ViewGroup vp = (ViewGroup) videoInfoView.getParent();
                vp.removeView(videoInfoView);
            }
            videoInfoView.setItemData(item, aq);
            ((ViewGroup) container).addView(videoInfoView);

            // Reports an impression each time the row is bound, including rebinds of the same
            // position.
            item.onImpression(container);

            return container;
        }
    }
}
