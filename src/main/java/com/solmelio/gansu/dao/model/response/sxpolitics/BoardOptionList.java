/*
 * A success flag plus a list of id and name options.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class BoardOptionList extends CommonResponse {
    public List<BoardOption> list;
}
