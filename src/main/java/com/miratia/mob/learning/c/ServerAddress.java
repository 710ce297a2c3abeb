package com.miratia.mob.learning.c;

import com.miratia.mob.learning.net.ApiClient;

/**
 * The exam server the app talks to, from the "service_conf" host, port and path.
 */
public class ServerAddress {
    private String host;
    private String port;
    private String path;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Site root, e.g. http://host:80/ots; static files and other scripts are appended to it. */
    public String getBaseUrl() {
        return "http://" + host + ":" + port + path;
    }

    /** The mobile action endpoint: root + {@link ApiClient#INDEX_PATH}. */
    public String getIndexUrl() {
        return getBaseUrl() + ApiClient.INDEX_PATH;
    }
}
