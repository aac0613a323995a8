/*
 * Runs each request on a four-thread pool shared by all instances: it opens the handler's address,
 * applies the options, reads the status, body and headers, then posts one callback to the main
 * looper. Statuses from 200 to 299 reach onFinishCallBack, and any other status or an IOException
 * reaches onFailureCallBack. Neither callback gets null, because body and headers start as empty
 * arrays.
 */
package com.zalroro.netclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request on a worker thread over HttpURLConnection and hands the reply's body and
 * headers to the handler on the main thread.
 */
public class NetClient {
    /**
     * Static, so at most four requests run at once across the whole app, and the rest wait in the
     * pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * In milliseconds, for connecting and for each read.
     */
    private static final int TIMEOUT = 15000;

    private final Handler mainHandler;

    public NetClient(Context context) {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void executeAsync(final BasicResponseHandler handler) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                byte[] body = new byte[0];
                Header[] headers = new Header[0];
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(handler.getUrl()).openConnection();
                    try {
                        RequestOpt opt = handler.getRequestOpt();
                        conn.setConnectTimeout(TIMEOUT);
                        conn.setReadTimeout(TIMEOUT);
                        for (Header h : opt.getHeaders()) {
                            conn.setRequestProperty(h.getName(), h.getValue());
                        }
                        // Any type other than POST keeps the connection's default GET method.
                        if (opt.getHttpRequestType() == RequestOpt.POST) {
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            if (opt.getContentType() != null) {
                                // Set after the header list, so it replaces a Content-Type given
                                // there.
                                conn.setRequestProperty("Content-Type", opt.getContentType());
                            }
                            OutputStream out = conn.getOutputStream();
                            // With no entity, the POST goes out with an empty body.
                            if (opt.getHttpEntity() != null) {
                                opt.getHttpEntity().writeTo(out);
                            }
                            out.close();
                        }
                        int code = conn.getResponseCode();
                        ok = code >= 200 && code < 300;
                        // A failed status reads the error body instead; when there is none, the
                        // body is an empty array.
                        body = readAll(ok ? conn.getInputStream() : conn.getErrorStream());
                        headers = headersOf(conn);
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    // An IOException, even one thrown after a 2xx status was read, makes the reply
                    // a failure with the body and headers left empty.
                    ok = false;
                }
                // Copied into finals so the main-thread Runnable can capture them.
                final boolean success = ok;
                final byte[] content = body;
                final Header[] replyHeaders = headers;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            handler.onFinishCallBack(content, replyHeaders);
                        } else {
                            handler.onFailureCallBack(content, replyHeaders);
                        }
                    }
                });
            }
        });
    }

    private static Header[] headersOf(HttpURLConnection conn) {
        List<Header> list = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
            // The status line comes back under a null key and is left out.
            if (e.getKey() == null) {
                continue;
            }
            // A name with several values yields one Header per value, in the order listed.
            for (String value : e.getValue()) {
                list.add(new BasicHeader(e.getKey(), value));
            }
        }
        return list.toArray(new Header[list.size()]);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream, such as a missing error body, gives an empty array.
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
