package dev.sunshine.song.shop.eventbus.event;

/**
 * 刷新账户信息
 */
public class EventAddAccount {
}
