package dev.sunshine.song.shop.data.model;

/**
 * Answer of ServiceOrderImp.moneyPay (paying an order from the balance). Nothing reads a member.
 */
public class MoneyPayInfo {
}
