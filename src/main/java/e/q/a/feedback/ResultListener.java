/*
 * Callback that receives one result value of type T.
 */
package e.q.a.feedback;

public interface ResultListener<T> {
    void onResult(T value);
}
