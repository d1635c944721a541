package com.brisavex.base.library

import android.app.Application
import com.brisavex.base.app.BaseActivity

/** 应用 Context */
val appOf: Application get() = UiHelper.getAppContext()

/** 栈顶（当前）页面，可能为空 */
val activeActivity: BaseActivity? get() = UiHelper.getCurrentActivity()
