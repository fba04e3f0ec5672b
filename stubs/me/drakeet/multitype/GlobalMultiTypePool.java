// Stand-in for MultiType 2.x (not served by any registry): written from this project's calls; item classes and their providers registered once for the whole app, copied into an adapter by applyGlobalMultiTypePool().
package me.drakeet.multitype;

import java.util.ArrayList;
import java.util.List;

public final class GlobalMultiTypePool {

    static final List<Class<?>> CLASSES = new ArrayList<>();
    static final List<ItemViewProvider> PROVIDERS = new ArrayList<>();

    private GlobalMultiTypePool() {
    }

    public static synchronized void register(Class<?> clazz, ItemViewProvider provider) {
        int index = CLASSES.indexOf(clazz);
        if (index >= 0) {
            PROVIDERS.set(index, provider);
        } else {
            CLASSES.add(clazz);
            PROVIDERS.add(provider);
        }
    }
}
