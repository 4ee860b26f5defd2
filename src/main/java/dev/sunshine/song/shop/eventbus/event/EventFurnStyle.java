/*
 * Event holding one FurnStyle, which stays null until setFurnStyle is called and is read back with
 * getFurnStyle.
 */
package dev.sunshine.song.shop.eventbus.event;

import dev.sunshine.song.shop.data.model.FurnStyle;

/**
 * 风格受到点击事件
 */
public class EventFurnStyle {

    private FurnStyle furnStyle = null;

    public FurnStyle getFurnStyle() {
        return furnStyle;
    }

    public void setFurnStyle(FurnStyle furnStyle) {
        this.furnStyle = furnStyle;
    }
}
