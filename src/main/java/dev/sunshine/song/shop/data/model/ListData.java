/*
 * A generic read-only holder that pairs an int total with a list of T items.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

public class ListData<T> {

    private int total;
    /**
     * There is no setter, so the list stays null unless code writes the field directly.
     */
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }

}
