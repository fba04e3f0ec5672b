/*
 * Holds a result of seven fields with plain accessors and no logic. cp_user_token, is_reg and
 * userlist are typed Object, so they accept any value shape, and callers must check the runtime
 * type before casting.
 */
package com.brasaren.gameapp.model;

public class WxCheckPhoneResultBean {

    private String agentgame;
    /**
     * Typed Object rather than String, so whatever value was assigned, whether string, number or
     * map, comes back unchanged and needs a type check before use.
     */
    private Object cp_user_token;
    private Object is_reg;
    private String mem_id;
    private String mobile;
    private String user_token;
    private Object userlist;

    public String getAgentgame() {
        return agentgame;
    }

    public void setAgentgame(String agentgame) {
        this.agentgame = agentgame;
    }

    public Object getCp_user_token() {
        return cp_user_token;
    }

    public void setCp_user_token(Object cp_user_token) {
        this.cp_user_token = cp_user_token;
    }

    public Object getIs_reg() {
        return is_reg;
    }

    public void setIs_reg(Object is_reg) {
        this.is_reg = is_reg;
    }

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public Object getUserlist() {
        return userlist;
    }

    public void setUserlist(Object userlist) {
        this.userlist = userlist;
    }
}
