/*
 * Shows a full-screen, swipeable preview of a list of image URLs. start packs the URLs, optional
 * ratios and start index into the intent, and when thumbnail views are given it names them
 * "url_index" for shared element transitions. onCreate builds a ViewPager whose pages are inflated
 * once, tagged with their position and found again by that tag. Only the starting page loads at
 * once; other pages load on first selection, and a boolean tag under R.id.photoView marks a page
 * as loaded. Back and a vertical fling both end with finishAfterTransition.
 */
package com.brisavex.base.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chrisbanes.photoview.PhotoView
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.base.view.LoadingView
import com.brisavex.base.view.pager.PageIndicatorView
import kotlin.math.abs

class PhotoPreviewActivity : BaseActivity() {
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val indicatorView by lazy { findViewById<PageIndicatorView>(R.id.indicatorView) }
    companion object {
        fun start(
            activity: Activity,
            index: Int,
            photoUrls: List<String>,
            ratios: List<Double>? = null,
            imageViews: List<View>? = null
        ) {
            // With no URLs the preview is never opened, so onCreate can rely on a non-empty list
            // when it is started from here.
            if (photoUrls.isEmpty()) {
                return
            }
            val intent = Intent(
                activity, PhotoPreviewActivity::class.java
            )
            // The keys "urls", "ratios" and "index" must match the ones read back in onCreate.
            intent.putExtra("urls", photoUrls.toTypedArray())
            // Ratios are only sent when non-empty; otherwise onCreate gets null and every page
            // uses 0.0.
            if (ratios?.isNotEmpty() == true) {
                intent.putExtra("ratios", ratios.toDoubleArray())
            }
            intent.putExtra("index", index)
            val transitionImageViews = imageViews
            if (transitionImageViews?.isNotEmpty() == true) {
                // One view per URL lets every thumbnail pair with its own page, so the return
                // transition can land on whichever page is showing at close.
                if (transitionImageViews.size == photoUrls.size) {
                    // Every thumbnail gets a shared element transition to its page
                    val pairList: MutableList<Pair<View, String>> = ArrayList()
                    for ((i, imageView) in transitionImageViews.withIndex()) {
                        // The name must match what onCreate and onPageSelected build, e.g. urls
                        // [a, b] give "a_0" and "b_1".
                        val name = "${photoUrls[i]}_$i"
                        imageView.transitionName = name
                        pairList.add(Pair(imageView, name))
                    }
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        *(pairList.toTypedArray())
                    )
                    activity.startActivity(intent, options.toBundle())
                    return
                } else if (transitionImageViews.size == 1) {
                    val name = "${photoUrls[index]}_$index"
                    transitionImageViews[0].transitionName = name
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        Pair(transitionImageViews[0], name)
                    )
                    activity.startActivity(intent, options.toBundle())
                    return
                }
            }
            // Reached with no views, or with a view count that is neither 1 nor the URL count; the
            // preview then opens without a shared element animation.
            activity.startActivity(intent)
        }
    }

    /**
     * Child 0 of the page layout is the PhotoView; a tap closes the preview and a long press hands
     * the raw URL to CommUtil.saveTextToAlbum, returning true so the press is consumed.
     */
    private fun bindItem(view: ViewGroup, imgUrl: String, ratio: Double, transitionName: String?) {
        view.getChildAt(0).setOnClickListener {
            onBackPressed()
        }
        view.getChildAt(0).setOnLongClickListener { _: View? ->
            CommUtil.saveTextToAlbum(this@PhotoPreviewActivity, imgUrl)
            true
        }
        // Only the page opened with a shared element transition is loaded right away
        if (!transitionName.isNullOrEmpty()) {
            view.getChildAt(0).transitionName = transitionName
            loadPhoto(view, imgUrl, ratio)
        }
    }

    /**
     * Relies on the page layout keeping the PhotoView at child 0 and the LoadingView at child 1.
     */
    private fun loadPhoto(view: ViewGroup, url: String, ratio: Double) {
        val photoView = view.getChildAt(0) as PhotoView
        val loadingView = view.getChildAt(1) as LoadingView
        val realUrl = StringUtils.getImageUrl(url, quality = 90)
        requestManager?.load(realUrl)
            ?.placeholder(R.color.black)
            ?.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingView.hide()
                    photoView.setImageResource(R.mipmap.ic_family_default_avatar)
                    // Returning true tells Glide the failure is handled, so it leaves the default
                    // image set just above in place.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingView.hide()
                    // Returning false lets Glide put the loaded drawable into the PhotoView
                    // itself.
                    return false
                }
            })?.into(photoView)
        // A fast, mostly vertical swipe closes the preview
        photoView.attacher.setOnSingleFlingListener { e1, e2, _, velocityY ->
            val unit = UiHelper.dp2px(10f)
            // With unit = 30 px, for example, the fling closes only if it moves under 90 px
            // sideways, over 240 px down or up, and has a vertical speed above 450.
            val ok = (abs(e2.x - e1.x) < 3 * unit) && (abs(e2.y - e1.y) > 8 * unit) && (abs(
                velocityY
            ) > 15 * unit)
            if (ok) {
                onBackPressed()
            }
            // The fling is consumed only when it closes the preview, so other flings keep their
            // normal PhotoView handling.
            ok
        }
    }

    override fun onBackPressed() {
        // Ends with the reverse shared element animation, which targets the thumbnail whose name
        // matches the page showing at that moment.
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_photo)
        val view = findViewById<View>(R.id.vEmpty)
        setupEmptyView(view)
        setCustomPageName("动态图片预览页")
        val index = intent.getIntExtra("index", 0)
        val photoUrls = intent.getStringArrayExtra("urls")
        val ratios = intent?.getDoubleArrayExtra("ratios")
        // An empty or missing URL array, or an index at or past its end, leaves the pager without
        // an adapter.
        if (photoUrls?.isNotEmpty() == true && index < photoUrls.size) {
            viewPager.adapter = object : PagerAdapter() {
                override fun isViewFromObject(view: View, `object`: Any): Boolean {
                    return view == `object`
                }

                override fun getCount(): Int {
                    return photoUrls.size
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    if (obj is View) {
                        container.removeView(obj)
                    }
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    // Pages are looked up by their position tag, so a page already in the
                    // container is returned instead of being inflated again.
                    var item = container.findViewWithTag<ViewGroup>(position)
                    if (item == null) {
                        item =
                            layoutInflater.inflate(R.layout.view_photo_preview, null) as ViewGroup
                        item.tag = position
                        container.addView(item)
                        var transitionName: String? = null
                        // Only the starting page gets a transition name here, which is also what
                        // makes bindItem load it at once.
                        if (index == position) {
                            transitionName = "${photoUrls[index]}_$index"
                        }
                        // A missing ratio array, or one shorter than the URL list, gives 0.0 for
                        // that page.
                        val ratio = if (ratios != null && ratios.size > position) {
                            ratios[position]
                        }else {
                            0.0
                        }
                        bindItem(item, photoUrls[position], ratio, transitionName)
                        if (index == position) {
                            // Marks the starting page as loaded, so onPageSelected does not load
                            // it a second time.
                            item.setTag(R.id.photoView, true)
                        }
                    }
                    return item
                }
            }
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // A page not yet instantiated gives null, and nothing is renamed or loaded for
                    // it.
                    val viewGroup = viewPager.findViewWithTag<ViewGroup?>(position)
                    if (viewGroup != null) {
                        // Move the shared element transition name to the selected page
                        for (i in photoUrls.indices) {
                            val viewGroup1 = viewPager.findViewWithTag<ViewGroup>(i)
                            // Clearing the other names leaves exactly one page carrying the shared
                            // element name when the preview closes.
                            if (i != position && viewGroup1 != null) {
                                viewGroup1.getChildAt(0).transitionName = null
                            }
                        }
                        val transitionName = "${photoUrls[position]}_$position"
                        viewGroup.getChildAt(0).transitionName = transitionName
                        // Pages other than the start page load here the first time they are
                        // selected.
                        val isLoad = viewGroup.getTag(R.id.photoView)
                        if (isLoad != true) {
                            viewGroup.setTag(R.id.photoView, true)
                            val ratio = if (ratios != null && ratios.size > position) {
                                ratios[position]
                            }else {
                                0.0
                            }
                            loadPhoto(viewGroup, photoUrls[position], ratio)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // With more than 10 photos the indicator is hidden and the default offscreen limit
            // stays; otherwise every page is kept alive so its loaded image and tags survive
            // swiping.
            if (photoUrls.size > 10) {
                indicatorView.visibility = View.GONE
            } else {
                indicatorView.setViewPager(viewPager)
                viewPager.offscreenPageLimit = photoUrls.size
            }
            // Moves to the page that was tapped.
            viewPager.currentItem = index
        }
    }
}
