// RxJava 2 Observable, under the name this code uses for it.
package observables

typealias MessageObservables<T> = io.reactivex.Observable<T>
