/*
 * Models a withdrawal response made of result, message and data, where data's msg list holds
 * DataBean options. data and its list start as empty objects, so getData().getMsg() on a fresh
 * instance gives an empty list rather than null. A DataBean can be built from a
 * WithdrawalBean.DataBean.MsgBean or from explicit values. It also tracks a chosen flag and a
 * types list that is created only when first asked for.
 */
package com.brasaren.gameapp.model;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalList {

    /**
     * Created eagerly, so callers need no null check unless setData(null) replaces it.
     */
    private Msg data = new Msg();


    public Msg getData() {
        return data;
    }

    public void setData(Msg data) {
        this.data = data;
    }

    /**
     * message : success
     * result : 0
     */

    private String message;
    private String result;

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
     * A non-static inner class, so each Msg belongs to an enclosing WithdrawalList instance.
     */
    public class Msg {
        List<DataBean> msg = new ArrayList<>();

        public List<DataBean> getMsg() {
            return msg;
        }

        public void setMsg(List<DataBean> msg) {
            this.msg = msg;
        }
    }


    public static class DataBean {
        /**
         * type : -1
         * id : 8
         * money : 3000
         * titanBean : 3000
         */


        public int type;
        public int id;
        public String money;
        public String titanBean;
        public String remarks;
        public String condition;
        public boolean isChoosed;
        public List<WithdrawalIntId> types ;

        /**
         * Reads the remarks field. The accessor name drops the trailing s, so getRemark and
         * setRemark are the pair for remarks.
         */
        public String getRemark()
        {
            return remarks;
        }

        public void setRemark(String remark)
        {
            this.remarks = remark;
        }


        /**
         * If types is null, this creates an empty list and stores it before returning. The result
         * is never null, and items added to it stay on this DataBean.
         */
        public List<WithdrawalIntId> getTypes()
        {
            if(types ==null)
            {
                types = new ArrayList<>();
            }
            return types;
        }

        public void setTypes(List<WithdrawalIntId> types)
        {
            this.types = types;
        }

        public boolean isChoosed() {
            return isChoosed;
        }

        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitanBean() {
            return titanBean;
        }

        public void setTitanBean(String titanBean) {
            this.titanBean = titanBean;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Integer.parseInt throws NumberFormatException when the bean's id is not a decimal
         * integer: "8" gives 8, while "" or null fails. type is always -1, and condition, remarks
         * and types stay null.
         */
        public DataBean(WithdrawalBean.DataBean.MsgBean bean) {
            id = Integer.parseInt(bean.getId());
            money = bean.getMoney();
            titanBean = bean.getTai();
            type = -1;
        }





        /**
         * Sets every field except isChoosed and types. The shorter constructors below leave the
         * fields they omit at null or 0: the five-argument form leaves titanBean null, and the
         * three-argument form leaves id at 0.
         */
        public DataBean(int id, int type, String condition, String money, String remark, String titanBean) {
            this.id = id;
            this.type = type;
            this.condition = condition;
            this.money = money;
            this.remarks = remark;
            this.titanBean = titanBean;
        }

        public DataBean(int id, int type, String condition, String money, String remark) {
            this.id = id;
            this.type = type;
            this.condition = condition;
            this.money = money;
            this.remarks = remark;
        }

        public DataBean(int type, String money, String remark) {
            this.type = type;
            this.money = money;
            this.remarks = remark;
        }

        public DataBean(int type, String money, String remark, String titanBean) {
            this.type = type;
            this.money = money;
            this.remarks = remark;
            this.titanBean = titanBean;
        }

    }
}
