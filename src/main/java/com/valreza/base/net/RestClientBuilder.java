/*
 * Collects url, params and callbacks through chained setters and hands them to a new RestClient in
 * build(). The package-private constructor makes RestClient.builder() the way in from other
 * packages.
 */
package com.valreza.base.net;

import com.valreza.base.net.callback.IError;
import com.valreza.base.net.callback.ISuccess;

import java.util.LinkedHashMap;
import java.util.Map;

public class RestClientBuilder {
    private String mUrl = null;
    /**
     * Insertion-ordered, so the query lists params in the order they were added. A repeated key
     * keeps its first position and takes the last value.
     */
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private ISuccess mSuccess = null;
    private IError mError = null;

    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public final RestClientBuilder params(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.mSuccess = success;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.mError = error;
        return this;
    }

    public final RestClient build() {
        // Passes this map itself, so later params calls on the same builder also show up in the
        // built client's query.
        return new RestClient(mUrl, mParams, mSuccess, mError);
    }
}
