/*
 * Holds one process-wide, mutable string-to-string map in a static field.
 */
package dev.sunshine.song.shop.ui.page.create;

import java.util.HashMap;

public class OrderMap {
    public static HashMap<String,String> orderMap = new HashMap<String,String>();
}
