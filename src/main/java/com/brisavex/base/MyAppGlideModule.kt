/*
 * Configures Glide for the whole app so that images are disk-cached in the app's internal cache
 * directory and Glide modules declared in the manifest are not looked up.
 */
package com.brisavex.base

import android.content.Context
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val diskCacheFactory = InternalCacheDiskCacheFactory(context)
        builder.setDiskCache(diskCacheFactory)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false // 禁用 Manifest 解析
    }
}
