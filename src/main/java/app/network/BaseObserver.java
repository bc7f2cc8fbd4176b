/*
 * Wraps the RxJava Observer callbacks in final methods that keep the subscription's Disposable in
 * an optional CompositeDisposable while the stream is live. Each final method does this
 * bookkeeping and then forwards to a lowercase hook (onnext, onsubscribe, onThrowable, oncomplete)
 * for subclasses. With no container, only the forwarding happens.
 */
package app.network;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    private CompositeDisposable rxDisposable;
    /**
     * Set in onSubscribe so that onError and onComplete can later take the same entry out of the
     * container.
     */
    private Disposable disposable;

    public BaseObserver() {
    }

    public BaseObserver(CompositeDisposable rxDisposable) {
        this.rxDisposable = rxDisposable;
    }

    public CompositeDisposable getRxDisposable() {
        return this.rxDisposable;
    }

    @Override
    public final void onNext(T result) {
        onnext(result);
    }

    public abstract void onnext(T result);

    public void oncomplete() {
    }

    public void onsubscribe(Disposable d) {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        disposable = d;
        // Nothing is added once the container is disposed. In that state the container itself
        // disposes anything added to it.
        if (rxDisposable != null && !rxDisposable.isDisposed()) {
            rxDisposable.add(disposable);
        }
        onsubscribe(d);
    }

    @Override
    public final void onError(Throwable throwable) {
        if (rxDisposable != null && !rxDisposable.isDisposed()) {
            // delete takes the finished subscription out of the container without disposing it, so
            // the container does not keep finished subscriptions.
            rxDisposable.delete(disposable);
        }

        onThrowable(throwable);
    }

    public abstract void onThrowable(Throwable throwable);

    @Override
    public final void onComplete() {
        if (rxDisposable != null && !rxDisposable.isDisposed()) {
            rxDisposable.delete(disposable);
        }

        oncomplete();
    }
}
