// Small working replacement of the buyout library's config response: {"data":{"config_info":...}}.
package com.playgame.buyoutsdk.http;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDataResponse {
    private final Data data;

    ConfigDataResponse(String json) throws JSONException {
        data = new Data(new JSONObject(json).getJSONObject("data"));
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        private final String config_info;

        Data(JSONObject json) throws JSONException {
            config_info = json.get("config_info").toString();
        }

        public String getConfig_info() {
            return config_info;
        }
    }
}
