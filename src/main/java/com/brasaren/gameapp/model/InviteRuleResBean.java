package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of the invite rule texts. Each entry has a type, a position ("poition") that says where
 * it is shown, a title and its text.
 */
public class InviteRuleResBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String type;
            private String poition;
            private String title;
            private String value;

            public String getType() {
                return type;
            }

            public String getPoition() {
                return poition;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
