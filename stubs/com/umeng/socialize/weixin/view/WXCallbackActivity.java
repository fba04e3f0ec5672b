// Stand-in for the Umeng share SDK (not served by any registry): a plain base activity for the WeChat callback screen.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
