/*
 * Click callback that passes the position of the tapped item.
 */
package com.brasaren.gameapp.impl;

public interface IBtn {
    void click(int position);
}
