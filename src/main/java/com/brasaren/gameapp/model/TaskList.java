/*
 * Holds the task page's groups as plain read-only beans. DataBean is one group: its name, its two
 * drawing codes and its tasks. Each nested ListBean is one task inside that group. Nothing here
 * computes anything; every getter returns its field as stored, so a field never filled reads null
 * for text and lists and 0 for numbers.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Task groups of the task page.
 */
public class TaskList {
    /**
     * One task group. typeCode and showType pick how the group is drawn.
     */
    public static class DataBean {
        private String typeName;
        private int typeCode;
        private int showType;
        /**
         * Tasks of this group; this is null rather than an empty list when it was never set, so
         * code that iterates it must check first.
         */
        private List<ListBean> list;

        public String getTypeName() {
            return typeName;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public int getShowType() {
            return showType;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One task. status 0 is not done; time is a countdown in seconds; conditions is the target as text.
         */
        public static class ListBean {
            private int task_id;
            private String task_code;
            private String task_name;
            private String task_desc;
            /**
             * The rate is kept as text, not as a number, so any arithmetic on it needs parsing
             * first.
             */
            private String rate;
            /**
             * 0 means not done, and an unset int is also 0, so a missing status reads as not done.
             */
            private int status;
            private int task_reward;
            private int cashNums;
            private String conditions;
            private int finishNum;
            /**
             * The countdown is in seconds and reads 0 both when unset and when nothing is left.
             */
            private int time;
            /**
             * game_id is text here, unlike the int task_id.
             */
            private String game_id;
            private String gameIcon;
            private String taskIcon;

            public int getTask_id() {
                return task_id;
            }

            public String getTask_code() {
                return task_code;
            }

            public String getTask_name() {
                return task_name;
            }

            public String getTask_desc() {
                return task_desc;
            }

            public String getRate() {
                return rate;
            }

            public int getStatus() {
                return status;
            }

            public int getTask_reward() {
                return task_reward;
            }

            public int getCashNums() {
                return cashNums;
            }

            public String getConditions() {
                return conditions;
            }

            public int getFinishNum() {
                return finishNum;
            }

            public int getTime() {
                return time;
            }

            public String getGame_id() {
                return game_id;
            }

            public String getGameIcon() {
                return gameIcon;
            }

            public String getTaskIcon() {
                return taskIcon;
            }
        }
    }
}
