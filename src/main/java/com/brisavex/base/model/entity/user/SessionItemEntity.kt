/*
 * Text description, optional voice clip and its length; voiceLength defaults to 0.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

/**
 * 匹配场景：文字介绍及语音
 */
class SessionItemEntity : IEntity {
    var desc: String? = null
    var descVoice: String? = null
    var voiceLength = 0
}
