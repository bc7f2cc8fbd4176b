/*
 * A listener for the result of a share; a failure delivers a short reason code.
 */
package app.share.callback;

public interface ShareCallback {
    public void onSuccess();

    public void onFailure(String reason);
}
