/*
 * Collects one request's options through setters that return this, so calls can be chained;
 * NetClient reads the type, headers, entity and content type when it sends.
 */
package com.zalroro.netclient;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * The options of one request: GET (1) or POST (2), headers, body and its content type.
 */
public class RequestOpt {
    public static final int GET = 1;
    public static final int POST = 2;

    private long cacheTime;
    private int httpRequestType = GET;
    /**
     * Starts empty rather than null because NetClient loops over it, so setHeaders must not be
     * given null.
     */
    private Header[] headers = new Header[0];
    /**
     * Null sends a POST with an empty body.
     */
    private HttpEntity httpEntity;
    /**
     * Null leaves in place any Content-Type from the header list.
     */
    private String contentType;

    public RequestOpt setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public RequestOpt setHttpRequestType(int httpRequestType) {
        this.httpRequestType = httpRequestType;
        return this;
    }

    public int getHttpRequestType() {
        return httpRequestType;
    }

    public RequestOpt setHeaders(Header[] headers) {
        this.headers = headers;
        return this;
    }

    public Header[] getHeaders() {
        return headers;
    }

    public RequestOpt setHttpEntity(HttpEntity httpEntity) {
        this.httpEntity = httpEntity;
        return this;
    }

    public HttpEntity getHttpEntity() {
        return httpEntity;
    }

    public RequestOpt setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public String getContentType() {
        return contentType;
    }
}
