// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; makes one banner page view and fills it with that page's data.
package com.liang530.views.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
