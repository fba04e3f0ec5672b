/*
 * Parses strings of day:rewardId pairs, with any text between pairs, into a list of days or a map
 * from day to reward id.
 */
package com.brasaren.gameapp.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUtil {
    //正则表达式的规则部分
    private static final String pattern = "(\\d{0,9}):(\\d{0,9})";
    //生成pattern类的实例化，用来确定规则
    private static Pattern patterns = Pattern.compile(pattern);

    /**
     * Collects the day of each pair in order, keeping duplicates: "1:101,2:102" gives [1, 2]. Each
     * side needs at least one digit, because an empty group makes parseInt throw.
     */
    public static List<Integer> initData(String str) {
        List<Integer> resultItems = new ArrayList<>();
        Matcher matcher = patterns.matcher(str);
        while(matcher.find()){
            resultItems.add(Integer.parseInt(matcher.group(1)));
        }
        return resultItems;
    }

    public static Map<Integer,Integer> getReward(String str) {
        Map<Integer,Integer> rewards = new HashMap<>();
        Matcher matcher = patterns.matcher(str);
        while(matcher.find()){
            Integer day = Integer.parseInt(matcher.group(1));
            Integer rewardId = Integer.parseInt(matcher.group(2));
            // A repeated day keeps the reward id of its last pair.
            rewards.put(day, rewardId);
        }
        return rewards;
    }

    public static Integer getGoodsId(int day, String str) {
        // A day with no pair returns -1, e.g. day 3 in "1:101,2:102"; the string is parsed again
        // for the found case.
        if (getReward(str).get(day) == null) {
            return -1;
        }
       return getReward(str).get(day);
    }
}
