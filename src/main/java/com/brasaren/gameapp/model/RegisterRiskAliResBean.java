/*
 * A response with capitalized field names Data, Message, Code and RequestId. Its DataBean holds a
 * double score and a String tags. The accessors read and write these fields directly.
 */
package com.brasaren.gameapp.model;

public class RegisterRiskAliResBean {

    /**
     * The field names begin with capitals while the accessors keep the usual getData/setData form.
     */
    private DataBean Data;
    private String Message;
    /**
     * An int that reads 0 when unset.
     */
    private int Code;
    private String RequestId;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    /**
     * Static nested, so it can be built alone. Unset, score is 0.0 and tags is null.
     */
    public static class DataBean {

        private double score;
        private String tags;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
