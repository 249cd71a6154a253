/*
 * Issues the app-startup network calls: version checks, splash ads, channel and site
 * configuration, run environment, file downloads, subscription, points and open-app statistics.
 * The version and splash-ad bodies are fetched as raw strings and handed to ResponseParser.
 * Channel and site data come either from a static JSON path or from relative config endpoints.
 * Every call builds a new HttpRequest with the config inherited from BaseDao. For results read
 * from static JSON, the success flag is not taken from the reply but set here from a field of the
 * result, such as a non-empty id.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.network.dao.BaseDao;
import com.solmelio.gansu.common.network.download.FileDownloader.DownloadTask.ProgressCallback;
import com.solmelio.gansu.common.network.http.HttpRequest;
import com.solmelio.gansu.common.network.http.RequestConfig;
import com.solmelio.gansu.common.network.http.request.HttpMethod;
import com.solmelio.gansu.common.network.http.request.RequestPart;
import com.solmelio.gansu.common.utils.AppLogger;
import com.solmelio.gansu.dao.config.ServerConfig;
import com.solmelio.gansu.dao.parser.ResponseParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.NewsVersionParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.NewsVersionResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.RunTypeJsonResponse;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.List;

/**
 * 程序入口网络请求dao
 *
 */
public class MainDao extends BaseDao {

    public MainDao(Context context, RequestConfig config) {
        super(context, config);
    }

    /**
     * 获取版本更新信息
     */
    public VersionUpdateResult checkVersionUpdate(VersionUpdateParams params) {
        // The URL comes entirely from the params and the body is read as a raw string, so parsing,
        // and any handling of a malformed body, is left to ResponseParser.parseVersionUpdate.
        String jsonStr = new HttpRequest(params.getJsonUrl(), config).requestString("", HttpMethod.GET);
        return ResponseParser.parseVersionUpdate(jsonStr);
    }

    /**
     * 获取频道列表
     */
    public ChannelListResult getChannelList(ChannelListParams channelListParams) {
        // A non-empty JSON path means the channel list is read from a static file by GET with no
        // params; otherwise it is requested with POST from the config endpoint below.
        if (!TextUtils.isEmpty(channelListParams.getJsonPath())) {
            ChannelListResult channelJsonResponse = new HttpRequest(channelListParams.getJsonPath(), config)
                    .request(ChannelListResult.class, HttpMethod.GET, null);

            // Success is derived here rather than read from the reply: a result with an empty or
            // missing id counts as failed.
            channelJsonResponse.set_success(!TextUtils.isEmpty(channelJsonResponse.getId()));
            return channelJsonResponse;
        }
        return new HttpRequest("configapi/api/config/channel/getChannelList", config)
                .request(ChannelListResult.class, HttpMethod.POST, channelListParams.getMap());
    }

