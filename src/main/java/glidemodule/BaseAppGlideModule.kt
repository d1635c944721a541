// Glide's app module base, under the name this code uses for it.
package glidemodule

typealias BaseAppGlideModule = com.bumptech.glide.module.AppGlideModule
