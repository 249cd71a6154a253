package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

/** A board to add (id null) or edit. */
public class BoradEditParams extends CommonParams {
    /**
     * Null fields are left out of the map, including id when adding.
     */
    public BoradEditParams(String id, String title, String content, String type) {
        put("id", id);
        put("title", title);
        put("content", content);
        put("type", type);
    }
}
