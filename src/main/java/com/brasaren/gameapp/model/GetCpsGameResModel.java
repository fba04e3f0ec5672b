package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply listing the games that can be applied for.
 */
public class GetCpsGameResModel extends BaseModel {
    private List<ApplyModel> data;

    public List<ApplyModel> getData() {
        return data;
    }
}
