// The Retrofit annotations, under the names this code uses for them.
package http

typealias PostPath = retrofit2.http.POST
typealias FormEncoded = retrofit2.http.FormUrlEncoded
typealias FormFields = retrofit2.http.FieldMap
