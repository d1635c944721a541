// Hand-written in place of the kotlinx.android.synthetic plugin: the views of activity_preview_photo by id.
package kotlinx.android.synthetic.main.activity_preview_photo

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.brisavex.base.R
import com.brisavex.base.view.pager.PageIndicatorView

val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.indicatorView: PageIndicatorView get() = findViewById(R.id.indicatorView)
