/*
 * Home screen with two swipeable recommendation pages: a city page and an online page, each a
 * RecommendFragment. Tapping a tab or swiping both move the ViewPager2, and its page-change
 * callback restyles the tabs. The fragment keeps references to the pages once they are created, so
 * it can refresh them later. A filter dialog writes gender and age bounds into a fragment-scoped
 * view model, whose filter() map goes with each list request, and then both pages reload. A
 * location request started in onCreate is reverse-geocoded to label the city tab, and it is
 * stopped in onDestroy.
 */
package com.brisavex.main

import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.HomeFragmentBinding
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.app.BaseViewModel
import com.brisavex.base.components.LocationProvider
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.main.dialog.RecommendFilterDialog
import com.brisavex.main.model.MainApi
import response.ApiResponse

/**
 * @文件描述: APP首页
 */
class HomeFragment : BaseFragment() {

    /**
     * Inflated lazily on first access, which happens in onCreate, so onCreateView later returns
     * this same root view.
     */
    private val binding by lazy { HomeFragmentBinding.inflate(layoutInflater) }
    /**
     * Needs baseActivity to be non-null when first used in onCreate; the same provider later does
     * the reverse geocoding and is stopped in onDestroy.
     */
    private val locationProvider: LocationProvider by lazy { LocationProvider(baseActivity!!) }
    /**
     * Set by the adapter's createFragment and null until that page has been created, which is why
     * every caller uses a safe call.
     */
    private var firstPageFragment: RecommendFragment? = null
    private var secondPageFragment: RecommendFragment? = null
    /**
     * Scoped to this fragment, so the chosen filter values last as long as the fragment does.
     */
    private val viewModel: InnerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the status bar padding and colour right away, before the pager is built.
        onInvisible()
        binding.cityText.setOnClickListener { onFirstTabClick(it) }
        binding.onlineText.setOnClickListener { onSecondTabClick(it) }
        binding.filterText.setOnClickListener { onFilterClick(it) }
        setupViewPager()
        dismissLoading()
        locationProvider.requestLocation { location -> onLocationChanged(location) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        locationProvider.stopLocationUpdates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onInvisible() {
        super.onInvisible()
        baseActivity?.setStatusBarPadding(binding.vEmpty)
        baseActivity?.setStatusBarColor(UiHelper.instance.getColor(R.color.colorPrimaryDark))
    }

    /**
     * 初始化ViewPager
     */
    private fun setupViewPager() {
        // Page 0 is created with true and becomes the city page; page 1 is created with false and
        // becomes the online page.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // 同城、在线两页
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return RecommendFragment(position == 0).also {
                    if (position == 0) {
                        firstPageFragment = it
                    } else {
                        secondPageFragment = it
                    }
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // On each page change the tabs are restyled, and the newly selected page gets its
            // onInvisible call if it has already been created.
            override fun onPageSelected(position: Int) {
                updateTabStyle(position == 0)
                if (position == 0) {
                    firstPageFragment
                } else {
                    secondPageFragment
                }?.let {
                    it.onInvisible()
                }
            }
        })
        // With only two pages, a limit of 2 lets both pages be created and kept rather than only
        // the visible one.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 0
    }

    /**
     * 同城tab
     */
    private fun onFirstTabClick(view: View) {
        // Changes the page only when the other tab is showing.
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.currentItem = 0
        }
    }

    /**
     * 第二个tab
     */
    private fun onSecondTabClick(view: View) {
        if (binding.viewPager.currentItem != 1) {
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * 筛选弹框
     */
    private fun onFilterClick(view: View) {
        // The dialog opens with the view model's current values, and its confirm callback passes
        // back an array of raw values.
        RecommendFilterDialog(baseActivity!!).showFilter(
            viewModel.gender,
            viewModel.minAge,
            viewModel.maxAge
        ) {
            onFilterConfirmed(it)
        }
    }

    /**
     * 定位成功回调
     */
    private fun onLocationChanged(location: Location?) {
        // A null location is ignored, and the city tab keeps its current text.
        location?.run {
            // 执行逆地理编码
            locationProvider.reverseGeocode(location) { city ->
                showCityName(city)
            }
        }
    }

    /**
     * 更新同城的显示名称
     */
    private fun showCityName(city: String?) {
        // A null city from reverse geocoding falls back to the fixed label 同城.
        binding.cityText.text = city ?: "同城"
    }

    /**
     * 筛选确认回调
     */
    private fun onFilterConfirmed(os: Array<Any?>) {
        viewModel.apply {
            // Entries are read by position: 0 is gender, 1 is min age, 2 is max age. For example,
            // a one-element array sets gender from the dialog; getOrNull yields null for indices 1
            // and 2, so the ages go through toIntOrDefault with 18 and 60.
            gender = os.getOrNull(0).toIntOrDefault(0)
            minAge = os.getOrNull(1).toIntOrDefault(18)
            maxAge = os.getOrNull(2).toIntOrDefault(60)
        }
        dismissLoading()
        // Both pages reload with the new filter.
        firstPageFragment?.loadData(refresh = true)
        // Pages not yet created are skipped by the safe calls, and each created page is asked to
        // reload with refresh = true.
        secondPageFragment?.loadData(refresh = true)
    }

    /**
     * 更新tabText显示样式
     */
    private fun updateTabStyle(showCity: Boolean) {
        binding.cityText.setShowStroke(showCity)
        binding.onlineText.setShowStroke(!showCity)
        // For example, page 0 gives the city tab a stroke and 24sp text and the online tab 18sp
        // text; page 1 swaps them.
        if (showCity) {
            binding.cityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            binding.onlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        } else {
            binding.cityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.onlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        }
    }

    /**
     * Holds the filter state and makes the paged list requests for both pages, reading the current
     * filter at the time of each call.
     */
    class InnerViewModel : BaseViewModel() {

        val nearbyUsers by lazy { MutableLiveData<ApiResponse<PageResult<UserInfoEntity>>>() }
        val onlineUsers by lazy { MutableLiveData<ApiResponse<PageResult<UserInfoEntity>>>() }

        /**
         * These starting values equal the fallbacks in onFilterConfirmed, so a missing entry in
         * the confirmed array resets that field to its starting value.
         */
        var gender = 0
        var minAge = 18
        var maxAge = 60

        /** 列表请求带上的筛选条件 */
        fun filter(): Map<String, Any> = mapOf("sex" to gender, "minAge" to minAge, "maxAge" to maxAge)

        /**
         * Sends the coordinates and page number together with the current filter map, so a filter
         * change applies to the next request without other wiring.
         */
        suspend fun getNearbyUsers(
            latitude: Double,
            longitude: Double,
            nextPage: Int
        ): PageResult<UserInfoEntity> {
            return MainApi.getNearbyUsers(latitude, longitude, nextPage, filter())
        }

        /**
         * Same as the nearby request, but without coordinates.
         */
        suspend fun getOnlineUsers(nextPage: Int): PageResult<UserInfoEntity> {
            return MainApi.getOnlineUsers(nextPage, filter())
        }
    }
}
