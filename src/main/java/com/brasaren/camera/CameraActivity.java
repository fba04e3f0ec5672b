/*
 * Builds its layout in code: a full-screen SurfaceView preview, a hint at the top chosen by
 * contentType, and a square shutter label at the bottom. The camera is opened and its preview
 * started once the surface exists. It is released when the surface goes away or the activity is
 * finishing. A shutter tap captures one JPEG, which the callback writes to outputFilePath before
 * setting the result and finishing. Any camera or write failure goes through fail, which shows a
 * toast and cancels.
 */
package com.brasaren.camera;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one photo of an ID card side with the back camera. The caller passes the file to write
 * under "outputFilePath" and the side under "contentType" ("IDCardFront" or "IDCardBack"); the
 * activity answers RESULT_OK once the JPEG is written, RESULT_CANCELED otherwise.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {
    private Camera camera;
    private String outputFilePath;
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputFilePath = getIntent().getStringExtra("outputFilePath");
        // Without a target path there is nowhere to write, so the activity ends before any view or
        // camera is set up.
        if (TextUtils.isEmpty(outputFilePath)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String contentType = getIntent().getStringExtra("contentType");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        // Only "IDCardBack" selects the back-side hint; any other or absent contentType gets the
        // front-side hint.
        hint.setText("IDCardBack".equals(contentType) ? "请将身份证国徽面放入取景框内" : "请将身份证人像面放入取景框内");
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        hintParams.topMargin = dp(24);
        root.addView(hint, hintParams);

        TextView shutter = new TextView(this);
        shutter.setText("拍照");
        shutter.setTextColor(Color.BLACK);
        shutter.setGravity(Gravity.CENTER);
        shutter.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams shutterParams = new FrameLayout.LayoutParams(dp(72), dp(72),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterParams.bottomMargin = dp(32);
        root.addView(shutter, shutterParams);
        shutter.setOnClickListener(v -> takePicture());

        setContentView(root);
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to nearest: 72 dp at density 3 gives 216 + 0.5, truncated
        // to 216.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open takes the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                fail();
                return;
            }
            // In portrait the image is turned 90 degrees both on screen (setDisplayOrientation)
            // and in the saved JPEG (setRotation); landscape keeps the defaults.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(90);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening the camera or starting the preview ends the activity as
            // canceled.
            fail();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera whenever the surface goes away; surfaceCreated opens it again when
        // the surface returns.
        releaseCamera();
    }

    private void takePicture() {
        // taking is set once and never reset, so repeated taps cannot start a second capture; the
        // activity finishes after this one picture either way.
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // Only the JPEG callback is passed, so no shutter or raw data is handled.
        camera.takePicture(null, null, (data, cam) -> {
            File file = new File(outputFilePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The result of mkdirs is not checked; if the folder is still missing, opening the
                // stream throws and the capture ends in fail.
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                // RESULT_OK is set only after the whole JPEG is written; the stream closes as the
                // try block exits.
                setResult(RESULT_OK);
                finish();
            } catch (IOException e) {
                fail();
            }
        });
    }

    private void fail() {
        Toast.makeText(this, "相机不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases here only when finishing; otherwise surfaceDestroyed handles the release.
        if (isFinishing()) {
            releaseCamera();
        }
    }
}
