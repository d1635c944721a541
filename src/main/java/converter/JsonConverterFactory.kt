// Retrofit's gson converter, under the name this code uses for it.
package converter

typealias JsonConverterFactory = retrofit2.converter.gson.GsonConverterFactory
