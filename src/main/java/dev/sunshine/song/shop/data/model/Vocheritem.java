/*
 * A read-only holder of a float money value together with remark and time strings. It has no
 * setters.
 */
package dev.sunshine.song.shop.data.model;

public class Vocheritem {
	private float money;
	private String remark;
	private String time;
	public float getMoney() {
		return money;
	}
		public String getRemark() {
		return remark;
	}
	public String getTime() {
		return time;
	}
}
