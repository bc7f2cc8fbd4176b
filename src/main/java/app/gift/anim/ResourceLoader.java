/*
 * Loads a resource for an item and reports the result or error through a Callback.
 */
package app.gift.anim;

public interface ResourceLoader<T> {

    void load(T item, Callback callback);

    void stop();

    interface Callback {

        void onFetched(AnimResource resource);

        void onFailed(Throwable error);

    }
}
