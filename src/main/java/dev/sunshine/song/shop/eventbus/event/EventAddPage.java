/*
 * Carries one int result code through the event bus, set once at construction and read back with
 * getmResult.
 */
package dev.sunshine.song.shop.eventbus.event;

/**
 * 更改地址
 */
public class EventAddPage {

    private int mResult;

    public EventAddPage(int result) {
        mResult = result;
    }

    public int getmResult() {
        return mResult;
    }
}
