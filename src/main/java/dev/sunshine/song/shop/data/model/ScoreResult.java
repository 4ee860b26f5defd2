/*
 * A read-only holder of a single int score, which reads 0 until it is set by other means.
 */
package dev.sunshine.song.shop.data.model;

public class ScoreResult {
	private int score;
	public int getScore() {
		return score;
	}
	
	
	
}
