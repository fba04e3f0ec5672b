/*
 * Provides one shared instance that connects an app to an ad library and to a plugin and
 * floating-button controller, and reports the user's online state through Utils.setOnline.
 * initApplication stores the app ids, picks which ad platforms XmAdsManager enables from the ad
 * mode, and registers activity lifecycle callbacks. initSetting then fixes the user id and asks
 * PluginController for its settings. curAct is the state shared by the public calls and the
 * callbacks: showSuspendButton or showPlugin set it, later resumes and pauses of activities
 * outside the name filter move the button and the online flag, and dismissSuspendButton clears it
 * to stop that. PluginController is created lazily by whichever call first needs it and is dropped
 * by destroy.
 */
package com.dalteren.yunbao;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.dalteren.ad.AdManager;
import com.dalteren.yunbao.plugin.OnPluginListener;
import com.dalteren.yunbao.plugin.OnTicketCheckListener;
import com.dalteren.yunbao.plugin.PluginController;
import com.dalteren.yunbao.utils.ConfigurationTools;
import com.dalteren.yunbao.utils.DeviceUtil;
import com.dalteren.yunbao.utils.Utils;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMAvailableMode;
import com.xunmeng.xmads.inter.XMGetInfoCallback;

/**
 * Every method reads and writes the fields of the single instance directly, so a call made before
 * initApplication and initSetting sees null ids, for example sAppId and sUserId passed to
 * Utils.setOnline as null.
 */
public class YunBaoSdk {
	
	public final static String SDK_VERSION = "1.1.7";
	
	/**
	 * Created on the first getInstance call and never reset; destroy leaves the ids, the ad mode
	 * and curAct in place for later calls.
	 */
	private static YunBaoSdk _instance;
	
	private String TAG = YunBaoSdk.class.getSimpleName();
	
	private boolean bUseApi;
	private String sAppId;
	private String sUserId;
	/**
	 * Read only inside initApplication, so a value from setAdMode counts only if it is set before
	 * that call; null is turned into "" there.
	 */
	private String sAdMode;
	private String sAdAppId;
	private String sChannelId;
	/**
	 * The activity that the floating button and the online flag follow; non-null means tracking is
	 * on. It is set by showSuspendButton and showPlugin, replaced on each resume that passes the
	 * filter, and cleared by dismissSuspendButton.
	 */
	private Activity curAct;
	private int iX;
	private int iY;
	/**
	 * Created by initApplication or by any setter or show call that finds it null; destroy sets it
	 * back to null, after which initSetting throws NullPointerException until another call
	 * recreates it.
	 */
	private PluginController pluginController;
	private OnPluginListener onPluginListener;

	private YunBaoSdk() {}
	
	/**
	 * The first call builds the instance and every later call returns that same object.
	 */
	public static YunBaoSdk getInstance() {
		if (_instance == null) {
			_instance = new YunBaoSdk();
		}
		return _instance;
	}
	
