/*
 * Sends HTTP calls through one shared OkHttp client and turns the replies into Gson objects,
 * strings or files. The constructor resolves the URL once: a relative one gets
 * RequestConfig.server put in front, and one starting with FIXED_HOST is moved onto fixedHostBase
 * when that is set. request, requestString and execute all go through call, which builds a query,
 * form or multipart request from the method and throws on a non-2xx status. send and execute catch
 * that, log it through AppLogger, and turn it into null, an object built from "{}" or -1.
 */
package com.solmelio.gansu.common.network.http;

import com.google.gson.Gson;
import com.solmelio.gansu.common.network.download.FileDownloader.DownloadTask.ProgressCallback;
import com.solmelio.gansu.common.network.http.request.HttpMethod;
import com.solmelio.gansu.common.network.http.request.RequestPart;
import com.solmelio.gansu.common.utils.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    /**
     * Prefix the constructor swaps for RequestConfig.fixedHostBase; it is matched with startsWith,
     * so the trailing slash is part of the match.
     */
    private static final String FIXED_HOST = "https://api.example/";
    /**
     * One client for all instances, so every request shares its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private final String url;

    public HttpRequest(String url, RequestConfig config) {
        String base = config.fixedHostBase;
        // HttpUrl.parse gives null unless the text is an absolute http or https URL, so a path
        // such as json/a.json is joined to config.server by plain concatenation, with no slash
        // added.
        url = HttpUrl.parse(url) == null ? config.server + url : url;
        // Runs after the relative case, so a server value that itself starts with FIXED_HOST is
        // rewritten too; with fixedHostBase null the URL stays as it is.
        this.url = base != null && url.startsWith(FIXED_HOST) ? base + url.substring(FIXED_HOST.length()) : url;
    }

    public RequestPart createPart(String name, Object value) {
        return new RequestPart(name, value);
    }

    /**
     * Passes no parts, so a multipart request built from here carries only the text fields.
     */
    public <T> T request(Class<T> type, HttpMethod method, Map<String, ?> params) {
        return requestWithParts(type, method, params);
    }

    /** Never null: a failed call gives a fresh instance, whose _success is false. */
    public <T> T requestWithParts(Class<T> type, HttpMethod method, Map<String, ?> params, RequestPart... parts) {
        T result = null;
        try {
            // A failed send gives null, which Gson turns into null; malformed JSON throws a
            // RuntimeException subclass. Both cases end in the fallback below.
            result = GSON.fromJson(send(url, method, params, parts), type);
        } catch (RuntimeException e) {
            AppLogger.error("HttpRequest " + url + " " + e);
        }
        // Parsing "{}" leaves every field at its default, so _success reads false and lists stay
        // null.
        return result != null ? result : GSON.fromJson("{}", type);
    }

    /** The body at this URL with the path appended, or null when the call fails. */
    public String requestString(String path, HttpMethod method) {
        // No parameters are sent; path is joined to the already resolved URL as plain text.
        return send(url + path, method, null);
    }

    /** Streams the body to the "file" part, reporting to the "callback" part: 0 on success, else -1 and no file. */
    public int execute(String path, HttpMethod method, RequestPart... parts) {
        File file = null;
        // A no-op default, so the loop below can call onProgress without a null check when no
        // callback part is given.
        ProgressCallback callback = (current, total, done) -> { };
        for (RequestPart part : parts) {
            // A later part with the same name wins; a callback part whose value is null keeps the
            // no-op.
            file = "file".equals(part.name) ? (File) part.value : file;
            callback = "callback".equals(part.name) && part.value != null ? (ProgressCallback) part.value : callback;
        }
        // The resources close in reverse order: the file stream, then the body stream, then the
        // response.
        try (Response response = call(url + path, method, null); InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(file)) {
            // OkHttp gives -1 when the reply states no length, and that -1 is passed on as total.
            long total = response.body().contentLength();
            long current = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                // Runs once per read, before the final call with done true. For a 20000-byte body
                // where each read fills the buffer, it reports 8192, 16384 and 20000, then 20000
                // again with done true.
                callback.onProgress(current, total, false);
            }
            callback.onProgress(current, total, true);
            return 0;
        } catch (IOException | RuntimeException e) {
            // Removes the partly written file, so a failed download leaves none behind.
            file.delete();
            AppLogger.error("HttpRequest " + url + " " + e);
            return -1;
        }
    }

    private String send(String url, HttpMethod method, Map<String, ?> params, RequestPart... parts) {
        // try-with-resources closes the response once string() has read the whole body.
        try (Response response = call(url, method, params, parts)) {
            return response.body().string();
        } catch (IOException | RuntimeException e) {
            AppLogger.error("HttpRequest " + url + " " + e);
            return null;
        }
    }

    private static Response call(String url, HttpMethod method, Map<String, ?> params, RequestPart... parts) throws IOException {
        // A null map counts as empty, so the builders below need no null check.
        Map<String, ?> values = params == null ? Map.of() : params;
        Request.Builder request = new Request.Builder().url(url);
        // DOWNLOAD is encoded like GET: each parameter goes into the query string as
        // String.valueOf text, so a null value is sent as the text null.
        if (method == HttpMethod.GET || method == HttpMethod.DOWNLOAD) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            values.forEach((key, value) -> query.addQueryParameter(key, String.valueOf(value)));
            request.url(query.build());
        } else if (method == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            values.forEach((key, value) -> form.add(key, String.valueOf(value)));
            request.post(form.build());
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            values.forEach((key, value) -> multipart.addFormDataPart(key, String.valueOf(value)));
            for (RequestPart part : parts) {
                if (part.value instanceof File file) {
                    // A null media type leaves the file part without a Content-Type header.
                    multipart.addFormDataPart(part.name, file.getName(), RequestBody.create(file, null));
                }
            }
            request.post(multipart.build());
        }
        Response response = CLIENT.newCall(request.build()).execute();
        // The caller never sees a rejected reply, so it is closed here; the IOException then
        // reaches the caller's catch the same way a network failure does.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response;
    }
}
