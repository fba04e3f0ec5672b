/*
 * A Serializable holder for a single public String, towardsUrl, with no methods.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;

public class resExtraModel implements Serializable {

    public String towardsUrl;

}