	/**
	 * Call once during Application setup, before initActivity and initSetting; a second call
	 * registers a further set of lifecycle callbacks, so each resume and pause would then be
	 * handled twice.
	 */
	public void initApplication (Application application, String appId, String adAppId, String channelId) {
		Log.v(TAG, "initApplication  "+appId);
		this.sAppId = appId;
		this.sChannelId = channelId;
		// Only a missing mode is replaced; a mode set earlier is kept, e.g. setAdMode("ks") before
		// this call leaves only bKs true below.
		if (sAdMode==null) {
			sAdMode = "";
		}
		this.sAdAppId = adAppId;
		// Reset on every call, so a setUseApi made before this has no effect here and the
		// XmAdsManager path below is taken; only a later setUseApi changes what initActivity and
		// destroy do.
		this.bUseApi = false;
		// An existing controller is kept, so listeners attached earlier through the setters stay
		// in place.
		if (pluginController==null) {
			pluginController = new PluginController();
		}

		if (bUseApi) {
			AdManager.getInstance().initApplication(application, adAppId);
		}else{
			XmAdsManager.getInstance().setDebug(false);
			boolean bCsj = false;
			boolean bKs = false;
			boolean bGdt = false;
			// empty mode enables every ad platform, an unknown mode enables none
			if ("".equals(sAdMode)) {
				bKs = true;
				bCsj = true;
				bGdt = true;
			}else if ("csj".equals(sAdMode)) {
				bCsj = true;
			}else if ("ks".equals(sAdMode)) {
				bKs = true;
			}else if ("gdt".equals(sAdMode)) {
				bGdt = true;
			}
			// The constructor takes the flags in ks, csj, gdt order, unlike the order they are
			// declared in; mode "csj" therefore passes (false, true, false).
			XMAvailableMode xmAvailableMode = new XMAvailableMode(bKs,bCsj,bGdt);
			// The result code and message are only logged, so a failed init does not stop the rest
			// of this method; the app name comes from ConfigurationTools.
			XmAdsManager.getInstance().initApplication(application, adAppId, ConfigurationTools.getAppName(application), xmAvailableMode, new XMGetInfoCallback() {

				@Override
				public void callResult(int i, String s) {
					Log.v(TAG, "xmSdk : initApplication : " + i + ", " + s);
				}
			});
		}
		// Only the resume and pause callbacks change state; the other callbacks just log.
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				Utils.Log(TAG, "onActivityCreated  "+activity.getClass().getSimpleName());
			}

