/*
 * A marker type for share payloads; the sender chooses its behavior from the concrete class.
 */
package app.share.callback;

public interface ShareData {
}
