/*
 * Moves one list element from fromPosition to toPosition by adjacent swaps, shifting the elements
 * in between by one place: [A,B,C,D] from 0 to 2 gives [B,C,A,D].
 */
package com.brasaren.gameapp.util;

import java.util.Collections;
import java.util.List;

public class CollectUtil {
    public static <T> void swapElement(List<T> data, int fromPosition, int toPosition) {
        if (data == null) {
            throw new IllegalStateException("The list can not be empty...");
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        }
        if (fromPosition > toPosition) {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
    }
}
