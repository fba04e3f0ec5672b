package com.brasaren.gameapp.model;

/**
 * 纯粹用于标志
 * 列表分割线
 */
public class SplitLine {
    /**
     * 用于标记
     */
    public SplitLine() {

    }
}
