/*
 * Unchecked exception type with the four standard RuntimeException constructors, each passing its
 * message and cause straight to the superclass.
 */
package com.dallenia.chatroomsignal.utils.ninepath;

public class ChunkNotSerializedException extends RuntimeException {

	public ChunkNotSerializedException() {
		super();
	}

	public ChunkNotSerializedException(String detailMessage) {
		super(detailMessage);
	}

	public ChunkNotSerializedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ChunkNotSerializedException(Throwable throwable) {
		super(throwable);
	}

}
