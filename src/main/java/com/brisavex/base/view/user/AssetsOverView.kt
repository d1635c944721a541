/*
 * Inflates a panel of asset shortcuts and wires each button either to a payment dialog or to a
 * navigation call. canRecharge switches between the two recharge icons and their spacer views, and
 * it starts false. The buttons for types 6, 7 and 8 share one payment dialog that is created on
 * first use and then reused.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dialog.RechargePayDialog
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.module.ModuleNavigator
import databinding.AssetsOverViewBinding

class AssetsOverView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AssetsOverViewBinding
    private var rechargeDialog: RechargePayDialog? = null

    /**
     * Each recharge icon and its spacer are mutually exclusive: true shows the icons and hides the
     * spacers, and false does the reverse.
     */
    var canRecharge = false
        set(value) {
            field = value
            binding.ivGoldRecharge.visibility = if (value) View.VISIBLE else View.GONE
            binding.ivDiamondRecharge.visibility = if (value) View.VISIBLE else View.GONE
            binding.goldSpace.visibility = if (!value) View.VISIBLE else View.GONE
            binding.diamondSpace.visibility = if (value) View.GONE else View.VISIBLE
        }

    init {
        binding = AssetsOverViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Must come after the binding assignment, because the setter touches binding views.
        // Running the setter here hides the icons from the start.
        canRecharge = false

        binding.ivTypeSix.setOnClickListener {
            openPayment(6)
        }
        binding.ivTypeSeven.setOnClickListener {
            openPayment(7)
        }
        binding.ivTypeEight.setOnClickListener {
            openPayment(8)
        }
        binding.ivActivity.setOnClickListener {
            // A click does nothing when the context is not a BaseActivity.
            if (context is BaseActivity) {
                ModuleNavigator.instance.prepareActivity(context)
            }
        }
        binding.ivGoldRecharge.setOnClickListener {
            // The gold icon opens page 2 and the diamond icon opens page 1.
            ModuleNavigator.instance.openDefaultPage(context, 2)
        }

        binding.ivDiamondRecharge.setOnClickListener {
            ModuleNavigator.instance.openDefaultPage(context, 1)
        }
    }

    private fun openPayment(type: Int) {
        // The dialog is kept after the first call, so repeated clicks reuse one instance and only
        // pass the new type.
        if (null == rechargeDialog) rechargeDialog = RechargePayDialog(context)
        rechargeDialog?.show(type, null)
    }

}