    public AppConfigBean getAppConfig(){
        // A fresh CommonParams map is sent, so the caller supplies no arguments.
        return new HttpRequest("configapi/api/config/appTpl/getClienttplData", config)
                .request(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * 请求开屏广告
     */
    public SplashADResult getSplashAd(RequestSplashADParam param){
        String jsonStr = new HttpRequest(param.getJsonUrl(), config).requestString("", HttpMethod.GET);
        return ResponseParser.parseSplashAd(jsonStr);
    }

    /**
     * 获取运行环境
     */
    public RunTypeJsonResponse getRunType() {
        String url = ServerConfig.getInstance().getServer().getBaseUrl() + "json/runType.json";
        RunTypeJsonResponse runJsonUrlResponse = new HttpRequest(url, config).request(RunTypeJsonResponse.class, HttpMethod.GET, null);
        // Success means only that the run type equals "high" ignoring case, so "HIGH" passes and
        // any other value, including null, fails.
        runJsonUrlResponse._success = "high".equalsIgnoreCase(runJsonUrlResponse.getRunType());
        return runJsonUrlResponse;
    }
    public boolean downloadFile(String savePath, String url, final ProgressCallback callback) {
        // A null path or url fails at once, before any file or network access.
        if (null == savePath || null == url) {
            return false;
        }
        try {
            File saveFile = new File(savePath);
            // Any file already at this path, whatever its content, counts as downloaded. The
            // callback, if given, gets a final 100-of-100 completion, and true is returned without
            // a request.
            if (saveFile.exists()) {
                if (null != callback) {
                    callback.onProgress(100L, 100L, true);
                }
                return true;
            }
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            HttpRequest httpRequest = new HttpRequest(url, config);
            // The target file and the progress callback travel as named parts of the download
            // request. An execute result of 0 is the only value treated as success.
            RequestPart file = httpRequest.createPart("file", saveFile);
            RequestPart part = httpRequest.createPart("callback", callback);
            return httpRequest.execute("", HttpMethod.DOWNLOAD, file, part) == 0;
        } catch (Exception e) {
            // Any exception from file or request handling is logged and reported as false rather
            // than thrown.
            AppLogger.error("MainDao " + e.getMessage());
            return false;
        }
    }

    // 依次下载，遇到失败即停止
    public boolean downloadFiles(String baseFileDir, List<String> urls, ProgressCallback callback) {
        // A null or empty list returns false, so false means either that there was nothing to
        // download or that a download failed.
        boolean result = false;
        if (null == urls || urls.isEmpty()) {
            return result;
        }
        for (String url : urls) {
            String path = baseFileDir + url.substring(url.lastIndexOf("/"));
            // Files already present are skipped by downloadFile but still count as successes. The
            // same callback receives progress for each file in turn.
            result = downloadFile(path, url, callback);
            if (!result) {
                return result;
            }
        }
        return result;
    }
    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params){
        return new HttpRequest("configapi/api/config/channel/getChannelById", config)
                .request(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }

    public ChannelListResult getChildChannelList(ChannelListParams channelListParams) {
        // Mirrors getChannelList with the branches tested the other way round: an empty JSON path
        // goes to the POST endpoint.
        if (TextUtils.isEmpty(channelListParams.getJsonPath())) {
            ChannelListResult channelListResponse = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", config).request(ChannelListResult.class, HttpMethod.POST, channelListParams.getMap());

            if (channelListResponse.getChildren() != null) {
                // The endpoint returns channels under children. Moving them into list and clearing
                // children gives callers the same shape as the static-file branch.
                channelListResponse.setList(channelListResponse.getChildren());
                channelListResponse.setChildren(null);
            }
            return channelListResponse;
        }
        ChannelListResult channelJsonResponse = new HttpRequest(channelListParams.getJsonPath(), config)
                .request(ChannelListResult.class, HttpMethod.GET, null);

        // As in getChannelList, success is derived from a non-empty id.
        channelJsonResponse.set_success(!TextUtils.isEmpty(channelJsonResponse.getId()));
        return channelJsonResponse;

    }

    public RequestSiteInfoResult getSiteInfo(boolean useRoot) {
        if (useRoot) {
            // instance is fetched but its result is not used here
            ServerConfig.getInstance();
            // With useRoot the site info comes by GET from a fixed absolute JSON URL and succeeds
            // only when its id is non-empty. Otherwise the relative endpoint is asked with a fresh
            // CommonParams map.
            RequestSiteInfoResult siteInfoResult = new HttpRequest("https://api.example/json/config/site.sitejson", config).request(RequestSiteInfoResult.class, HttpMethod.GET, null);
            siteInfoResult._success = !TextUtils.isEmpty(siteInfoResult.getId());
            return siteInfoResult;
        }
        return new HttpRequest("configapi/api/config/site/getSiteInfo", config).request(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
    }

    // 订阅
    public CommonResponse subscribe(CommonParams params) {
        return new HttpRequest("memberapi/api/member/subscribe", config).request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    // 获取积分明细
    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        return new HttpRequest("integralapi/api/integral/detail/list", config).request(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }

    // 个人积分
    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        return new HttpRequest("integralapi/api/integral/user/query", config).request(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());
    }

    // 个人积分规则
    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params) {
        return new HttpRequest("integralapi/api/integral/rule/display", config).request(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    // 打开应用统计
    public CommonResponse openApp(OpenAppParams params) {
        // Unlike the member and points calls above, the open-app statistic is sent with GET.
        return new HttpRequest("operationapi/api/operation/statistics/openApp", config).request(CommonResponse.class, HttpMethod.GET, params.getMap());
    }

    // 获取版本信息
    public NewsVersionResponse getNewsVersion(NewsVersionParams params){
        NewsVersionResponse response = new HttpRequest(params.getJsonPath(), config).request(NewsVersionResponse.class, HttpMethod.GET, null);
        // Success is set when any of getC, getS or getL is non-zero, so all three at zero counts
        // as failure.
        response.set_success(response.getC() != 0 || response.getS() != 0 || response.getL() != 0);
        return response;
    }
}
