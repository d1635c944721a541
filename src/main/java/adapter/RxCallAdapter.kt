// Retrofit's RxJava 2 call adapter, under the name this code uses for it.
package adapter

typealias RxCallAdapter = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
