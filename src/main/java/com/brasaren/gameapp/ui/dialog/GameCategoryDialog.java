/*
 * Shows a list of GameTopPicModel.DataBean entries as a grid in a dialog pinned to the
 * bottom-right corner, half the screen wide, and passes the tapped position to a
 * GridViewOnItemClick callback. The constructor only stores the context, a height offset and the
 * list. The view is built in onCreate through init. A callback is expected to be registered with
 * setOnClickListener before the first tap reaches the grid.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GameCategoryAdapter;
import com.brasaren.gameapp.model.GameTopPicModel;
import com.brasaren.gameapp.util.CustomClick;

import java.util.List;

public class GameCategoryDialog extends Dialog {

    private final static String TAG = "GameCategoryDialog";
    private Context context;
    private List<GameTopPicModel.DataBean> mData;
    /**
     * Used as an offset subtracted from the screen height in init, not as a width. For example, a
     * 1920 px tall screen and a value of 200 give a 1720 px tall window.
     */
    private int width;

    public GameCategoryDialog(Context context, int width, List<GameTopPicModel.DataBean> list) {
        super(context, R.style.dialog_corner_bg);
        this.context = context;
        this.width = width;
        mData = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_game_more, null);

        setContentView(view);
        GridView gridView = view.findViewById(R.id.grid_view);

        GameCategoryAdapter gameCategoryAdapter = new GameCategoryAdapter(context, mData);
        gridView.setAdapter(gameCategoryAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored whenever CustomClick.onClick() returns false.
                if (!CustomClick.onClick()) return;
                Log.w(TAG, "onItemClick: " + position
                        + ", mData:" + mData.get(position).getTitle());
                // Only the position is handed on, so the callback looks the item up in its own
                // copy of the list.
                click.getItem(position);
            }
        });

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimationRightFade);

        // Combined with the height and width set below, the dialog fills the lower right half of
        // the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Height is the screen minus the given offset, width is half the screen
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        layoutParams.height = d.heightPixels - width;
        // The cast truncates, so a 1081 px wide screen gives a 540 px wide dialog.
        layoutParams.width = (int) (d.widthPixels * 0.5);
        dialogWindow.setAttributes(layoutParams);

    }

    private GridViewOnItemClick click;

    /**
     * Stores the callback used by the grid's item listener and replaces any earlier one.
     */
    public void setOnClickListener(GridViewOnItemClick click) {
        this.click = click;
    }

    public interface GridViewOnItemClick {
        void getItem(int position);
    }


}
