/*
 * Describes a member's sub-accounts in one game. The outer class declares no fields, so reading
 * starts at DataBean, whose list holds one ListBean per sub-account. Each ListBean has its charge,
 * its mg_mem_id and a nested role that holds the server name.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Sub-accounts of the member in one game.
 */
public class MyAccountBean {
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            /**
             * charge is text, so parse it before any arithmetic.
             */
            private String charge;
            private String mg_mem_id;
            /**
             * roleInfo stays null when a reply omits it, so check it before calling getServername.
             */
            private RoleInfoBean roleInfo;

            public String getId() {
                return id;
            }

            public String getCharge() {
                return charge;
            }

            public String getMg_mem_id() {
                return mg_mem_id;
            }

            public RoleInfoBean getRoleInfo() {
                return roleInfo;
            }

            public static class RoleInfoBean {
                private String servername;

                public String getServername() {
                    return servername;
                }
            }
        }
    }
}
