/*
 * Called for a 2xx reply, with the response body as text.
 */
package com.valreza.base.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
