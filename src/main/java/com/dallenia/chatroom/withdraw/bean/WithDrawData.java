/*
 * Response model for the withdraw screen: head holds the result code and message, data the coin
 * balance and the name-and-coin entries.
 */
package com.dallenia.chatroom.withdraw.bean;

import java.util.List;

public class WithDrawData {

  public Head head;
  public Data data;

  public static class Data {

    public int goldenCoin;
    public List<WithDrawBean> withdrawList;
  }

  public static class Head {

    public int status;
    public long time;
    public int code;
    public String msg;
  }

  public static class WithDrawBean {

    public String name;
    public int coin;
  }
}
