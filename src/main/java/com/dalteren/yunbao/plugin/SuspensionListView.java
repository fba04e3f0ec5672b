/*
 * A RelativeLayout added to the WindowManager that shows a panel of named icon buttons: three per
 * row along the bottom edge in portrait, or three per column along the right edge in landscape.
 * setListData sizes the panel from the screen, adds a background and one hidden item per entry,
 * and starts image downloads. Their results reach mHanler, which sets each image and reveals an
 * item when its icon arrives. push and pull slide the panel in and out and toggle isShowing;
 * outside up-touches while showing, and item taps, go to the listener. setListData must precede
 * push, pull and destroy, because it creates animLayout.
 */
package com.dalteren.yunbao.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteren.yunbao.utils.ConfigurationTools;
import com.dalteren.yunbao.utils.DeviceUtil;
import com.dalteren.yunbao.utils.ImgDownloadManager;
import com.dalteren.yunbao.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuspensionListView extends RelativeLayout {

    /**
     * Message codes for mHanler: an item icon, and the background for portrait or landscape.
     */
    private static final int MSG_WHAT_FLAG_IMG_ICON = 1000;
    private static final int MSG_WHAT_FLAG_IMG_BG_V = 1001;
    private static final int MSG_WHAT_FLAG_IMG_BG_H = 1002;

    /**
     * These sizes are static but reassigned by every constructor, so all instances share the
     * values computed from the latest context.
     */
    private static int      ITEM_SIZE;
    private static int      ICON_SIZE;
    private static int      MARGIN;
    /**
     * Items per row in portrait, or per column in landscape.
     */
    private static final int LINE_MAX_COUNT         = 3;
    private RelativeLayout  animLayout;
    private Context         context;
    private onSuspensionListViewClickListener listener;
    private WindowManager   windowManager;
    private WindowManager.LayoutParams wmParams;
    private boolean         isShowing;
    /**
     * Panel bounds computed in setListData; onTouchEvent tests up-touches against them.
     */
    private int             top;
    private int             left;
    private int             right;
    private int             bottom;
    private int             width;
    private int             height;


    public SuspensionListView(Context context) {
        super(context);
        this.context = context;
        ITEM_SIZE = (int) Utils.px2dip(context,86);
        ICON_SIZE = (int) Utils.px2dip(context,60);
        MARGIN    = (int) Utils.px2dip(context,10);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
        wmParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input with the window beneath, and
        // FLAG_WATCH_OUTSIDE_TOUCH lets touches outside this window be reported as ACTION_OUTSIDE.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // The window is attached at construction, before any content exists. It stays hidden and
        // counts as not showing until push.
        setVisibility(View.INVISIBLE);
        windowManager.addView(this, wmParams);
        isShowing = false;
    }

    public void setOnSuspensionListViewClickListener(onSuspensionListViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new animLayout and adds it as one more child, leaving earlier ones in
     * place; mHanler then works only on the newest.
     */
    public void setListData(JSONArray dataList,String imgUrl) {

        int size = dataList.length();
        // Number of rows (portrait) or columns (landscape), rounded up: 7 entries give 6/3+1 = 3.
        // Integer division truncates toward zero, so an empty list gives (-1)/3+1 = 1.
        int temp = (size - 1) / LINE_MAX_COUNT + 1;
        RelativeLayout.LayoutParams itemLayoutParams = null;
        animLayout = new RelativeLayout(context);

        ImageView bgIv = new ImageView(context);

        Rect r = DeviceUtil.getScreenSize(context);
        int direction;
        int space;
        if (ConfigurationTools.isPortrait(context)) {
            width = r.right - r.left;
            // Items plus a MARGIN before, between and after them: with three rows, 3*ITEM_SIZE +
            // 4*MARGIN.
            height = ITEM_SIZE * temp + MARGIN * (temp + 1);

            left = r.left;
            right = r.right;
            top = r.bottom - height;
            bottom = r.bottom;

            direction = ALIGN_PARENT_BOTTOM;

            // Equal gap around three items across the width: if width were 1080 and ITEM_SIZE 86,
            // the gap is (1080-258)/4 = 205.
            space = (width -  ITEM_SIZE * LINE_MAX_COUNT) / (LINE_MAX_COUNT + 1);

            // On failure, the URL is handed to Utils.getDrawableWithUrl with the same handler and
            // message code, so both paths end in mHanler.
            ImgDownloadManager.getInstance(context).download("suspension_plugin_list_bg", imgUrl, new ImgDownloadManager.DownloadListener() {
                @Override
                public void onDownloadSuccess(Drawable drawable) {
                    Message msg = new Message();
                    msg.what = MSG_WHAT_FLAG_IMG_BG_V;
                    msg.obj = drawable;
                    mHanler.sendMessage(msg);
                }

                @Override
                public void onDownloadFailed(String url) {
                    Utils.getDrawableWithUrl(url, mHanler, MSG_WHAT_FLAG_IMG_BG_V);
                }
            });

        } else {

            // Landscape mirrors portrait: the width follows the column count, and the panel spans
            // the full height at the right edge.
            width = ITEM_SIZE * temp + MARGIN * (temp + 1);
            height = r.bottom - r.top;
            
            left = r.right - width;
            right = r.right;
            top = r.top;
            bottom = r.bottom;

            direction = ALIGN_PARENT_RIGHT;

            space = (height - ITEM_SIZE * LINE_MAX_COUNT) / (LINE_MAX_COUNT + 1);
            ImgDownloadManager.getInstance(context).download("suspension_plugin_list_bg", imgUrl, new ImgDownloadManager.DownloadListener() {
                @Override
                public void onDownloadSuccess(Drawable drawable) {
                    Message msg = new Message();
                    msg.what = MSG_WHAT_FLAG_IMG_BG_H;
                    msg.obj = drawable;
                    mHanler.sendMessage(msg);
                }

                @Override
                public void onDownloadFailed(String url) {
                    Utils.getDrawableWithUrl(url, mHanler, MSG_WHAT_FLAG_IMG_BG_H);
                }
            });
        }

        // The window fills the screen, so onTouchEvent also receives touches outside the panel;
        // the panel itself is only width by height.
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        bgIv.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        bgIv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The background must stay child 0 of animLayout. The handler reads it there, and finds
        // item i by its tag.
        animLayout.addView(bgIv);

        // direction pins animLayout to the bottom (portrait) or right (landscape) edge of this
        // full-screen view.
        LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(direction);
        addView(animLayout, params);

        for (int i = 0; i < size; i++) {
            RelativeLayout itemLayout = new RelativeLayout(context);
            itemLayoutParams = new RelativeLayout.LayoutParams(ITEM_SIZE, ITEM_SIZE);
            // Hidden until mHanler receives its icon, so an entry whose icon never loads stays
            // invisible.
            itemLayout.setVisibility(View.INVISIBLE);
            itemLayout.setTag(i);
            try {
                JSONObject jsonObj = dataList.getJSONObject(i);
                final int index = i;
                // Writes "index" into the caller's entry object; the click listener reads it back
                // as the position.
                jsonObj.put("index",index);

                final Button icon = new Button(context);
                icon.setTag(jsonObj);
                // The cache key carries the index, so each icon is stored separately.
                ImgDownloadManager.getInstance(context).download("suspension_plugin_icon" + index, jsonObj.getString("icon"), new ImgDownloadManager.DownloadListener() {
                    @Override
                    public void onDownloadSuccess(Drawable drawable) {
                        Message msg = new Message();
                        msg.arg1 = index;
                        msg.what = MSG_WHAT_FLAG_IMG_ICON;
                        msg.obj = drawable;
                        mHanler.sendMessage(msg);
                    }

                    @Override
                    public void onDownloadFailed(String url) {
                        Utils.getDrawableWithUrl(url, mHanler, MSG_WHAT_FLAG_IMG_ICON, index);
                    }
                });
                icon.setOnClickListener(mClick);
                TextView name = new TextView(context);
                name.setTextColor(Color.WHITE);
                name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                name.setText(jsonObj.optString("name"));
                name.setGravity(Gravity.CENTER);

                RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
                RelativeLayout.LayoutParams nameLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iconLayoutParams.addRule(CENTER_HORIZONTAL);
                nameLayoutParams.addRule(CENTER_HORIZONTAL);
                nameLayoutParams.topMargin = ICON_SIZE + (int)Utils.px2dip(context,4);

                // x is the slot within a row and y is the row. For i = 4, x = 1 and y = 1, so in
                // portrait leftMargin = ITEM_SIZE + 2*space and topMargin = ITEM_SIZE + 2*MARGIN;
                // landscape swaps the two axes.
                int x = i % 3;
                int y = i / 3;

                int space2 = ITEM_SIZE;
                int totalSpace = MARGIN;

                if (ConfigurationTools.isPortrait(context)) {
                    itemLayoutParams.leftMargin = space2 * x + (x + 1) * space;
                    itemLayoutParams.topMargin = space2 * y + (y + 1) * totalSpace;
                } else {
                    itemLayoutParams.leftMargin = space2 * y + (y + 1) * totalSpace;
                    itemLayoutParams.topMargin = space2 * x + (x + 1) * space;
                }

                itemLayout.addView(icon, iconLayoutParams);
                itemLayout.addView(name, nameLayoutParams);
                animLayout.addView(itemLayout, itemLayoutParams);

            } catch (JSONException e) {
                // An entry that fails, such as one lacking "icon", is not added. Because later
                // slots still use i, its grid cell stays empty.
                e.printStackTrace();
            }
        }
        // Applies the MATCH_PARENT size to the window added in the constructor.
        windowManager.updateViewLayout(this, wmParams);
    }
    
    @SuppressLint("HandlerLeak")
    private final Handler mHanler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if(msg.what == MSG_WHAT_FLAG_IMG_ICON){
                // Each item is tagged with its list index.
                RelativeLayout item = (RelativeLayout) animLayout.findViewWithTag(msg.arg1);
                // The icon is child 0 because it was added before the name label.
                final Button icon = (Button)item.getChildAt(0);
                    icon.setBackground((Drawable) msg.obj);
                RelativeLayout parent = (RelativeLayout) icon.getParent();
                parent.setVisibility(View.VISIBLE);
            }else if(msg.what == MSG_WHAT_FLAG_IMG_BG_V){
                if(msg.obj != null){
                    // Portrait backgrounds are rotated by 90 degrees first; the cast requires the
                    // drawable to be a BitmapDrawable.
                    Bitmap bitmap = Utils.rotateBitmap(((BitmapDrawable)msg.obj).getBitmap(),90);
                    if (bitmap != null && animLayout != null) {
                        ImageView bgimg = (ImageView)animLayout.getChildAt(0);
                        bgimg.setBackground(new BitmapDrawable(getResources(), bitmap));
                    }
                }
            }else if(msg.what == MSG_WHAT_FLAG_IMG_BG_H){
                // Landscape backgrounds are used unchanged.
                if(msg.obj != null){
                    if(animLayout != null){
                        ImageView bgimg = (ImageView)animLayout.getChildAt(0);
                        bgimg.setBackground((Drawable) msg.obj);
                    }
                }
            }

        }

    };

    private OnClickListener mClick = new OnClickListener() {

        public void onClick(View v) {
            // The tag is the entry JSON set when the item was built, including its "index".
            JSONObject jsonSetting = (JSONObject) v.getTag();
            if (listener != null) {
                int position = jsonSetting.optInt("index");
                listener.onSuspensionListViewItemClick(SuspensionListView.this, jsonSetting, position);
            }
        }
    };

    public boolean onTouchEvent(MotionEvent event) {
        // Every up-touch is consumed here; one outside the panel is reported only while isShowing.
        // Other actions get the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect r = new Rect();
            r.set(left, top, right, bottom);
            // Rect.contains excludes the right and bottom edges.
            if (!r.contains(x, y)) {
                if (listener != null && isShowing) {
                    listener.onSuspensionListViewOutSideClick(SuspensionListView.this);
                }
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Slides the panel in from one full panel size beyond its edge (from below in portrait, from
     * the right in landscape) over 200 ms. The view is made visible right after the animation
     * starts.
     */
    public void push() {
        Utils.LogPoint(context, "show_list", null);
        isShowing = true;
        TranslateAnimation mShowAction;
        if (ConfigurationTools.isPortrait(context)) {
            mShowAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            mShowAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
        }

        // No fill is kept; the panel ends at its laid-out place either way.
        mShowAction.setFillAfter(false);
        mShowAction.setDuration(200);
        animLayout.startAnimation(mShowAction);
        setVisibility(View.VISIBLE);

        mShowAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    /**
     * Slides the panel out the opposite way. isShowing is cleared at once, so outside touches
     * during the slide are not reported, while the view turns invisible only when the animation
     * ends.
     */
    public void pull() {
        TranslateAnimation mHideAction;
        if (ConfigurationTools.isPortrait(context)) {

            mHideAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
        } else {
            mHideAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
        }

        mHideAction.setFillAfter(false);
        mHideAction.setDuration(200);
        animLayout.startAnimation(mHideAction);
        mHideAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                try {
                    if (SuspensionListView.this != null) {
                        SuspensionListView.this.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });
        isShowing = false;
    }

    /**
     * Removing the view from the WindowManager requires it to still be attached, so this can run
     * only once per view.
     */
    public void destroy() {
        animLayout.clearAnimation();
        windowManager.removeView(this);
    }

    /**
     * Callbacks for an up-touch outside the visible panel, and for a tap on an item with its entry
     * JSON and "index".
     */
    public interface onSuspensionListViewClickListener {
        void onSuspensionListViewOutSideClick(SuspensionListView view);
        void onSuspensionListViewItemClick(SuspensionListView view, JSONObject jsonObj, int position);
    }
}
