/*
 * Shows a comma-separated category string as a row of rounded, colored tag labels in a
 * TagFlowLayout that wraps onto new lines. setGameType builds a new adapter on each call, and
 * dispatchTouchEvent keeps touches from reaching the tags.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.brasaren.gameapp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 显示多标签的流式布局，用于显示分类
 */
public class GameTagView extends FrameLayout {

    private TagFlowLayout tagFlowLayout;
    private LayoutInflater mInflater;
    /**
     * Color resource ids, not color values; getDrawable resolves them.
     */
    private int[] colors=new int[]{R.color.class_color6,R.color.class_color7
    ,R.color.class_color8,R.color.class_color9,R.color.class_color3,R.color.class_color4,
            R.color.class_color5};

    public GameTagView(Context context) {
        super(context);
        initUI();
    }

    public GameTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GameTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        mInflater = LayoutInflater.from(getContext());
        // Inflated without attaching and added by hand, so tagFlowLayout holds the flow layout
        // itself rather than this frame.
        tagFlowLayout = (TagFlowLayout) mInflater.inflate(R.layout.item_game_tag_view, this, false);
        addView(tagFlowLayout);

        ButterKnife.bind(this);

    }

    public void setGameType(String type){
        String[] type_array;
        // Empty or null input clears the old tags and sets an adapter with no items.
        if(TextUtils.isEmpty(type)){
            tagFlowLayout.removeAllViews();
            type_array=new String[0];
        }else {
            // split keeps inner empty pieces and drops trailing ones, e.g. "RPG,,Card," gives
            // "RPG", "" and "Card", so the double comma shows as an empty tag.
            type_array = type.split(",");
            if(type_array==null){
                type_array=new String[0];
            }
        }

        final List<String> tag_list=new ArrayList<>();
        for(int i=0;i<type_array.length;i++){
            tag_list.add(type_array[i]);
        }

        tagFlowLayout.setAdapter(new TagAdapter<String>(tag_list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_game_tag_child, tagFlowLayout, false);
                tv.setText(s);
                // A new random color is picked each time the adapter builds a tag view, so the
                // same tag can change color when the tags are rebuilt.
                Random random=new Random();
                // The corner radius is 7dp converted to pixels.
                tv.setBackgroundDrawable(getDrawable(getContext(), SizeUtil.Dp2Px(getContext(),7), colors[random.nextInt(colors.length)]));
                return tv;
            }
        });
    }




    /**
     * Builds a rounded solid background; the radius is in pixels and the color is a resource id
     * resolved through the context.
     */
    public static Drawable getDrawable(Context context, int radius, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(radius);
        gd.setColor(context.getResources().getColor(color));
        return gd;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
