// RxJava 2 types, under the names this code uses for them.
package reactive

typealias RxSingle<T> = io.reactivex.Single<T>
typealias SingleJob<T> = io.reactivex.Single<T>
typealias MessageObservables<T> = io.reactivex.Observable<T>
typealias MessageEmitter<T> = io.reactivex.ObservableEmitter<T>
typealias ResultObserver<T> = io.reactivex.Observer<T>
