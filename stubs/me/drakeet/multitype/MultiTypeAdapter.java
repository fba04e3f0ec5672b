// Stand-in for MultiType 2.x (not served by any registry): written from this project's calls; a RecyclerView adapter over a list of mixed items that gives each item class its own view type and binds it through the provider registered for that class.
package me.drakeet.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<?> items;
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewProvider> providers = new ArrayList<>();
    private LayoutInflater inflater;

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    public void register(Class<?> clazz, ItemViewProvider provider) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            classes.add(clazz);
            providers.add(provider);
        }
    }

    public void applyGlobalMultiTypePool() {
        synchronized (GlobalMultiTypePool.class) {
            for (int i = 0; i < GlobalMultiTypePool.CLASSES.size(); i++) {
                Class<?> clazz = GlobalMultiTypePool.CLASSES.get(i);
                if (!classes.contains(clazz)) {
                    register(clazz, GlobalMultiTypePool.PROVIDERS.get(i));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return indexOf(items.get(position).getClass());
    }

    private int indexOf(Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        // MultiType 2.x throws its own ProviderNotFoundException when no provider matches, where
        // this stub throws IllegalStateException.
        throw new IllegalStateException("no ItemViewProvider registered for " + clazz.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemViewProvider provider = providers.get(viewType);
        return provider.onCreateViewHolder(inflater, parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        providers.get(holder.getItemViewType()).onBindViewHolder(holder, item);
    }
}
