/*
 * Receives the result of each follow or unfollow request for a target, as a success flag.
 */
package app.relation.callback;

public interface FollowCallback {

    void onFollowResult(long targetUid, boolean success);

    void onUnfollowResult(long targetUid, boolean success);
}
