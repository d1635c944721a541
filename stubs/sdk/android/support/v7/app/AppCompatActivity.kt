// Stand-in for the support library's AppCompatActivity (not on Maven Central), which uCrop 2.2.0's UCropActivity
// extends: the AndroidX AppCompatActivity, plus the two members UCropActivity calls with support types (Kotlin, as
// getSupportActionBar differs from AndroidX's only in its return type).
package android.support.v7.app

open class AppCompatActivity : androidx.appcompat.app.AppCompatActivity() {
    fun setSupportActionBar(toolbar: android.support.v7.widget.Toolbar?) = super.setSupportActionBar(toolbar)

    @JvmName("getSupportActionBar")
    fun supportBar(): ActionBar? = supportActionBar?.let(::ActionBar)
}
