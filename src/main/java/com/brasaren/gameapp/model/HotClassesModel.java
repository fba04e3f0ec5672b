package com.brasaren.gameapp.model;

import java.util.List;

/**
 * The hot types section: a title over the mb2 entries, which the adapter casts back to
 * HomeSubjectModel.DataBean.Mb2Bean.
 */
public class HotClassesModel {
    private String title;
    private List<?> bean;

    public HotClassesModel(String title, List<?> bean) {
        this.title = title;
        this.bean = bean;
    }

    public String getTitle() {
        return title;
    }

    public List<?> getBean() {
        return bean;
    }
}
