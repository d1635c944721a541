package com.brisavex.base.model.entity

/**
 * 用户所在房间：recordType 1 语音房，2 派对
 */
class RoomRecord : IEntity {
    var recordType = 0
}
