/*
 * Reusable Single transformer that subscribes upstream on the RxJava io scheduler and delivers the
 * result on the Android main thread.
 */
package app.rx;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IoMainSingleTransformer<T> implements SingleTransformer<T, T> {

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
