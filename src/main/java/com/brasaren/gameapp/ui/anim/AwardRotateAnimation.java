/*
 * Spins a view one full turn about its vertical axis in one second, easing out; initialize stores
 * the view centre that applyTransformation pivots on for each frame.
 */
package com.brasaren.gameapp.ui.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 自定义动画
 */
public class AwardRotateAnimation extends Animation {
    Camera camera = new Camera();
    int centerX;
    int centerY;
    private boolean isRepeat;

    public boolean isRepeat() {
        return isRepeat;
    }

    /**
     * Read only in initialize, so set it before the animation starts; true keeps any repeat count
     * set elsewhere.
     */
    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        // 中心点坐标
        centerX = width / 2;
        centerY = height / 2;

        // 动画时间
        setDuration(1000);

        // 设置动画插值器
        setInterpolator(new DecelerateInterpolator());

        // 判断是一次性动画还是循环动画
        if (!isRepeat) {
            setRepeatCount(0);
        }
    }

    /**
     * Angle is 360 times progress, e.g. 0.5 gives 180 degrees; save and restore keep each frame's
     * rotation from piling onto the shared camera.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 定义Matrix对象，添加矩阵控制效果，对图片坐标进行控制（拉伸等）
        final Matrix matrix = t.getMatrix();

        // 保存相机状态
        camera.save();

        // 沿着y轴旋转（360度）
        camera.rotateY(360 * interpolatedTime);

        // 获得图片的矩阵
        camera.getMatrix(matrix);

        // 以中心点为旋转中心
        matrix.preTranslate(-centerX, -centerY);
        // With the shift to the origin before and back after, a 200-pixel-wide view turns about x
        // 100.
        matrix.postTranslate(centerX, centerY);

        // 状态恢复
        camera.restore();
    }
}
