// RxJava's plugins, under the name this code uses for them.
package plugins

typealias ErrorHandlerPlugins = io.reactivex.plugins.RxJavaPlugins
