/*
 * Holds a server configuration response and copies its values into PublicPrefs.store. parse()
 * first stores the non-blank chat room string taken from chatRoomList under "defaultGlobalPush".
 * It then walks each config entry and, by paramKey, writes booleans, ints or longs under fixed
 * preference keys. Entries with a null or unrecognised paramKey are skipped. If data is null,
 * parse() writes nothing.
 */
package com.brisavex.base.model.entity

import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.toInt
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.base.util.toLong

class AppConfigResult : BaseResult() {
    private var data: Page? = null

    val config: List<IndexEntity>?
        get() = data?.results

    /**
     * The safe cast gives null when the entry is missing or is not a String.
     */
    fun getChatRoom() = data?.chatRoomList?.get("defaultGlobalPush") as? String

    class Page : IEntity {
        var results: List<IndexEntity>? = null
            private set
        var chatRoomList: Map<String, Any>? = null
            private set
    }

    fun parse() {
        getChatRoom()?.let {
            if (it.isBlank().not()) {
                PublicPrefs.store.putString("public_sp_appGlobalChatRoom", it)
            }
        }

        config?.forEach {
            val value = it.paramValue
            // An entry with a null paramKey skips to the next entry through return@forEach.
            when (it.paramKey ?: return@forEach) {
                "HOME_SWITCH_JSON" -> {
                    // If toMap gives null, nothing is stored; otherwise a section is enabled only
                    // when its value converts to 0, e.g. {"voice":0,"task":1} enables wave and
                    // disables task; the "dance" key feeds the party flag.
                    JsonUtil.toMap(value)?.let { map ->
                        PublicPrefs.store.putBoolean("public_sp_isHomeWaveEnable", map["voice"].toInt() == 0)
                        PublicPrefs.store.putBoolean("public_sp_isHomeDressEnable", map["dress"].toInt() == 0)
                        PublicPrefs.store.putBoolean("public_sp_isHomeTaskEnable", map["task"].toInt() == 0)
                        PublicPrefs.store.putBoolean("public_sp_isHomeMatchEnable", map["match"].toInt() == 0)
                        PublicPrefs.store.putBoolean("public_sp_isHomeSignEnable", map["sign"].toInt() == 0)
                        PublicPrefs.store.putBoolean("public_sp_isHomeRankEnable", map["rank"].toInt() == 0)
                        PublicPrefs.store.putBoolean("public_sp_isHomeFamilyEnable", map["family"].toInt() == 0)
                        PublicPrefs.store.putBoolean("public_sp_isHomePartyEnable", map["dance"].toInt() == 0)
                    }
                }
                "IM_LIMIT" -> {
                    JsonUtil.toMap(value)?.let { map ->
                        PublicPrefs.store.putBoolean("public_sp_enablePartyPrivateChat", map["cos"].toIntOrDefault(1) == 1)
                        PublicPrefs.store.putBoolean("public_sp_enableTrendPrivateChat", map["dynamic"].toIntOrDefault(1) == 1)
                        PublicPrefs.store.putBoolean("public_sp_enablePersonPrivateChat", map["user"].toIntOrDefault(1) == 1)
                    }
                }
                "WU_LI_XING_REN_TAG_ID" -> {
                    value.toLong().let {
                        PublicPrefs.store.putLong("public_sp_appNewTopicId", it)
                    }
                }
                "GROUP_MEMBER_COUNT" -> {
                    value.toInt().let {
                        PublicPrefs.store.putInt("public_sp_appGroupMemberSize", it)
                    }
                }
                "GRAY_VISION_FLAG" -> {
                    // Grey mode is on only when the value converts to exactly 1; any other number
                    // turns it off.
                    PublicPrefs.store.putBoolean("public_sp_appGreyMode", value.toInt() == 1)
                }
                "VIP_FLAG" -> {
                    PublicPrefs.store.putBoolean("public_sp_appOpenVip", value.toInt() == 1)
                }
                "DANCE_OWNER_APPLY_FLAG" -> {
                    PublicPrefs.store.putBoolean("public_sp_appDanceApply", value.toInt() == 1)
                }
                "DANCE_GUIDE_SIZE" -> {
                    // The converted size is stored as is, with no range check.
                    PublicPrefs.store.putInt("public_sp_appDanceGuideSize", value.toInt())
                }
            }
        }
    }
}
