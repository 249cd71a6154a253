/*
 * Reply holding a name and an ordered list of tab names.
 */
package com.solmelio.gansu.dao.model.response.config;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class AppConfigBean extends CommonResponse {
    public String name;
    public List<String> tabs;
}
