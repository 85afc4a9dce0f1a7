package com.ss.union.game.sdk.vcenter.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account that the host app hands over, as JSON.
 */
public final class AccountInfo {
    public final String openId;
    public final String token;
    public final String nickName;

    private AccountInfo(JSONObject json) {
        openId = json.optString("open_id");
        token = json.optString("token");
        nickName = json.optString("nick_name");
    }

    /**
     * @return the account, or null when the text is not a JSON object
     */
    public static AccountInfo parse(String json) {
        try {
            return new AccountInfo(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
