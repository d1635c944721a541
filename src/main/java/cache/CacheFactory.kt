// Glide's internal disk cache factory, under the name this code uses for it.
package cache

typealias CacheFactory = com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
