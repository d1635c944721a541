// Glide types, under the names this code uses for them.
package imageloader

typealias ImageManager = com.bumptech.glide.RequestManager
typealias RequestManagerFactory = com.bumptech.glide.Glide
