/*
 * Shows game categories as tappable rows whose text is the category's typename, and hands the
 * tapped category to the listener given at construction.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GameClassifyListModel;

import me.drakeet.multitype.ItemViewProvider;

public class SearchTypeViewBinder
        extends ItemViewProvider<GameClassifyListModel.GameClassify, SearchTypeViewBinder.ViewHolder> {


    /**
     * The field uses the raw IOnClickListener type, so itemClick receives the GameClassify as a
     * plain Object. The listener may be null, in which case taps do nothing.
     */
    private IOnClickListener listener;
    public SearchTypeViewBinder(IOnClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    protected SearchTypeViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The root of item_search_type is cast to TextView at bind time, so it must be a TextView
        // or the cast throws.
        View root = inflater.inflate(R.layout.item_search_type, parent, false);
        SearchTypeViewBinder.ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchTypeViewBinder.ViewHolder holder, @NonNull final GameClassifyListModel.GameClassify name) {

        ((TextView) holder.itemView).setText(name.getTypename());

        // The listener is rebound on every bind, so a reused row reports the category it now
        // shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null){
                listener.itemClick(name);
            }
        });


    }

    /**
     * The holder keeps no fields, because the item view itself is the TextView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }


    }
    /**
     * T is the type of the item passed to itemClick.
     */
    public interface IOnClickListener<T>{

        void itemClick(T data);

    }
}
