/*
 * Extension properties that give generated view-binding fields the names used by page code; each
 * getter returns the existing field unchanged. Some map a long name onto a short generated one,
 * such as numberText to tvNumber, and others go the opposite way, such as btnOperate to
 * operateButton. Several names are defined on more than one binding type, such as vEmpty on
 * PersonProfileBinding, PersonBinding and PhotoBinding, and the receiver type decides which one
 * applies.
 */
package com.brisavex.user

import user.binding.EditTextBinding
import user.binding.PersonBinding
import user.binding.PersonEditBinding
import user.binding.PersonProfileBinding
import user.binding.PhotoBinding
import user.binding.PrivacyBinding
import user.binding.TeenagerPasswordBinding
import user.binding.TeenagerSettingBinding

// 页面代码使用的绑定字段名
val EditTextBinding.numberText get() = tvNumber
/**
 * titleView is defined on both EditTextBinding and PersonEditBinding, and each returns its own
 * title field.
 */
val EditTextBinding.titleView get() = title
val PrivacyBinding.serviceView get() = kvService
val TeenagerPasswordBinding.confirmButton get() = btnOK
val TeenagerPasswordBinding.tipText get() = tvTip
val TeenagerPasswordBinding.forgetText get() = tvForget
val TeenagerSettingBinding.btnOperate get() = operateButton
val TeenagerSettingBinding.btnClose get() = closeButton
val PersonProfileBinding.kvIdentification get() = identificationView
val PersonProfileBinding.ivCertify get() = certifyImage
val PersonProfileBinding.vEmpty get() = emptyView
/**
 * Same name as the PersonProfileBinding and PhotoBinding versions, but this one reads
 * PersonBinding's emptyView.
 */
val PersonBinding.vEmpty get() = emptyView
val PersonBinding.tvDistance get() = distanceText
val PersonBinding.tvAttention get() = attentionText
val PersonBinding.llProfile get() = profileLayout
val PersonBinding.tvSign get() = signText
val PersonBinding.tvCertify get() = certifyText
val PersonBinding.trVoice get() = voiceView
val PersonBinding.llProgressTip get() = progressTipLayout
val PersonBinding.llOther get() = otherLayout
val PersonBinding.tvOnline get() = onlineText
/**
 * PersonEditBinding maps photoList to rvPhoto, while PhotoBinding below maps rvPhoto to photoList,
 * so which name is real depends on the binding type.
 */
val PersonEditBinding.photoList get() = rvPhoto
val PersonEditBinding.avatar get() = ivAvatar
val PersonEditBinding.bgTop get() = ivBgTop
val PersonEditBinding.progressView get() = semicircleProgressView
val PersonEditBinding.progressText get() = tvProgress
val PersonEditBinding.photoNumberText get() = tvPhotoNumber
val PersonEditBinding.titleView get() = title
val PersonEditBinding.nameView get() = kvName
val PersonEditBinding.birthView get() = kvBirth
val PersonEditBinding.signView get() = kvSign
val PersonEditBinding.occupationView get() = kvOccupation
val PersonEditBinding.incomeView get() = kvIncome
val PersonEditBinding.highView get() = kvHigh
val PersonEditBinding.weightView get() = kvWeight
val PersonEditBinding.homeView get() = kvHome
val PersonEditBinding.educationView get() = kvEducation
/**
 * This is the reverse of PersonEditBinding.photoList: here photoList is the generated field.
 */
val PhotoBinding.rvPhoto get() = photoList
val PhotoBinding.vEmpty get() = emptyView
val PhotoBinding.tvChange get() = changeText
