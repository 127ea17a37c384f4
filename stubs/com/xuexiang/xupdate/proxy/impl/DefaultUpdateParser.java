// Stand-in for XUpdate's DefaultUpdateParser (library not served): parseJson reads the default update
// JSON (Code, UpdateStatus 0/1/2, VersionCode, VersionName, ModifyContent, DownloadUrl).
package com.xuexiang.xupdate.proxy.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xupdate.entity.UpdateEntity;

public class DefaultUpdateParser {

    public UpdateEntity parseJson(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        UpdateEntity entity = new UpdateEntity();
        int status = intOf(o, "UpdateStatus");
        entity.hasUpdate = intOf(o, "Code") == 0 && status != 0;
        entity.force = status == 2;
        entity.versionCode = intOf(o, "VersionCode");
        entity.versionName = stringOf(o, "VersionName");
        entity.updateContent = stringOf(o, "ModifyContent");
        entity.downloadUrl = stringOf(o, "DownloadUrl");
        return entity;
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String stringOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
