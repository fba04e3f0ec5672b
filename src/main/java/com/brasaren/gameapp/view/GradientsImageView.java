/*
 * Image view that, after its normal drawing, overlays a second image taken from the gradientSrc
 * attribute. That image's pixels fade from nearly opaque at the top row to fully transparent at
 * the bottom. Each draw decodes the resource at the canvas size, passes it through
 * getTransAlphaBitmap and paints the result over the view. The setters call invalidate, so each
 * change leads to a new draw.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.brasaren.camera.util.ImageUtil;
import com.brasaren.gameapp.R;

public class GradientsImageView extends ImageView {

    private static final String TAG = "GradientsImageView";
    private Context context;
    private int drawableResource;//资源图片
    private int startColor;//开始的渐变颜色
    private int endColor;//结束的渐变颜色
    private int width;
    private int height;


    public GradientsImageView(Context context) {
        super(context);
        this.context = context;
    }

    public GradientsImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDrawable(attrs);
    }

    public GradientsImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDrawable(attrs);
    }

    private void initDrawable(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientsImageView);
        // The resource id stays -1 when the attribute is absent. The one-argument constructor
        // skips this step and leaves it 0.
        drawableResource = typedArray.getResourceId(R.styleable.GradientsImageView_gradientSrc, -1);
        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Decoded again on every draw at the canvas size; a null result skips the overlay.
        Bitmap bitmap = ImageUtil.decodeSampleBitmapFromResource(context.getResources(),
                drawableResource, canvas.getWidth(), canvas.getHeight());
        if (bitmap == null) {
            return;
        }
        Log.i("!!!", "bitmapGradientsImageView");
        Paint paint= new Paint();
        Rect defSrcRect = new Rect();
        // The same view-sized rect serves as both source and destination, so the overlay is drawn
        // 1:1 from the bitmap's top-left corner.
        defSrcRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(getTransAlphaBitmap(bitmap), defSrcRect, defSrcRect, paint);
    }

    //获得透明度
    public static Bitmap getTransAlphaBitmap(Bitmap sourceImg) {

        // Reads every pixel, then replaces each pixel's alpha row by row while keeping its RGB.
        // Opacity drops by 100/height percent at the start of each row, the first row included.
        // For a height of 4, rows get 75, 50, 25 and 0 percent, i.e. alpha 191, 127, 63 and 0.
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0,
                sourceImg.getWidth(), sourceImg.getHeight());// 获得图片的ARGB值
        float percent = sourceImg.getHeight() / 1.0F;  //透明范围（整个高度）


        //透明度
        float opacity = 100f;
        //透明百分比步进
        float chapter = 100f / percent;
        //逐条像素点降低透明度,起始像素位置
        int pos = sourceImg.getWidth() * (sourceImg.getHeight() - (int) percent);
        float alpha = opacity * 255 / 100.0f;
        // pos works out to 0 because percent equals the height, so the whole image is faded.
        for (int i = pos; i < argb.length; i++) {
            //每一行降低百分比的透明度
            if ((i % sourceImg.getWidth()) == 0) {
                opacity -= chapter;
                alpha = opacity * 255 / 100.0f;
            }
            //设置像素透明度
            argb[i] = ((int) alpha) << 24 | (argb[i] & 0x00FFFFFF);
        }
        // 重新生成图片
        Bitmap result = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        return result;
    }


    public int getDrawableResource() {
        return drawableResource;
    }

    public void setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;
        invalidate();
    }


    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }


    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }
}
