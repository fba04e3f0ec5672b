/*
 * A serializable wrapper for a list of FriendModel items plus String message and result fields.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

public class PublicModel implements Serializable {

    public List<FriendModel> data;
    public String message;
    public String result;

}
