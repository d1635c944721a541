/*
 * Base SingleObserver whose onSubscribe ignores the Disposable, so subclasses implement only
 * onSuccess and onError.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.SingleObserver;

public abstract class SilentObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }
}
