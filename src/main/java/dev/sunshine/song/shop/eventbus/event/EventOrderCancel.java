package dev.sunshine.song.shop.eventbus.event;

/**
 * 订单取消
 */
public class EventOrderCancel {
}
