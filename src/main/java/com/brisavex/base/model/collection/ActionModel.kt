/*
 * Holds one tracked action as plain mutable fields; strings default to empty and extendTag may
 * stay null.
 */
package com.brisavex.base.model.collection

import com.brisavex.base.model.entity.IEntity

/**
 * 一条埋点行为，批量上传（action_json）。extendTag 为 ExtensionModel 的 JSON。
 */
class ActionModel : IEntity {
    var actionName = ""
    var businessType = ""
    var pageName = ""
    var entityName = ""
    var actionType = ""
    var extendTag: String? = null
}
