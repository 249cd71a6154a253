/*
 * The runType string from the reply, null when the key is absent.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class RunTypeJsonResponse extends CommonResponse {
    public String runType;

    public String getRunType() {
        return runType;
    }
}
