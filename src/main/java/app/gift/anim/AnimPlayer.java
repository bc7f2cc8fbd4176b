/*
 * Plays animation tasks and reports their progress to one set listener.
 */
package app.gift.anim;

public interface AnimPlayer {

    void setPlayListener(AnimPlayListener listener);

    boolean tryPlay(AnimTask item);

    boolean canHandle(AnimTask item);

    void stop();

}
