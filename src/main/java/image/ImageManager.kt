// Glide's request manager, under the name this code uses for it.
package image

typealias ImageManager = com.bumptech.glide.RequestManager
