/*
 * A read-only holder of an int money value together with remark and time strings. It has no
 * setters.
 */
package dev.sunshine.song.shop.data.model;

public class Voucherlistitem {
	private int money;
	private String remark;
	private String time;
	public int getMoney() {
		return money;
	}
		public String getRemark() {
		return remark;
	}
	public String getTime() {
		return time;
	}
}
