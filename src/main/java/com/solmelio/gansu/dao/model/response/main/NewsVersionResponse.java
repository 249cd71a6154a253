/*
 * Three integer counters read from the JSON keys c, s and l; a missing key leaves 0.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class NewsVersionResponse extends CommonResponse {
    public int c;
    public int s;
    public int l;

    public int getC() {
        return c;
    }

    public int getS() {
        return s;
    }

    public int getL() {
        return l;
    }
}
