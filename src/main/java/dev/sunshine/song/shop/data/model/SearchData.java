/*
 * Holds one name string. The field is public, so callers can also assign it directly.
 */
package dev.sunshine.song.shop.data.model;

public class SearchData {

	public String getName() {
		return name;
	}

	public String name;

}
