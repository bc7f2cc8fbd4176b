/*
 * Holds two integer constants, six and nine, and no logic.
 */
package app.base;

public class StatusCodes  {
    public static final int CODE_SIX = 6;

    public static final int CODE_NINE = 9;
}
