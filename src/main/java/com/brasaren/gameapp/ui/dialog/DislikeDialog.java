/*
 * A bottom-anchored, full-width dialog that lists an ad's FilterWord objects. The list is built in
 * onCreate, so the words must be supplied at construction. The click callback can be set before or
 * after the dialog is shown, because it is read at click time.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.brasaren.gameapp.R;

import java.util.List;

/**
 * Lets the user give a reason for disliking an ad: one row per filter word of the ad. Picking a
 * row reports that word to the OnDislikeItemClick and closes the dialog.
 */
public class DislikeDialog extends Dialog {

    private final List<FilterWord> words;
    private OnDislikeItemClick onDislikeItemClick;

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context, R.style.dialog_bg_style);
        this.words = words;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dislike);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("不感兴趣的原因");
        ListView listView = findViewById(R.id.listView);
        // ArrayAdapter shows each FilterWord through its toString(), so the row text depends on
        // that class.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, words));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onDislikeItemClick != null) {
                // The row position indexes the words list directly, because the adapter holds that
                // same list in the same order.
                onDislikeItemClick.onItemClick(words.get(position));
            }
            // Dismisses even when no callback is set, so a tap always closes the dialog.
            dismiss();
        });

        Window window = getWindow();
        // Bottom gravity together with MATCH_PARENT width makes the dialog a sheet along the
        // bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }
}
