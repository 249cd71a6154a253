/*
 * A named value for HttpRequest: a File becomes an upload, and execute reads the names "file" and
 * "callback".
 */
package com.solmelio.gansu.common.network.http.request;

public class RequestPart {
    public final String name;
    public final Object value;

    public RequestPart(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