			@Override
			public void onActivityStarted(Activity activity) {
				Utils.Log(TAG, "onActivityStarted  "+activity.getClass().getSimpleName());
			}

			
			@Override
			public void onActivityResumed(Activity activity) {
				// Matching is by simple class name, so any class with a listed name is skipped
				// whatever its package, and a skipped activity leaves curAct, the button and the
				// online flag untouched. Keep this list and the one in onActivityPaused the same
				// so both callbacks skip the same activities.
				String m_activity = activity.getClass().getSimpleName();
				Utils.Log(TAG, "onActivityResumed  "+activity.getClass().getSimpleName());
				if(m_activity.equals("DownloadTaskDeleteActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("JumpUnknownSourceActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTDelegateActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("InstallGuideActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTWebPageActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTPlayableWebPageActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTVideoWebPageActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTVideoScrollWebPageActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTFullScreenExpressVideoActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTRewardVideoActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTRewardExpressVideoActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TTFullScreenVideoActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("AdWebViewActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}

				if(m_activity.equals("BaseFragmentActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}

				if(m_activity.equals("KsFullScreenVideoActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("KSRewardLandScapeVideoActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FeedDownloadActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("ProfileHomeActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("KsTrendsActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("ProfileVideoDetailActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TubeProfileActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("TubeDetailActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("EpisodeDetailActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}

				if(m_activity.equals("FragmentActivity1")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity2")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity3")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity4")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity5")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity6")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity7")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity8")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity9")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity10")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivitySingleTop1")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivitySingleTop2")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivitySingleInstance1")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivitySingleInstance2")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("DeveloperConfigActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("ADActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("PortraitADActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("LandscapeADActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("RewardvideoPortraitADActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("RewardvideoLandscapeADActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("H5Activity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("KsRewardVideoActivity")){
					Log.v(TAG,"resumeActivity filter");
					return;
				}
				if(m_activity.equals("AdActivity")){
					Log.v(TAG,"resumeActivity filter");	
					return;
				}
				// Nothing happens until showSuspendButton or showPlugin has set curAct; after that
				// each resumed activity becomes curAct, so moving from screen A to screen B calls
				// setOnline with 1 for B and adds the button to B.
				if (curAct!=null) {
					curAct = activity;
					if (pluginController!=null) {
						pluginController.setActivity(curAct);
					}
					// The ids come from initApplication and initSetting and are null if those have
					// not run.
					Utils.setOnline(activity,sAppId,sUserId, 1);
					addSusBtn(activity);
				}else{
					Log.v(TAG, "resumeActivity curAct is null "+activity.getClass().getSimpleName());
				}
			}

			@Override
			public void onActivityPaused(Activity activity) {
				String m_activity = activity.getClass().getSimpleName();
				Utils.Log(TAG, "onActivityPaused  "+activity.getClass().getSimpleName());
				if(m_activity.equals("DownloadTaskDeleteActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("JumpUnknownSourceActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTDelegateActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("InstallGuideActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTWebPageActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTPlayableWebPageActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTVideoWebPageActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTVideoScrollWebPageActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTFullScreenExpressVideoActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTRewardVideoActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTRewardExpressVideoActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TTFullScreenVideoActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("AdWebViewActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}

				if(m_activity.equals("BaseFragmentActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}

				if(m_activity.equals("KsFullScreenVideoActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("KSRewardLandScapeVideoActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FeedDownloadActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("ProfileHomeActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("KsTrendsActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("ProfileVideoDetailActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TubeProfileActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("TubeDetailActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("EpisodeDetailActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}

				if(m_activity.equals("FragmentActivity1")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity2")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity3")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity4")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity5")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity6")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity7")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity8")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity9")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivity10")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivitySingleTop1")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivitySingleTop2")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivitySingleInstance1")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("FragmentActivitySingleInstance2")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("DeveloperConfigActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("ADActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("PortraitADActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("LandscapeADActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("RewardvideoPortraitADActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("RewardvideoLandscapeADActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("H5Activity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("KsRewardVideoActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				if(m_activity.equals("AdActivity")){
					Log.v(TAG,"pauseActivity filter");
					return;
				}
				// curAct is not cleared on pause, so the next resume that passes the filter adds
				// the button again.
				if (curAct!=null) {
					// Compared by class, not by instance, so pausing any instance of the same
					// Activity class calls setOnline with 0 and removes the button.
					if (activity.getClass().equals(curAct.getClass())) {
						Utils.setOnline(activity,sAppId,sUserId, 0);
						removeSusBtn();
					}else{
						// Reached when the paused activity's class differs from curAct's; no state
						// changes in that case.
						Log.v(TAG, "pauseActivity curAct is null : " +activity.getClass().getSimpleName());
					}
				}
			}

			@Override
			public void onActivityStopped(Activity activity) {
				Utils.Log(TAG, "onActivityStopped  "+activity.getClass().getSimpleName());
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				Utils.Log(TAG, "onActivitySaveInstanceState  "+activity.getClass().getSimpleName());
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				Utils.Log(TAG, "onActivityDestroyed  "+activity.getClass().getSimpleName());
			}
		});
		// Logs an "init_sdk" event with no extra data, after the callbacks are registered.
		Utils.LogPoint(application,"init_sdk",null);
	}
	
	/**
	 * Call from the host activity after initApplication; when bUseApi is true this does nothing,
	 * and the XmAdsManager result is only logged.
	 */
	public void initActivity (Activity activity) {
		if (!bUseApi) {
			XmAdsManager.getInstance().initActivity(activity, new XMGetInfoCallback() {

				@Override
				public void callResult(int i, String s) {
					Log.v(TAG, "xmSdk : initActivity : " + i + ", " + s);
				}
			});
		}
	}
	
	/**
	 * Needs pluginController to exist, which initApplication, a listener setter or a show call
	 * provides. The sUserId set here is what the lifecycle callbacks and the show calls later pass
	 * to setOnline.
	 */
	public void initSetting(Activity activity,String userId) {
		if (userId==null) {
			// The device id is read from the activity passed in.
			sUserId = DeviceUtil.getDeviceId(activity);
		}else{
			sUserId = userId;
		}
		pluginController.getSetting(activity);
	}
	
	/**
	 * Creating the controller here lets a listener be attached before initApplication, which then
	 * keeps this controller rather than replacing it.
	 */
	public void setOnPluginListener(OnPluginListener listener) {
		this.onPluginListener = listener;
		if (pluginController==null) {
			pluginController = new PluginController();
		}
		pluginController.setOnPluginListener(listener);
	}
	
	/**
	 * Like setOnPluginListener, this can run before initApplication because the controller is
	 * created on demand.
	 */
	public void setOnTicketCheckListener(OnTicketCheckListener listener) {
		if (pluginController==null) {
			pluginController = new PluginController();
		}
		pluginController.setOnTicketCheckListener(listener);
	}
	
	/**
	 * x and y go straight to the controller with the "attach" mode. Setting curAct here turns on
	 * the resume and pause tracking in the lifecycle callbacks.
	 */
	public void showSuspendButton(Activity act,int x,int y) {
		this.curAct = act;
		if (pluginController==null) {
			pluginController = new PluginController();
		}
		pluginController.setActivity(curAct);
		pluginController.showSuspendButton(x,y,"attach");
		// 挂上悬浮按钮立刻置为在线
		Utils.setOnline(curAct,sAppId,sUserId, 1);
	}
	
	/**
	 * The int plugin id is passed unchanged to the controller. Setting curAct also turns on the
	 * same resume and pause tracking that showSuspendButton does.
	 */
	public void showPlugin(Activity act,int plugin) {
		this.curAct = act;
		if (pluginController==null) {
			pluginController = new PluginController();
		}
		pluginController.setActivity(curAct);
		pluginController.showPlugin(plugin);
		// 拉起插件立刻置为在线
		Utils.setOnline(curAct,sAppId,sUserId, 1);
	}
	
	/**
	 * After destroy, a new controller is made here and returns its own answer, so the result then
	 * does not reflect the plugin shown before.
	 */
	public boolean closeCurPlugin() {
		if (pluginController==null) {
			pluginController = new PluginController();
		}
		return pluginController.closeCurPlugin();
	}
	
	/**
	 * Clearing curAct stops the lifecycle callbacks from adding the button or calling setOnline on
	 * later resumes; this method itself does not call setOnline with 0.
	 */
	public void dismissSuspendButton() {
		Log.v(TAG,"dismissSuspendButton");
		if (pluginController!=null) {
			pluginController.dismiss();
		}
		curAct = null;
	}
	
	/**
	 * The lifecycle callbacks stay registered and the ids and curAct keep their values;
	 * XmAdsManager is not shut down here, and AdManager is only when bUseApi is true.
	 */
	public void destroy() {
		Log.v(TAG,"destroy YunBaoSDK");
		if (pluginController!=null) {
			pluginController.destroy();
			pluginController = null;
		}
		if (bUseApi) {
			AdManager.getInstance().destroy();
		}
	}

	public String getAppId() {
		return sAppId;
	}
	
	public String getAdAppId() {
		return sAdAppId;
	}
	
	public String getUserId() {
		return sUserId;
	}
	
	public String getChannelId() {
		return sChannelId;
	}
	
	/**
	 * Returns the activity last set by a show call or by a resume that passed the filter; null
	 * before any show call and after dismissSuspendButton.
	 */
	public Activity getCurAct() {
		return curAct;
	}
	
	/**
	 * Takes effect only at the next initApplication call; "", "csj", "ks" and "gdt" are the values
	 * that method checks.
	 */
	public void setAdMode(String mode) {
		sAdMode = mode;
	}
	
	public String getAdMode() {
		return sAdMode;
	}
	
    /**
     * Overwritten with false by initApplication, so call this after it to affect initActivity and
     * destroy.
     */
    public void setUseApi(boolean api) {
    	bUseApi = api;
    }
    
    public boolean isUseApi() {
    	return bUseApi;
    }

	/**
	 * Does nothing once destroy has dropped the controller.
	 */
	private void removeSusBtn() {
		if (pluginController != null) {
			pluginController.removeSusBtn();
		}

	}

	/**
	 * The controller gets the activity before addSusBtn so the button is attached to this
	 * activity; the call is skipped once destroy has dropped the controller.
	 */
	private void addSusBtn(Activity activity) {
		if (pluginController != null) {
			pluginController.setActivity(activity);
			pluginController.addSusBtn(activity);
		}
	}
	
}
