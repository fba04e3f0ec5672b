/*
 * Score summary built once by its constructor and read through getters. It has the same field
 * names as the summary in CommentBeanList.DataBean, so those values can be copied across getter by
 * getter.
 */
package com.brasaren.gameapp.model;

/**
 * Score summary row shown above the comments.
 */
public class CommentTop {
    private float total_score;
    private float star1;
    private float star2;
    private float star3;
    private float star4;
    private float star5;

    /**
     * The arguments are six floats in the order total, star1 to star5; swapping two of them still
     * compiles, so callers must keep this order.
     */
    public CommentTop(float total_score, float star1, float star2, float star3, float star4, float star5) {
        this.total_score = total_score;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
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
}
