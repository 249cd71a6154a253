/*
 * Process-wide holder of the current server, reached through getInstance. setServer swaps in a
 * whole new Server object, and a Server cannot change its base URL, so code still holding the old
 * object keeps the old URL. It starts on the same host that HttpRequest's FIXED_HOST names.
 */
package com.solmelio.gansu.dao.config;

public final class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();
    private Server server = new Server("https://api.example/");

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public Server getServer() {
        return server;
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public static class Server {
        private final String baseUrl;

        public Server(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }
    }
}
