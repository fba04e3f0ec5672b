// Stand-in for SwipeRecyclerView (not served by any registry): written from this project's calls; a
// RecyclerView whose items open their right-side menu (from the SwipeMenuCreator) when swiped left or
// long-pressed; the menu shows at the item's right end, and a click on a menu item calls the
// OnItemMenuClickListener with the menu bridge and the item's adapter position.
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SwipeRecyclerView extends RecyclerView {

    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator menuCreator;
    private OnItemMenuClickListener menuClickListener;
    private PopupWindow menuWindow;
    private final GestureDetector detector;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                openMenu(e.getX(), e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
                    openMenu(e1.getX(), e1.getY());
                    return true;
                }
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (menuCreator != null) {
                    detector.onTouchEvent(e);
                }
                return false;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    private void openMenu(float x, float y) {
        View child = findChildViewUnder(x, y);
        if (child == null || menuCreator == null || getAdapter() == null) {
            return;
        }
        final int adapterPosition = getChildAdapterPosition(child);
        if (adapterPosition == NO_POSITION) {
            return;
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        menuCreator.onCreateMenu(leftMenu, rightMenu, getAdapter().getItemViewType(adapterPosition));
        // Only the right menu is ever shown in this stub, so items added to leftMenu are dropped;
        // SwipeRecyclerView itself reveals the left menu when an item is swiped to the right.
        if (rightMenu.items.isEmpty()) {
            return;
        }
        closeMenu();
        LinearLayout bar = new LinearLayout(getContext());
        for (int i = 0; i < rightMenu.items.size(); i++) {
            SwipeMenuItem item = rightMenu.items.get(i);
            final SwipeMenuBridge bridge = new SwipeMenuBridge(RIGHT_DIRECTION, i, this::closeMenu);
            View button = createButton(item);
            button.setOnClickListener(v -> {
                if (menuClickListener != null) {
                    menuClickListener.onItemClick(bridge, adapterPosition);
                }
            });
            int height = item.height > 0 ? item.height : child.getHeight();
            bar.addView(button, new LinearLayout.LayoutParams(item.width, height));
        }
        bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // The buttons float in a popup over the item's right end in this stub, whereas
        // SwipeRecyclerView slides the item aside to uncover the menu beneath it as the finger
        // drags.
        menuWindow = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setBackgroundDrawable(new ColorDrawable(0));
        menuWindow.showAsDropDown(child, child.getWidth() - bar.getMeasuredWidth(), -child.getHeight());
    }

    private View createButton(SwipeMenuItem item) {
        LinearLayout button = new LinearLayout(item.context);
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER);
        if (item.background != 0) {
            button.setBackgroundResource(item.background);
        }
        if (item.image != 0) {
            ImageView icon = new ImageView(item.context);
            icon.setImageResource(item.image);
            button.addView(icon);
        }
        if (item.text != null) {
            TextView label = new TextView(item.context);
            label.setText(item.text);
            label.setTextColor(item.textColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            label.setGravity(Gravity.CENTER);
            button.addView(label);
        }
        return button;
    }

    private void closeMenu() {
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
    }
}
