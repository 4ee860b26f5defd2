/*
 * Mutable event holder for one FurnType, filled through setFurnType after construction and read by
 * subscribers.
 */
package dev.sunshine.song.shop.eventbus.event;

import dev.sunshine.song.shop.data.model.FurnType;

/**
 * 点击类型事件
 */
public class EventFurnType{
    private FurnType furnType;

    public FurnType getFurnType() {
        return furnType;
    }

    public void setFurnType(FurnType furnType) {
        this.furnType = furnType;
    }
}
