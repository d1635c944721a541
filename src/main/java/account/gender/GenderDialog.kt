/*
 * Bottom-sheet dialog that lets the user pick a sex and, after a second confirmation, sends the
 * change to the server. createView creates the binding, which onViewCreated uses to preselect the
 * current UserSessionManager.sex. showWithCallback attaches the click handlers before showing, so
 * only dialogs opened through it respond to taps. Confirming a different value dismisses this
 * dialog, opens a ConfirmDialog and, on confirm, calls AccountApi.updateUserSex. SexUpdateObserver
 * then hands the new value to the caller after the user info refresh returns.
 */
package account.gender

import account.api.AccountApi
import account.binding.DialogGenderBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.dialog.BaseBottomDialog
import app.dialog.ConfirmDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.module.ProductBag
import com.brisavex.base.util.CommUtil

class GenderDialog(context: Context) : BaseBottomDialog(context, 2) {

    private lateinit var binding: DialogGenderBinding

    override fun createView(context: Context): View {
        binding = DialogGenderBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // Sex 1 preselects male and 2 female; any other value leaves both views unselected.
        when (UserSessionManager.sex) {
            1 -> updateSexSelection(true)
            2 -> updateSexSelection(false)
        }
    }

    fun showWithCallback(callback: ResultCallback<Int>) {
        binding.maleView.setOnClickListener { onMaleClicked(it) }
        binding.femaleView.setOnClickListener { onFemaleClicked(it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(callback, it) }
        show()
    }

    private fun onMaleClicked(view: View) {
        // Tapping the option that is already selected does nothing, so its animation is not
        // restarted.
        if (!view.isSelected) {
            updateSexSelection(true)
        }
    }

    private fun onFemaleClicked(view: View) {
        if (!view.isSelected) {
            updateSexSelection(false)
        }
    }

    /**
     * Keeps exactly one view selected and animating; onConfirmClicked later reads the choice back
     * from maleView.isSelected.
     */
    private fun updateSexSelection(isMale: Boolean) {
        binding.maleView.isSelected = isMale
        binding.femaleView.isSelected = !isMale
        if (isMale) {
            binding.maleView.playAnimation()
            binding.femaleView.stopAnimation()
        } else {
            binding.maleView.stopAnimation()
            binding.femaleView.playAnimation()
        }
    }

    private fun onConfirmClicked(callback: ResultCallback<Int>, view: View) {
        // If neither view is selected, because the current sex was neither 1 nor 2 and nothing was
        // tapped, this falls through to 2.
        val selectedSex = if (binding.maleView.isSelected) 1 else 2

        // Picking the current sex only shows a toast and leaves this dialog open.
        if (selectedSex == UserSessionManager.sex) {
            CommUtil.showToast(
                if (UserSessionManager.sex == 1) "当前性别已经是 男" else "当前性别已经是 女"
            )
            return
        }

        // This dialog is dismissed before the confirmation opens, so cancelling there does not
        // return to the picker.
        dismiss()

        val sexText = if (selectedSex == 1) "[男]" else "[女]"
        val message = "确定消耗一张[变更性别卡]，把性别修改为$sexText"

        ConfirmDialog(context, message, object : ConfirmDialog.Listener {
            override fun onConfirm() {
                AccountApi.updateUserSex(selectedSex, SexUpdateObserver(callback, selectedSex))
            }

            override fun onCancel() {
                // Do nothing
            }
        }).show()
    }

    private class SexUpdateObserver(
        private val callback: ResultCallback<Int>,
        private val sex: Int
    ) : BaseResultObserver<BaseResult>() {

        /**
         * Only success is handled here, so the callback is never called on failure; on success the
         * products are refreshed, and the new sex is passed on only when refreshUserInfo calls
         * back.
         */
        override fun onSuccess2(result: BaseResult) {
            CommUtil.showToast("性别修改成功")
            ProductBag.refreshProducts()
            UserSessionManager.refreshUserInfo { entity ->
                callback.onResult(sex)
            }
        }
    }
}
