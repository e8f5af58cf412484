package com.valreza.ringsurvey.capi.components.data;

/**
 * Paths on the server, after App.orgHost.
 */
public class ApiUrl {
    public static final String DOWNLOAD_KNOWLEDGE = "/api/knowledge/download";
}
