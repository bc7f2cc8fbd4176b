/*
 * Holds the parts of a nine-patch chunk and packs them into the byte layout that NinePatchDrawable
 * reads; createEmptyChunk gives an instance with no divs and no colours, which must be filled
 * before toBytes.
 */
package com.dallenia.chatroomsignal.utils.ninepath;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * A 9.png chunk (stretch ranges, padding, patch colours) in the form NinePatchDrawable reads.
 */
public class NinePatchChunk {
	public ArrayList<Div> xDivs = new ArrayList<>();
	public ArrayList<Div> yDivs = new ArrayList<>();
	public Rect padding = new Rect();
	public int[] colors = new int[0];

	public static NinePatchChunk createEmptyChunk() {
		return new NinePatchChunk();
	}

	/** Serialized as Res_png_9patch: header, two skipped offsets, padding, skipped offset, divs, colours. */
	public byte[] toBytes() {
		if (xDivs.isEmpty() || yDivs.isEmpty()) {
			throw new DivLengthException("a chunk needs x and y divs");
		}
		// Four header bytes, seven ints, two ints per div and one per colour: one x div, one y div
		// and nine colours give 4 + 28 + 16 + 36 = 84 bytes.
		int size = 4 + 7 * 4 + (xDivs.size() + yDivs.size()) * 2 * 4 + colors.length * 4;
		ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
		buffer.put((byte) 1);
		// The counts are of ints, two per div, and each one is written into a single byte.
		buffer.put((byte) (xDivs.size() * 2));
		buffer.put((byte) (yDivs.size() * 2));
		buffer.put((byte) colors.length);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(padding.left);
		buffer.putInt(padding.right);
		buffer.putInt(padding.top);
		buffer.putInt(padding.bottom);
		buffer.putInt(0);
		for (Div div : xDivs) {
			buffer.putInt(div.start);
			buffer.putInt(div.stop);
		}
		for (Div div : yDivs) {
			buffer.putInt(div.start);
			buffer.putInt(div.stop);
		}
		for (int color : colors) {
			buffer.putInt(color);
		}
		return buffer.array();
	}
}
