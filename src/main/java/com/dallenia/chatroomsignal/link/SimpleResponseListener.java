package com.dallenia.chatroomsignal.link;

/**
 * Owner of the DataSend*Action callbacks; they call none of its members.
 */
public interface SimpleResponseListener {
}
