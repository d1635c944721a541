/*
 * Caches the member's bag of products in memory and fills it through MemberBagApi. loadProducts
 * answers from the cache when it is non-empty and no reload is forced. Otherwise
 * ProductBagObserver replaces the list when a response has content, and it hands the shared list
 * to the callback on both success and error. refreshProducts forces a reload and reports true when
 * it finishes, whatever the outcome.
 */
package com.brisavex.base.module

import android.util.SparseArray
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.ProductEntity

/**
 * Describes the bag of props the member has collected.
 */
object ProductBag {
    private val CATEGORIES = arrayOf(
        "头像框",
        "气泡条",
        "漂浮物",
        "道具",
        "告白信物"
    )

    private val products: ArrayList<ProductEntity> = ArrayList()

    private val selectedProducts: ArrayList<ProductEntity> = ArrayList()

    private val productIds: ArrayList<Int> = ArrayList()

    private val productsByCategory: SparseArray<List<ProductEntity>> = SparseArray()

    fun refreshProducts(onComplete: ResultCallback<Boolean>? = null) {
        loadProducts(ResultCallback { list ->
            notifyCallback(onComplete, list)
        }, true)
    }

    private fun notifyCallback(onComplete: ResultCallback<Boolean>?, list: MutableList<ProductEntity>?) {
        onComplete?.onResult(true)
    }

    fun clearCache() {
        // The products, ID and selection lists are emptied; GlobalService calls this on logout.
        products.clear()
        productIds.clear()
        selectedProducts.clear()
    }

    /**
     * Loads the products, returning the cached list unless a reload is forced or the cache is empty.
     */
    fun loadProducts(callback: ResultCallback<MutableList<ProductEntity>>?, forceReload: Boolean) {
        if (products.size > 0 && !forceReload) {
            // The live list is handed over rather than a copy, so later loads change what the
            // caller holds.
            callback?.onResult(products)
            return
        }
        // The uid is not passed, so MemberBagApi sends its default of -1.
        MemberBagApi.fetchMemberBag(observer = ProductBagObserver(callback))
    }

    val hasProductIds: Boolean
        get() = productIds.size > 0

    class ProductBagObserver(
        private val callback: ResultCallback<MutableList<ProductEntity>>?,
    ) : BaseResultObserver<PageResult<ProductEntity>>() {
        override fun handleErrorCode(errCode: String, e: Throwable) {
            super.handleErrorCode(errCode, e)
            // On error the callback receives the current cache, which may be empty, rather than
            // null.
            callback?.onResult(products)
        }

        override fun onSuccess2(result: PageResult<ProductEntity>) {
            // A response without content keeps the previous list.
            if (result.hasContent) {
                products.clear()
                products.addAll(result.content!!)
            }
            callback?.onResult(products)
        }
    }
}
