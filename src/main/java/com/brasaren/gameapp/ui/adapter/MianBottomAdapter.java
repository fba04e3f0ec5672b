/*
 * Shows one full-width banner image per item. Each bind reads the current screen width and sizes
 * the image height from it. It then loads the picture by appending the item's image name to a
 * fixed base address, falls back to a bundled drawable on error, and logs that address.
 */
package com.brasaren.gameapp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MainBottomModel;

import java.util.List;

public class MianBottomAdapter extends BaseQuickAdapter<MainBottomModel.DataBean, BaseViewHolder> {
    /**
     * Used only to reach the window service for the screen width; image loading uses the base
     * adapter's mContext.
     */
    Context context;
    public MianBottomAdapter(@Nullable List<MainBottomModel.DataBean > data,Context context) {
        super(R.layout.main_bottom_img_item, data);
        this.context=context;
    }
    private int screenWidth;
    @Override
    protected void convert(BaseViewHolder helper, MainBottomModel.DataBean item) {
        ImageView imgeaems=helper.getView(R.id.img_earn);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Recomputed on every bind, so the height follows the current display width.
        screenWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams paramsmes = (LinearLayout.LayoutParams) imgeaems.getLayoutParams();
        // Keeps a 333:105 width-to-height ratio for the width left after 90 px. A 1080 px screen
        // gives (1080-90)*105/333 = 312 px after integer division.
        paramsmes.height=(screenWidth-90)*105/333;
        imgeaems.setLayoutParams(paramsmes);
        Glide.with(mContext)
                .load("http://images.example/3699GamePic/" + item.getImg())
                .error(R.drawable.main_wyszq1)
                .into(imgeaems);
        Log.e(TAG, "convert: http://images.example/3699GamePic/" + item.getImg());
    }
}
