// Stand-in for the yzq zxing library (not served by any registry): written from this project's calls;
// the scan screen. This host has no camera, so it closes at once without a result.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
