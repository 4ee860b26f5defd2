package dev.sunshine.common.eventbus;

/**
 * Carries the number of unfinished orders shown as a badge on the home tabs.
 */
public class OrderNumRefreshEvent {

    private final int ordercount;

    public OrderNumRefreshEvent(int ordercount) {
        this.ordercount = ordercount;
    }

    public int getOrdercount() {
        return ordercount;
    }
}
