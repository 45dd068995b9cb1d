package com.obvotix.customer.misc;

/**
 * The server's addresses. The base comes from the setting "server.url" (a system property); by
 * default it is the server on this machine at the port set by "server.port".
 */
public class ServerUrls {
    public static final String BASE_URL = System.getProperty("server.url",
            "http://localhost:" + System.getProperty("server.port", "18080"));

    public static final String API_BASE_URL = BASE_URL + "/";

    public static final String DOWN_LOAD_URL = BASE_URL + "/download/";

    public static final String OPEN_CARD_WEB_URL = BASE_URL + "/web/";

    public static final String VERIFY_CODE_BASE_URL = BASE_URL;

    public static final String SUBMIT_CODE_BASE_URL = BASE_URL;
}
