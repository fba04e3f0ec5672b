package com.brasaren.gameapp.ui.gamepay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.game.sdk.log.T;
import com.liang530.photopicker.beans.SelectPhotoEvent;
import com.brasaren.gameapp.base.ImmerseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a picture from the gallery and crops it to an oval of the given size: the largest
 * centred area with the wanted proportions is scaled to width x height pixels, everything outside
 * the oval is left transparent, and the result is saved as a PNG in the cache folder. Its path
 * goes out as a SelectPhotoEvent carrying the caller's flag (AccountManageActivity listens for
 * "headimg"); a cancelled pick sends nothing. The screen shows only its background colour.
 */
public class SelectPhotoCropActivity extends ImmerseActivity {

    private static final int REQUEST_PICK = 1;

    private String flag;
    private int width;
    private int height;

    public static void startAndCropOval(Context context, String flag, int colorRes, int width, int height) {
        Intent intent = new Intent(context, SelectPhotoCropActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("colorRes", colorRes);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        width = intent.getIntExtra("width", 0);
        height = intent.getIntExtra("height", 0);
        int colorRes = intent.getIntExtra("colorRes", 0);
        if (colorRes != 0) {
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, colorRes)));
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (Exception e) {
                T.s(this, "没有可用的相册");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = cropOval(data.getData());
            if (path != null) {
                SelectPhotoEvent event = new SelectPhotoEvent();
                event.flag = flag;
                event.imagePath = path;
                EventBus.getDefault().post(event);
            } else {
                T.s(this, "图片读取失败");
            }
        }
        finish();
    }

    /**
     * Returns the saved file's path, or null when the picture cannot be read or saved.
     */
    private String cropOval(Uri uri) {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        int outWidth = width > 0 ? width : source.getWidth();
        int outHeight = height > 0 ? height : source.getHeight();
        // The largest centred part of the source with the proportions of the output.
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        if ((long) srcWidth * outHeight > (long) srcHeight * outWidth) {
            srcWidth = (int) ((long) srcHeight * outWidth / outHeight);
        } else {
            srcHeight = (int) ((long) srcWidth * outHeight / outWidth);
        }
        int left = (source.getWidth() - srcWidth) / 2;
        int top = (source.getHeight() - srcHeight) / 2;

        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawOval(new RectF(0, 0, outWidth, outHeight), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, new Rect(left, top, left + srcWidth, top + srcHeight),
                new Rect(0, 0, outWidth, outHeight), paint);

        File file = new File(getCacheDir(), "crop_" + flag + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
