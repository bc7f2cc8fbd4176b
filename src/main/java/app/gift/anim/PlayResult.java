/*
 * Empty marker type passed with start and completion callbacks; it carries no data.
 */
package app.gift.anim;

public class PlayResult {
}
