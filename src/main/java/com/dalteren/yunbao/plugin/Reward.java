package com.dalteren.yunbao.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reward that a plugin page hands out, read from the page's JSON:
 * {"type":1|2,"url":"..."}; type 1 is a lottery, 2 a prize, and url the page that shows it.
 */
public class Reward {

    public enum REWARD_TYPE {
        REWARD_TYPE_NONE,
        REWARD_TYPE_LOTTERY,
        REWARD_TYPE_PRIZE
    }

    private REWARD_TYPE type = REWARD_TYPE.REWARD_TYPE_NONE;
    private String url = "";

    /**
     * Text that is not a JSON object gives a reward of type NONE without a url.
     */
    public Reward(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            switch (jsonObject.optInt("type")) {
                case 1:
                    type = REWARD_TYPE.REWARD_TYPE_LOTTERY;
                    break;
                case 2:
                    type = REWARD_TYPE.REWARD_TYPE_PRIZE;
                    break;
                default:
                    type = REWARD_TYPE.REWARD_TYPE_NONE;
                    break;
            }
            url = jsonObject.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public REWARD_TYPE getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
