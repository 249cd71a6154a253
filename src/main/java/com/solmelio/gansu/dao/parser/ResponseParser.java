/*
 * Parses raw JSON text into the version and splash models with one shared Gson. Unlike
 * HttpRequest.requestWithParts, which keeps the reply's own _success, parse sets _success true on
 * anything that parses to an object. For null, empty or malformed text it returns an object built
 * from "{}", whose _success is false.
 */
package com.solmelio.gansu.dao.parser;

import com.google.gson.Gson;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.AppLogger;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

/** A text that parses is a success; an empty or failed one is not. */
public final class ResponseParser {
    private static final Gson GSON = new Gson();

    public static VersionUpdateResult parseVersionUpdate(String json) {
        return parse(json, VersionUpdateResult.class);
    }

    public static SplashADResult parseSplashAd(String json) {
        return parse(json, SplashADResult.class);
    }

    private static <T extends CommonResponse> T parse(String json, Class<T> type) {
        T result = null;
        try {
            result = GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            AppLogger.error("ResponseParser " + e.getMessage());
        }
        if (result == null) {
            return GSON.fromJson("{}", type);
        }
        // Overrides any _success the JSON carried, even an explicit false.
        result.set_success(true);
        return result;
    }
}
