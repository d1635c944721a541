/*
 * Silent BaseResult observer: success is ignored, and errors reach the parent handleErrorCode only
 * when showErrors is true, which defaults to false.
 */
package com.brisavex.base.model

import com.brisavex.base.model.entity.BaseResult

class ErrorToggleObserver(
    private val showErrors: Boolean = false,
) : BaseResultObserver<BaseResult>(fallbackToTopActivity = false) {

    override fun onSuccess2(result: BaseResult) {
    }

    override fun handleErrorCode(code: String, e: Throwable) {
        if (showErrors) {
            super.handleErrorCode(code, e)
        }
    }
}
