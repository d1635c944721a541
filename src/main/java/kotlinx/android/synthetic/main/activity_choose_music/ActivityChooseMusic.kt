// Hand-written in place of the kotlinx.android.synthetic plugin: the views of activity_choose_music by id.
package kotlinx.android.synthetic.main.activity_choose_music

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brisavex.base.R
import com.google.android.material.tabs.TabLayout

/**
 * Each getter runs findViewById on every access, so nothing is cached. A read before
 * setContentView, or on an activity with another layout, does not find these views.
 */
val Activity.btnBack: View get() = findViewById(R.id.btnBack)
val Activity.btnUpload: View get() = findViewById(R.id.btnUpload)
val Activity.btnUpload2: View get() = findViewById(R.id.btnUpload2)
/**
 * viewPager also exists in the activity_preview_photo package as an Activity extension, so
 * importing both by name clashes.
 */
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Activity.tvNumber: TextView get() = findViewById(R.id.tvNumber)
val Activity.llEmpty: View get() = findViewById(R.id.llEmpty)
val Activity.llSearch: View get() = findViewById(R.id.llSearch)
/**
 * The declared type becomes findViewById's type argument, so a view of another class under this id
 * fails on read.
 */
val Activity.etSearch: EditText get() = findViewById(R.id.etSearch)
val Activity.rvSearch: RecyclerView get() = findViewById(R.id.rvSearch)
val Activity.tvEmpty: TextView get() = findViewById(R.id.tvEmpty)
val Activity.flHead: View get() = findViewById(R.id.flHead)
val Activity.tvCancel: TextView get() = findViewById(R.id.tvCancel)
val Activity.flContent: View get() = findViewById(R.id.flContent)
val Activity.flSearch: View get() = findViewById(R.id.flSearch)
