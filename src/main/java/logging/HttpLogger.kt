// The logging interceptor (stubs/sdk: com.ihsanbal.logging), under the name this code uses for it.
package logging

typealias HttpLogger = com.ihsanbal.logging.LoggingInterceptor
