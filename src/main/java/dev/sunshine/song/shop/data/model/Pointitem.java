/*
 * A read-only holder of a float points value together with remark and time strings.
 */
package dev.sunshine.song.shop.data.model;

public class Pointitem {
	private float points;
	private String remark;
	private String time;

	public String getTime() {
		return time;
	}
		public String getRemark() {
		return remark;
	}
	public float getPoints() {
		return points;
	}
}
