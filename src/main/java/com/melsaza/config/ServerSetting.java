package com.melsaza.config;

/**
 * The one setting that points every server address the code names (the managers' hosts, DriverUrl's
 * bases, the vehicle QR addresses, the OBS endpoint and the image hosts) at another server: the system
 * property {@value #PROPERTY}, for example "http://127.0.0.1:8080". Without it the code's own addresses stay.
 */
public final class ServerSetting {

    public static final String PROPERTY = "fleet.server";

    private ServerSetting() {
    }

    /**
     * The server the setting names, without a trailing slash, or null when it is not set.
     */
    public static String server() {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /**
     * Returns the address with its scheme, host and port replaced by the setting's server, keeping
     * the path and query; without the setting, or for an address that is not http(s), returns it as it is.
     */
    public static String map(String url) {
        String server = server();
        if (server == null || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0 || !url.startsWith("http")) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
