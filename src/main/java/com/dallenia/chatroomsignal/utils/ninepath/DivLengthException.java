/*
 * Unchecked exception whose four constructors each pass their message and cause straight to
 * RuntimeException.
 */
package com.dallenia.chatroomsignal.utils.ninepath;

public class DivLengthException extends RuntimeException {

	public DivLengthException() {
		super();
	}

	public DivLengthException(String detailMessage) {
		super(detailMessage);
	}

	public DivLengthException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DivLengthException(Throwable throwable) {
		super(throwable);
	}

}
