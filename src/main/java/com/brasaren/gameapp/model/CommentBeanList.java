package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of a comment page: the comments, their total count and the score summary. star1..star5
 * are the shares (0..1) of each star count.
 */
public class CommentBeanList extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private float total_score;
        private float star1;
        private float star2;
        private float star3;
        private float star4;
        private float star5;
        private List<Comment> list;

        public int getCount() {
            return count;
        }

        public float getTotal_score() {
            return total_score;
        }

        public float getStar1() {
            return star1;
        }

        public float getStar2() {
            return star2;
        }

        public float getStar3() {
            return star3;
        }

        public float getStar4() {
            return star4;
        }

        public float getStar5() {
            return star5;
        }

        public List<Comment> getList() {
            return list;
        }
    }
}
