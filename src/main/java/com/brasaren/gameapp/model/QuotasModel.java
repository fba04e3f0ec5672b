/*
 * Wraps a list of withdrawal buttons. Each button pairs an amount as text with an int bean count
 * and a selection flag that only the client changes.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Withdrawal amount buttons. isChoosed is the client's selection mark.
 */
public class QuotasModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ButtonsBean> buttons;

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public static class ButtonsBean {
            private String money;
            private int titanBean;
            /**
             * Defaults to false. setChoosed does not clear other buttons, so a single-choice list
             * must unmark the previous button itself.
             */
            private boolean isChoosed;

            public String getMoney() {
                return money;
            }

            public int getTitanBean() {
                return titanBean;
            }

            public boolean isChoosed() {
                return isChoosed;
            }

            public void setChoosed(boolean isChoosed) {
                this.isChoosed = isChoosed;
            }
        }
    }
}
