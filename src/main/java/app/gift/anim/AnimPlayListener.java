/*
 * Callbacks a player uses to report a task's start, completion or error.
 */
package app.gift.anim;

public interface AnimPlayListener {

    void onError(AnimTask task);

    void onCompleted(AnimTask task, PlayResult result);

    void onStart(AnimTask task, PlayResult result);
}
