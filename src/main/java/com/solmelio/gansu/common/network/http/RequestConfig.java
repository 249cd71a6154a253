package com.solmelio.gansu.common.network.http;

public class RequestConfig {
    /** The base URL that relative request URLs are resolved against. */
    public final String server;
    /** Where https://api.example/ points instead; null leaves it where it is. */
    public String fixedHostBase;

    /**
     * fixedHostBase starts null, so the fixed host is kept until it is set.
     */
    public RequestConfig(String server) {
        this.server = server;
    }
}
