// Glide targets, under the names this code uses for them.
package target

typealias ResourceTarget<T> = com.bumptech.glide.request.target.SimpleTarget<T>

typealias ImageTarget<T> = com.bumptech.glide.request.target.Target<T>
