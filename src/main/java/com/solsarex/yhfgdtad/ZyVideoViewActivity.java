/*
 * Plays a video full screen from a local path or URL read from SpUtils under the key "zyVdeoPath".
 * When no path is stored, it shows the close image at once and plays nothing.
 */
package com.solsarex.yhfgdtad;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class ZyVideoViewActivity extends Activity implements MediaPlayer.OnErrorListener {

    VideoView mZyVideoView;
    ImageView closeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zy_video_layout);
        initView();
        // The close image starts hidden and is revealed only when the path is empty; nothing in
        // this class shows it once playback starts or fails.
        closeView.setVisibility(View.INVISIBLE);
        // The key is spelled "zyVdeoPath", so any code that stores the path must use that exact
        // spelling.
        String path = SpUtils.getInstance(this).getStringValueFromSp("zyVdeoPath");
        Log.e("YHFGDTSDK","ZyVideoViewActivity PATH = "+path);
        if (TextUtils.isEmpty(path)){
            closeView.setVisibility(View.VISIBLE);
        }else {
            //路径可为本地路径，也可为 URL 路径
            mZyVideoView.setVideoURI(Uri.parse(path));
            // The listener is set before start so that playback errors reach onError.
            mZyVideoView.setOnErrorListener(ZyVideoViewActivity.this);
            mZyVideoView.start();
            mZyVideoView.requestFocus();
        }
    }


    private void initView(){
        mZyVideoView = findViewById(R.id.zy_video_view);
        closeView = findViewById(R.id.zy_video_view_close_iv);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("YHFGDTSDK","ZyVideoViewActivity onError what = "+what+" extra = "+extra);
        // Returning false marks the error as unhandled, so VideoView goes on to its own default
        // error handling.
        return false;
    }
}
