/*
 * Extension properties that give the dialog bindings' fields the names the dialog code uses; each
 * one returns the field it wraps.
 */
package ui.datepicker

import user.binding.CertifyAvatarDialogBinding
import user.binding.PersonEditDialogBinding

// 弹窗代码使用的绑定字段名
val PersonEditDialogBinding.ivGold1 get() = goldImage1
val PersonEditDialogBinding.ivGold2 get() = goldImage2
val PersonEditDialogBinding.ivGold3 get() = goldImage3
val PersonEditDialogBinding.llProgress get() = progressLayout
val CertifyAvatarDialogBinding.ensureText get() = tvEnsure
