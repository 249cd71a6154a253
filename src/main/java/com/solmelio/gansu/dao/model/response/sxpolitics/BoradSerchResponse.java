/*
 * Search hits, with the same item type as BoradListResponse.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class BoradSerchResponse extends CommonResponse {
    public List<GovDetailResponse> list;
}
