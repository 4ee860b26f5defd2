package dev.sunshine.song.shop.data.model;

/**
 * 预充值: the bill number the payment is made against.
 */
public class PerChargeInfo {

    private String order_num;

    public String getOrder_num() {
        return order_num;
    }
}
