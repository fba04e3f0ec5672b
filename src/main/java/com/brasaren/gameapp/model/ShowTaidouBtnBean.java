/*
 * Holds, under key, a list of name and status pairs. Show an entry only when its status equals 1,
 * so the default 0 hides it.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Exchange entries with their on/off status (1 shows the entry).
 */
public class ShowTaidouBtnBean {
    private List<KeyBean> key;

    public List<KeyBean> getKey() {
        return key;
    }

    public static class KeyBean {
        private String name;
        private int status;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
