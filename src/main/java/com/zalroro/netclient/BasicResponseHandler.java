/*
 * Pairs a request's address and options with the reply callbacks that a subclass supplies;
 * NetClient reads both getters on a worker thread and calls the callbacks on the main thread.
 */
package com.zalroro.netclient;

import com.zalroro.common.IAPIFinishCallBack;

/**
 * One request's address and options, and what to do with its reply.
 */
public abstract class BasicResponseHandler implements IAPIFinishCallBack {
    private final String url;
    private final RequestOpt requestOpt;

    public BasicResponseHandler(String url, RequestOpt requestOpt) {
        this.url = url;
        this.requestOpt = requestOpt;
    }

    public String getUrl() {
        return url;
    }

    public RequestOpt getRequestOpt() {
        return requestOpt;
    }
}
