// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; an adapter that a refresh helper can hand loaded data to and ask about.
package com.liang530.views.refresh.mvc;

public interface IDataAdapter {

    void notifyDataChanged(Object data, boolean isRefresh);

    Object getData();

    boolean isEmpty();
}
