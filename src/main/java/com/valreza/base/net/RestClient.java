/*
 * Runs a GET request set up by RestClientBuilder. get() appends the URL-encoded params as a query
 * and fetches with HttpURLConnection on a shared cached thread pool. reply() then posts the status
 * code and body to the main looper, where ISuccess receives 2xx bodies and IError receives every
 * other code, including NETWORK_ERROR after an IOException.
 */
package com.valreza.base.net;

import android.os.Handler;
import android.os.Looper;

import com.valreza.base.net.callback.IError;
import com.valreza.base.net.callback.ISuccess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP requests run off the main thread; the callbacks are called on the main thread.
 */
public class RestClient {
    /** The code given to IError when the server could not be reached. */
    public static final int NETWORK_ERROR = -1;

    /**
     * Shared by every client; a cached pool adds a thread for each concurrent request and reuses
     * idle threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread reply is called
     * from.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String mUrl;
    private final Map<String, Object> mParams;
    private final ISuccess mSuccess;
    private final IError mError;

    RestClient(String url, Map<String, Object> params, ISuccess success, IError error) {
        this.mUrl = url;
        this.mParams = params;
        this.mSuccess = success;
        this.mError = error;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    /**
     * GET of the url with the params as its query.
     */
    public final void get() {
        // Example: url /a with params {q: "x y", n: 2} becomes /a?q=x+y&n=2. With no params the
        // url is used unchanged.
        final String url = mUrl + (mParams.isEmpty() ? "" : "?" + query());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    code = connection.getResponseCode();
                    // Codes below 300 read the normal stream and the others read the error stream,
                    // which can be null.
                    InputStream in = code < 300 ? connection.getInputStream() : connection.getErrorStream();
                    // With no stream, the body becomes the response message, such as the reason
                    // phrase.
                    body = in == null ? connection.getResponseMessage() : read(in);
                    connection.disconnect();
                } catch (IOException e) {
                    // Connection, malformed-URL and read failures are all IOExceptions, so each
                    // reports NETWORK_ERROR with the exception text as the body.
                    code = NETWORK_ERROR;
                    body = e.toString();
                }
                reply(code, body);
            }
        });
    }

    private void reply(final int code, final String body) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Only 200 to 299 reach ISuccess. A 1xx or 3xx code goes to IError like the rest.
                // When the matching callback is null the reply is dropped.
                if (code >= 200 && code < 300) {
                    if (mSuccess != null) {
                        mSuccess.onSuccess(body);
                    }
                } else if (mError != null) {
                    mError.onError(code, body);
                }
            }
        });
    }

    /**
     * Entries are joined in the map's iteration order. Values pass through String.valueOf, so a
     * null value becomes the text "null".
     */
    private String query() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /**
     * Reads to the end in 4 KB chunks and decodes everything as UTF-8 at once, so a multibyte
     * character split across two chunks stays intact.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
