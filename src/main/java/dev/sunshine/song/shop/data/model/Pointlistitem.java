/*
 * A read-only holder of an int points value together with remark and time strings. It has no
 * setters.
 */
package dev.sunshine.song.shop.data.model;

public class Pointlistitem {
	private int points;
	private String remark;
	private String time;

	public int getPoints() {
		return points;
	}
		public String getRemark() {
		return remark;
	}
	
	
	public String getTime() {
		return time;
	}
}
