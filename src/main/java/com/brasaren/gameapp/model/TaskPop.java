/*
 * Describes one popup card as title, name, description and icon text. The outer class and DataBean
 * have no fields of their own; they only nest ListBean.
 */
package com.brasaren.gameapp.model;

/**
 * Task cards shown in a popup.
 */
public class TaskPop {
    public static class DataBean {
        public static class ListBean {
            private String title;
            private String name;
            private String desc;
            private String icon;

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
