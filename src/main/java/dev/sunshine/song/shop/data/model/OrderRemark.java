/*
 * Process-wide static slots for a remark string and four Order objects. Any code may read or
 * overwrite them, and the last write wins.
 */
package dev.sunshine.song.shop.data.model;

import dev.sunshine.common.model.Order;

public class OrderRemark {
    public static String orderRemark = "";
    /**
     * Each Order slot starts as null.
     */
    public static Order myDeliveryOrderCache;
    public static Order pichUpGoodsOrderCache;
    public static Order moveInstallOrderCache;
    public static Order furnitureInstallOrderCache;
}
