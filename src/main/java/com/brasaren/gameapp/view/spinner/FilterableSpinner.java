/*
 * Opens a dialog with a search field above a list of names. The shown list maps each visible row
 * back to its index in names, and filter rebuilds both it and the adapter whenever the search text
 * changes. A tap uses that index to write the name into the target view, posts a SpinnerEvent with
 * the matching id on the default EventBus, and dismisses the dialog.
 */
package com.brasaren.gameapp.view.spinner;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.gameapp.model.SpinnerEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A pick list with a search field. Picking an entry writes its name into the target view and
 * posts a SpinnerEvent with the entry's id.
 */
public class FilterableSpinner {

    /**
     * names and ids run in step: ids.get(i) belongs to names.get(i).
     */
    public static void Start(Activity activity, TextView target, ArrayList<String> names, ArrayList<String> ids) {
        // Nothing opens for a missing or finishing activity, or without names.
        if (activity == null || activity.isFinishing() || names == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        EditText search = new EditText(activity);
        search.setHint("搜索游戏名称");
        search.setSingleLine(true);
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(activity);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (360 * density)));

        // Visible row position to index in names and ids; filter keeps it in step with the
        // adapter.
        final List<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // An empty keyword lists every name.
        filter(names, "", shown, adapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces around the search text are trimmed before matching.
                filter(names, s.toString().trim(), shown, adapter);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Row positions shift with filtering, so they are translated back to the full list.
            int index = shown.get(position);
            if (target != null) {
                target.setText(names.get(index));
            }
            // The id is null when ids is missing or shorter than names, and the event is still
            // posted.
            String gameId = ids != null && index < ids.size() ? ids.get(index) : null;
            EventBus.getDefault().post(new SpinnerEvent(gameId));
            dialog.dismiss();
        });

        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Case-sensitive substring match. With names ["王者", "王国", "天天"] and keyword "王", shown becomes
     * [0, 1]; tapping row 1 then picks names.get(1). A null name shows only while the keyword is
     * empty.
     */
    private static void filter(List<String> names, String keyword, List<Integer> shown, ArrayAdapter<String> adapter) {
        shown.clear();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            if (keyword.isEmpty() || (name != null && name.contains(keyword))) {
                shown.add(i);
                labels.add(name);
            }
        }
        adapter.clear();
        adapter.addAll(labels);
        adapter.notifyDataSetChanged();
    }
}
