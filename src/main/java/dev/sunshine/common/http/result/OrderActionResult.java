package dev.sunshine.common.http.result;

/**
 * Answer of an order action: the order's new status.
 */
public class OrderActionResult {

    private int status;

    public int getStatus() {
        return status;
    }
}
