/*
 * A serializable wrapper whose data is one RechargeModel, with an int result and a String message.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;

public class RechargeBean implements Serializable {

    public RechargeModel data;
    public String message;
    public int result;

    public static class RechargeModel implements Serializable {

        public String desor;
        public int id;
        public String name;
        /**
         * A boxed Double, so it can be null, and unboxing it then throws.
         */
        public Double rate;
        public String num;
        public long update_time;
    }
}
