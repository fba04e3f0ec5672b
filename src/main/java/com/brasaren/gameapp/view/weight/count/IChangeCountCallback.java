package com.brasaren.gameapp.view.weight.count;

/**
 * Told the new number each time a CounterView changes.
 */
public interface IChangeCountCallback {
    void change(int count);
}
