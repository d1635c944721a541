/*
 * applyLocale returns a context built from an empty Configuration on API 21 and 22, and the
 * receiver unchanged on all other versions.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build

public fun Context.applyLocale(): Context = createLocaleContext()

private fun Context.createLocaleContext(): Context {
    var base = this

    // Android 5.0 / 5.1 (API 21-22) only
    if (Build.VERSION.SDK_INT in 21..22) {
        base = createConfigurationContext(Configuration())
    }
    return base
}
