package dev.sunshine.common.model;

/**
 * 订单状态。An instance is one entry of the status filter (id -1 = all); the static methods are
 * the rules the order screens apply to an order's status id.
 */
public class Status {

    public static final int ALL = -1;

    private int id;

    public Status(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Label of a status id; "" for an id with no label (4 is reserved).
     */
    public static String getName(int status) {
        switch (status) {
            case ALL:
                return "全部";
            case 0:
                return "待付款";
            case 1:
                return "待接单";
            case 2:
                return "待取货";
            case 3:
                return "配送中";
            case 5:
                return "待确认";
            case 6:
                return "已完成";
            case 7:
                return "已取消";
            case 8:
                return "已删除";
            default:
                return "";
        }
    }

    public static boolean isAll(int status) {
        return status == ALL;
    }

    /**
     * Unpaid (0) and paid but not yet taken (1) orders can be dropped by the merchant.
     */
    public static boolean cancelable(int orderType, int status) {
        return status == 0 || status == 1;
    }

    public static boolean payed(int status) {
        return status >= 1 && status <= 6;
    }

    /**
     * Delivered by the driver, waiting for the merchant's confirmation.
     */
    public static boolean toConfirm(int status) {
        return status == 5;
    }

    /**
     * Whether an order in this status stays in the order lists (a deleted order does not).
     */
    public static boolean show(int status) {
        return status >= 0 && status <= 7;
    }

    /**
     * A driver has taken the order.
     */
    public static boolean isShowDriverStatus(int status) {
        return status >= 2 && status <= 6;
    }

    /**
     * Finished or cancelled orders offer "再来一单".
     */
    public static boolean isCanAgainCreateOrderStatus(int status) {
        return status == 6 || status == 7;
    }
}
