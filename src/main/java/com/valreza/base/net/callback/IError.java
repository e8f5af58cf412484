/*
 * Called for a failed request with the HTTP status or NETWORK_ERROR, plus the body or the
 * exception text.
 */
package com.valreza.base.net.callback;

public interface IError {
    void onError(int code, String msg);
}
