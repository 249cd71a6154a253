/*
 * Keeps jsonUrl as a map entry and reads it back from there; a null jsonUrl is not stored, so the
 * getter gives null.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class RequestSplashADParam extends CommonParams {
    public RequestSplashADParam(String jsonUrl) {
        put("jsonUrl", jsonUrl);
    }

    public String getJsonUrl() {
        return (String) getMap().get("jsonUrl");
    }
}
