/*
 * A plain holder of four int counters. Each has a getter and a setter with no checks, so negative
 * values are accepted.
 */
package dev.sunshine.song.shop.data.model;

public class OrderTypeCountInfo {
    /**
     * All four counters are set to 0 explicitly. This matches the Java default, so a count that
     * was never set reads as zero.
     */
    private int nopaycount = 0;
    private int pendingcount = 0;
    private int pickcount = 0;
    private int surecount = 0;
    public int getNopaycount() {
        return nopaycount;
    }
    public void setNopaycount(int nopaycount) {
        this.nopaycount = nopaycount;
    }
    public int getPendingcount() {
        return pendingcount;
    }
    public void setPendingcount(int pendingcount) {
        this.pendingcount = pendingcount;
    }
    public int getPickcount() {
        return pickcount;
    }
    public void setPickcount(int pickcount) {
        this.pickcount = pickcount;
    }
    public int getSurecount() {
        return surecount;
    }
    public void setSurecount(int surecount) {
        this.surecount = surecount;
    }
}
