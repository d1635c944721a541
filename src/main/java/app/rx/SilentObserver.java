package app.rx;

import io.reactivex.disposables.Disposable;

import o00O0OoO.o0O0O00;

/**
 * Drops the Disposable, so subclasses must override onSubscribe to cancel.
 */
public abstract class SilentObserver<T> implements o0O0O00<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }
}
