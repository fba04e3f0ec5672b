/*
 * A serializable holder for one list of recycling-statistics entries, so the whole list can travel
 * as a single object.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

public class RecyclerParmBean implements Serializable {
    /**
     * Serializing this holder also requires every ListBean to be Serializable, and both it and its
     * nesting classes implement that interface.
     */
    private List<RecyclingStatisticalListResBean.DataBean.ListBean> listBeans;

    public List<RecyclingStatisticalListResBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<RecyclingStatisticalListResBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
