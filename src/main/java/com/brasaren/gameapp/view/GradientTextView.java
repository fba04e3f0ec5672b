/*
 * Text view whose glyphs are painted with a two-color diagonal gradient instead of a solid text
 * color.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;

/**
 * 渐变字体颜色
 */
public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //这里布局发生改变的时候，设置paint的Shader属性
        if (changed) {
            //通过这个方法渐变的方向保持了一致
            TextPaint paint = this.getPaint();
            // The gradient runs from the view's top-left corner to its bottom-right at the current
            // size, so it is rebuilt only when layout reports a change. CLAMP repeats the end
            // colors past those corners.
            paint.setShader(new LinearGradient(0, 0, this.getWidth(), this.getHeight(),
                    Color.parseColor("#5A98FD"), Color.parseColor("#C06DFF"),
                    Shader.TileMode.CLAMP));
        }
    }
}
