/*
 * Unlike ChannelListParams, keeps jsonPath inside the map; getJsonPath reads it from there and
 * gives null when none was put.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class NewsVersionParams extends CommonParams {
    public NewsVersionParams(String jsonPath) {
        put("jsonPath", jsonPath);
    }

    public String getJsonPath() {
        return (String) getMap().get("jsonPath");
    }
}
