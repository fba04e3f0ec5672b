package com.brasaren.gameapp.model;

/**
 * Reply of one page of exchange records.
 */
public class ExchangeHistoryModel extends BaseModel {
    private ExchangeRecordData data;

    public ExchangeRecordData getData() {
        return data;
    }
}
