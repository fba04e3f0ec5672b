/*
 * Serializable holder of a result string and a list of MyGameModel entries, read directly through
 * public fields.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

public class BaseGameModel implements Serializable {
    public String result;
    public List<MyGameModel> data;
}
