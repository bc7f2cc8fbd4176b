/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.dallenia.chatroomsignal.link;

/**
 * 网络运行异常
 */
public class NetworkErrorException extends RuntimeException {

  public NetworkErrorException(String msg) {
    super(msg);
  }

}
