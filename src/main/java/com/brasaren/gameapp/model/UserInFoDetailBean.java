/*
 * Wraps a member's details under data, whose getters return the identity state, birth date,
 * underage flag, real name and identity number unchanged.
 */
package com.brasaren.gameapp.model;

/**
 * Member detail: identity check state and birth date.
 */
public class UserInFoDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isIdentity;
        private String dateOfBirth;
        /**
         * This is a boxed Boolean, so it can be null as well as true or false; unboxing a null
         * into a boolean throws NullPointerException.
         */
        private Boolean underage;
        private String realName;
        private String identityNumber;

        public int getIsIdentity() {
            return isIdentity;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public Boolean getUnderage() {
            return underage;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }
    }
}
