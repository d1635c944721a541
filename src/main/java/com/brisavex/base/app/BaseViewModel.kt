/*
 * Runs a suspending block and publishes its progress as ApiResponse states: first a VoidResponse,
 * then the result, a BlankResponse or a FailureResponse built by ErrorConverter. fireScoped emits
 * into a LiveData builder scope, while fireWithLiveData assigns to a MutableLiveData's value.
 * BaseViewModel adds toast and loading helpers that delegate to CommUtil and UiHelper.
 */
package com.brisavex.base.app

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.network.RequestException
import response.ApiResponse
import response.BlankResponse
import response.ErrorConverter
import response.FailureResponse
import response.SuccessResponse
import response.VoidResponse

suspend fun LiveDataScope<ApiResponse<Any>>.fireScoped(block: suspend () -> Any?) {
    // Anything thrown by the block or the first emit ends in the onFailure branch as a
    // FailureResponse.
    runCatching {
        emit(VoidResponse())
        ApiResponse(data = block())
    }.onSuccess {
        emit(
            when {
                // Success is checked before content, so a failed response with no content becomes
                // a FailureResponse wrapping RequestException, not a BlankResponse.
                !it.isSuccess() -> FailureResponse(ErrorConverter.convert(RequestException(it)))
                !it.hasContent() -> BlankResponse()
                else -> it
            }
        )
    }.onFailure {
        emit(FailureResponse(ErrorConverter.convert(it)))
    }
}

suspend fun fireWithLiveData(liveData: MutableLiveData<ApiResponse<Any>>, block: suspend () -> Any?) {
    runCatching {
        // LiveData's value setter requires the main thread, so callers must run this on the main
        // dispatcher.
        liveData.value = VoidResponse()
        @Suppress("UNCHECKED_CAST") (SuccessResponse(block()) as ApiResponse<Any>)
    }.onSuccess {
        liveData.value = when {
            !it.isSuccess() -> FailureResponse(ErrorConverter.convert(RequestException(it)))
            !it.hasContent() -> BlankResponse()
            else -> it
        }
    }.onFailure {
        liveData.value = FailureResponse(ErrorConverter.convert(it))
    }
}

abstract class BaseViewModel : ViewModel() {
    fun showMessage(msg : String?) {
        // A null message shows nothing.
        msg?.let(CommUtil::showToast)
    }

    // UiHelper.dismissCurrentLoading dismisses the current page's loading dialog, clearActivityState shows it
    fun stopLoading() = UiHelper.dismissCurrentLoading()

    fun startLoading() = UiHelper.clearActivityState()
}
