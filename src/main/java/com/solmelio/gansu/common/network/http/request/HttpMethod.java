/*
 * Picks the encoding in HttpRequest.call: a query for GET and DOWNLOAD, a form for POST, multipart
 * for POSTFILE.
 */
package com.solmelio.gansu.common.network.http.request;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
