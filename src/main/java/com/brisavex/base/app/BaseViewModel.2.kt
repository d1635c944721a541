package com.brisavex.base.app

import androidx.lifecycle.ViewModel
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil

abstract class BaseViewModel : ViewModel() {
    /**
     * A null message is dropped and no toast is shown.
     */
    fun showMessage(msg : String?) {
        msg?.let(CommUtil::showToast)
    }

    fun stopLoading() = UiHelper.clearActivityState()

    fun startLoading() = UiHelper.finishCurrentActivity()
}
