package dev.sunshine.common.model;

import java.util.List;

/**
 * One page of orders; count is the server's total.
 */
public class OrderList {

    private int count;
    private List<Order> list;

    public int getCount() {
        return count;
    }

    public List<Order> getList() {
        return list;
    }
}
