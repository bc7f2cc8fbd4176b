package com.dallenia.chatroomsignal.utils.ninepath;

/**
 * One stretchable range of a 9.png axis: from start up to stop.
 */
public class Div {
	public int start;
	public int stop;

	public Div(int start, int stop) {
		this.start = start;
		this.stop = stop;
	}
}
