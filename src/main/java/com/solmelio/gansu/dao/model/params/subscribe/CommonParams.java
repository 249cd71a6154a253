/*
 * Base for request parameter sets: a mutable map that subclasses fill in their constructors.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    private final Map<String, Object> map = new HashMap<>();

    public CommonParams put(String key, Object value) {
        // A null value neither stores the key nor removes an earlier value for it.
        if (value != null) {
            map.put(key, value);
        }
        return this;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
