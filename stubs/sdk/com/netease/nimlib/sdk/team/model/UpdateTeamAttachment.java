// Stand-in for the NetEase NIM SDK (not served by Maven Central): notification attachment of a team update.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import java.util.Map;
import org.json.JSONObject;

public class UpdateTeamAttachment implements MsgAttachment {
    private final Map<TeamFieldEnum, Object> updatedFields;

    public UpdateTeamAttachment(Map<TeamFieldEnum, Object> updatedFields) { this.updatedFields = updatedFields; }

    public Map<TeamFieldEnum, Object> getUpdatedFields() { return updatedFields; }

    @Override
    public String toJson(boolean send) { return new JSONObject(updatedFields).toString(); }
}
