/*
 * Holds a response whose data wraps a list of Msg entries, and converts that list to and from JSON
 * with Gson. getGson parses a JSON array into a fresh DataBean, then normalizes each entry's
 * titanbeanCeiling and titanbeanFloor. toGson writes only the list back out, in the same array
 * shape that getGson reads, so its output can be fed back in. message and result are plain fields
 * that neither conversion touches.
 */
package com.brasaren.gameapp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class VideoConfig implements Serializable {

    private DataBean data;
    private String message;
    private String result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Serializes only data's msg list, so message and result are not in the output. data must be
     * non-null here, or the call throws NullPointerException.
     */
    public String toGson() {
        return new Gson().toJson(data.getMsg());
    }

    /**
     * Replaces data with a new DataBean built from json. An empty string leaves the current data
     * as it was, and a null argument throws at the equals call.
     */
    public void getGson(String json) {
        if (!json.equals("")) {
            data = new DataBean();

            // The anonymous TypeToken subclass keeps the List<Msg> element type at runtime, so
            // Gson builds Msg objects for each array element.
            data.setMsg(new Gson().fromJson(json, new TypeToken<List<Msg>>() {
            }.getType()));
            // Each Msg is changed in place, so the list stored in data ends up holding the
            // normalized bounds. Only a dot followed by exactly two final digits is removed:
            // "10.5" and "10.123" stay unchanged.
            for (Msg msg : data.getMsg()) {
                // Both bounds must be non-null to be trimmed. If either is missing, both are
                // reset. For example "10.00" becomes "10"; a plain "5" stays as it is.
                if (msg.getTitanbeanCeiling() != null && msg.getTitanbeanFloor() != null) {
                    // drop the two-digit decimal part of both bounds
                    msg.setTitanbeanCeiling(msg.getTitanbeanCeiling().replaceFirst("\\.\\d\\d$", ""));
                    // Already trimmed bounds have no decimal part left, so parsing toGson output
                    // again leaves them as they are.
                    msg.setTitanbeanFloor(msg.getTitanbeanFloor().replaceFirst("\\.\\d\\d$", ""));
                } else {
                    // A half-filled pair, such as ceiling "10" with floor null, ends as "0" and
                    // "0", so the present value is replaced too.
                    msg.setTitanbeanCeiling("0");
                    msg.setTitanbeanFloor("0");
                }

            }

        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing VideoConfig, as getGson's new
     * DataBean() provides.
     */
    public class DataBean {
        List<Msg> msg;

        public List<Msg> getMsg() {
            return msg;
        }

        public void setMsg(List<Msg> msg) {
            this.msg = msg;
        }
    }

    /**
     * Also non-static. The bounds are kept as Strings so that getGson can trim their text.
     */
    public class Msg {
        /**
         * titanbeanCeiling : 10
         * titanbeanFloor : 3
         * describe :
         * advertisType : 6
         * extend :
         * placeCode : tlog
         * advertisPlace : 签到页悬浮区
         * id : 24
         */

        private Integer id;

        private String advertisPlace;
        private String placeCode;
        private String advertisType;
        private String titanbeanCeiling;
        private String titanbeanFloor;
        private String describe;
        private String extend;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAdvertisPlace() {
            return advertisPlace;
        }

        public void setAdvertisPlace(String advertisPlace) {
            this.advertisPlace = advertisPlace;
        }

        public String getPlaceCode() {
            return placeCode;
        }

        public void setPlaceCode(String placeCode) {
            this.placeCode = placeCode;
        }

        public String getAdvertisType() {
            return advertisType;
        }

        public void setAdvertisType(String advertisType) {
            this.advertisType = advertisType;
        }

        public String getTitanbeanCeiling() {
            return titanbeanCeiling;
        }

        public void setTitanbeanCeiling(String titanbeanCeiling) {
            this.titanbeanCeiling = titanbeanCeiling;
        }

        public String getTitanbeanFloor() {
            return titanbeanFloor;
        }

        public void setTitanbeanFloor(String titanbeanFloor) {
            this.titanbeanFloor = titanbeanFloor;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }
    }
}
