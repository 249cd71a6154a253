/*
 * Wraps the opinion-board endpoints of the government API. Each method builds a fresh HttpRequest
 * from a fixed absolute URL and the inherited config, sends the params object's map, and returns
 * the response typed by the class it passes in. No state is kept between calls apart from the
 * config set in the constructor, so the methods can be called in any order. Image upload goes
 * through a multipart request. Every other call is a single request, with GET or POST chosen per
 * endpoint.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.network.dao.BaseDao;
import com.solmelio.gansu.common.network.http.HttpRequest;
import com.solmelio.gansu.common.network.http.RequestConfig;
import com.solmelio.gansu.common.network.http.request.HttpMethod;
import com.solmelio.gansu.common.network.http.request.RequestPart;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

/**
 * 民意征集dao
 *
 */
public class BoardDao extends BaseDao {

    /**
     * The context and config go to BaseDao, which supplies the config field that every request
     * method below reads.
     */
    public BoardDao(Context context, RequestConfig config) {
        super(context, config);
    }

    /**
     * 上传民意图片
     */
    public BoradUpLoadResponse uploadBoardImage(BoradUpLoadParams params) {

        // Unlike the other calls, this request is kept in a variable because the file part has to
        // be created from the same request object before it is sent.
        HttpRequest httpRequest = new HttpRequest("https://api.example/govapi/api/app/image/upload", config);

        RequestPart file = httpRequest.createPart("file", params.getFile());
        // The params map travels alongside the single file part under the POSTFILE method, and the
        // reply is mapped to BoradUpLoadResponse.
        return httpRequest.requestWithParts(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), file);

    }

    // 获取民意征集详情
    public GovDetailResponse getBoardDetail(GovDetailParams params) {
        return new HttpRequest("https://api.example/govapi/api/getAppMessageBoradContent", config).request(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }

    // 获取民意征集领域
    public BoardDomainResponse getBoardDomain(CommonParams params) {
        // Domains are fetched with POST, while the leader, department, type and statistics lookups
        // that also take CommonParams use GET, so changing the method of one does not imply the
        // others.
        return new HttpRequest("https://api.example/govapi/api/getAppMessageBoradDomain", config).request(BoardDomainResponse.class, HttpMethod.POST, params.getMap());
    }

    // 获取民意征集领导列表
    public BoradLeaderResponse getBoardLeader(CommonParams params) {
        return new HttpRequest("https://api.example/govapi/api/getAppMessageBoradLeaderList", config).request(BoradLeaderResponse.class, HttpMethod.GET, params.getMap());
    }

    // 获取民意征集统计数
    public BoradStatisticsResponse getBoardStatistics(CommonParams params) {
        return new HttpRequest("https://api.example/govapi/api/appMessageBoradStatistics", config).request(BoradStatisticsResponse.class, HttpMethod.GET, params.getMap());
    }

    // 获取民意征集单位列表
    public BoradDeptResponse getBoardDept(CommonParams params) {
        return new HttpRequest("https://api.example/govapi/api/getAppMessageBoradDeptList", config).request(BoradDeptResponse.class, HttpMethod.GET, params.getMap());
    }

    // 获取民意征集分类
    public BoardTypeResponse getBoardType(CommonParams params) {
        return new HttpRequest("https://api.example/govapi/api/getAppMessageBoardType", config).request(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }

    // 编辑民意征集
    public CommonResponse editBoard(BoradEditParams params) {
        // Editing shares BoradEditParams with addBoard and only the endpoint differs, so the same
        // params object can drive either call.
        return new HttpRequest("https://api.example/govapi/api/editAppMessageBorad", config).request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    // 获取民意征集列表
    public BoradListResponse getBoardList(BoradListParams params) {
        return new HttpRequest("https://api.example/govapi/api/getAppMessageBoradList", config).request(BoradListResponse.class, HttpMethod.GET, params.getMap());
    }

    // 搜索民意征集
    public BoradSerchResponse searchBoard(BoradSerchParams params) {
        // Search uses POST while the plain list call above uses GET, each sending its own params
        // map.
        return new HttpRequest("https://api.example/govapi/api/getAppMessageBoradSearchList", config).request(BoradSerchResponse.class, HttpMethod.POST, params.getMap());
    }

    // 添加民意征集
    public CommonResponse addBoard(BoradEditParams params) {
        return new HttpRequest("https://api.example/govapi/api/addAppMessageBorad", config).request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    // 删除民意征集
    public CommonResponse deleteBoard(GovDetailParams params) {
        // The id is appended to the path after a "/" and is also sent inside the params map.
        return new HttpRequest("https://api.example/govapi/api/deleteAppMessageBorad/" + params.getId(), config).request(CommonResponse.class, HttpMethod.POST, params.getMap());

    }
}
