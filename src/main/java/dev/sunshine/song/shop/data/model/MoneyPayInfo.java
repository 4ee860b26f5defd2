package dev.sunshine.song.shop.data.model;

/**
 * Answer of ServiceOrderImp.moneyPay: the bill a third-party payment of an order is made against.
 * ActivityPay hands its number and amount (in cents) to PayManager.
 */
public class MoneyPayInfo {

    private String order_num;
    private int money;

    public String getOrder_num() {
        return order_num;
    }

    public int getMoney() {
        return money;
    }
}
