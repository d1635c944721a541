package com.brisavex.user

import user.binding.EditTextBinding
import user.binding.PrivacyBinding
import user.binding.TeenagerPasswordBinding
import user.binding.TeenagerSettingBinding

// 页面代码使用的绑定字段名
val EditTextBinding.numberText get() = tvNumber
val EditTextBinding.titleView get() = title
val PrivacyBinding.serviceView get() = kvService
val TeenagerPasswordBinding.confirmButton get() = btnOK
val TeenagerPasswordBinding.tipText get() = tvTip
val TeenagerPasswordBinding.forgetText get() = tvForget
val TeenagerSettingBinding.btnOperate get() = operateButton
val TeenagerSettingBinding.btnClose get() = closeButton
