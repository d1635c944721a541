// Stand-in for the NetEase NIM SDK (not served by Maven Central): parser of custom attachments, registered by the app.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
