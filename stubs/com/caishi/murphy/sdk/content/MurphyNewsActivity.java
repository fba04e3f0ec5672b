// Stand-in for the Murphy news content SDK (not served by any registry): the news screen shows a plain, empty view.
package com.caishi.murphy.sdk.content;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MurphyNewsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        setContentView(new FrameLayout(this));
    }
}
