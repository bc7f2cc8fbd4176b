/*
 * Variable-id table with the same 53 names and the same values, 0 to 52, as app.core.main.BR. An
 * id is a plain int, so a value taken from one table is read correctly only by code that compares
 * it against a table with the same numbering. The two tables shown match name for name.
 */
package app.core.room;

public class BR {
  /**
   * Zero is the id meaning that all properties changed, and it has the same value in both tables.
   */
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int adapter = 2;

  public static final int item = 3;

  public static final int nickname = 4;

  /**
   * ClickProxy (5) and clickProxy (9) are separate ids even though their names differ only in
   * case. They match at the same numbers in app.core.main.BR.
   */
  public static final int ClickProxy = 5;

  public static final int builder = 6;

  public static final int title = 7;

  public static final int data = 8;

  public static final int clickProxy = 9;

  public static final int dialog = 10;

  public static final int seatIndex = 11;

  public static final int seatStatus = 12;

  public static final int content = 13;

  public static final int viewModel = 14;

  public static final int genderCode = 15;

  public static final int handler = 16;

  public static final int listener = 17;

  public static final int model = 18;

  public static final int visibleFlag = 19;

  public static final int received = 20;

  public static final int activity = 21;

  public static final int mainViewModel = 22;

  public static final int clickHandler = 23;

  public static final int signature = 24;

  public static final int remark = 25;

  public static final int groupSettingListener = 26;

  public static final int itemModel = 27;

  public static final int popInputListener = 28;

  public static final int enabledFlag = 29;

  public static final int chatUserViewModel = 30;

  public static final int popViewModel = 31;

  public static final int presenter = 32;

  public static final int userInfoViewModel = 33;

  public static final int user = 34;

  public static final int userInfo = 35;

  public static final int userPageViewModel = 36;

  public static final int position = 37;

  public static final int mineViewModel = 38;

  public static final int bgmMode = 39;

  public static final int charmInfo = 40;

  public static final int country = 41;

  public static final int countryInfo = 42;

  public static final int gameUserInfo = 43;

  public static final int itemListener = 44;

  public static final int muted = 45;

  public static final int option = 46;

  public static final int rankListener = 47;

  public static final int requested = 48;

  public static final int searchClickHandler = 49;

  public static final int selected = 50;

  public static final int dialogBuilder = 51;

  /**
   * splashViewModel holds the highest id, 52. A name added to this table must keep its number in
   * step with the other table.
   */
  public static final int splashViewModel = 52;
}
