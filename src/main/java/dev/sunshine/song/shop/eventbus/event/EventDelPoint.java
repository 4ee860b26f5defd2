/*
 * Empty marker event: posting an instance is the whole signal, and it carries no data.
 */
package dev.sunshine.song.shop.eventbus.event;

public class EventDelPoint {
}
