package com.dalteren.yunbao.plugin;

/**
 * The media's side of paying with its own tickets inside a plugin page; called on the main thread.
 */
public interface OnTicketCheckListener {

    /**
     * @param id  the ticket kind the page wants to spend
     * @param num how many it wants to spend
     * @return how many of them the user holds, sent back to the page
     */
    int canAfford(String id, int num);

    /**
     * The page has spent tickets under an order; the media takes them off the user.
     */
    void checkReceipt(int pluginId, String order, String id, int num);
}
