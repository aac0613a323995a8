package com.zalroro.netclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetClientTest {
    private HttpServer server;
    private String seenMethod, seenBody, seenAuth, seenType, seenPath;
    private byte[] content;
    private Header[] headers;
    private Boolean succeeded;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", exchange -> {
            seenMethod = exchange.getRequestMethod();
            seenPath = exchange.getRequestURI().getPath();
            seenAuth = exchange.getRequestHeaders().getFirst("AUTH");
            seenType = exchange.getRequestHeaders().getFirst("Content-Type");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            seenBody = buf.toString("UTF-8");
            byte[] reply = ("reply to " + seenMethod).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("accountId", "7");
            exchange.sendResponseHeaders(seenPath.endsWith("/broken") ? 500 : 200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private BasicResponseHandler handler(String url, RequestOpt opt) {
        return new BasicResponseHandler(url, opt) {
            public void onFinishCallBack(byte[] c, Header[] h) {
                content = c;
                headers = h;
                succeeded = true;
            }

            public void onFailureCallBack(byte[] c, Header[] h) {
                content = c;
                succeeded = false;
            }
        };
    }

    private void run(String url, RequestOpt opt) throws InterruptedException {
        new NetClient(RuntimeEnvironment.getApplication()).executeAsync(handler(url, opt));
        assertEquals("the reply never comes synchronously", null, succeeded);
        long end = System.currentTimeMillis() + 10000;
        while (succeeded == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getSendsHeadersAndHandsOnBodyAndReplyHeaders() throws Exception {
        run("http://203.0.113.10/server/server/x",
                new RequestOpt().setHttpRequestType(1).setHeaders(new Header[]{new BasicHeader("AUTH", "aa=auth")}));
        assertTrue(succeeded);
        assertEquals("GET", seenMethod);
        assertEquals("/server/server/x", seenPath);
        assertEquals("aa=auth", seenAuth);
        assertArrayEquals("reply to GET".getBytes(StandardCharsets.UTF_8), content);
        boolean id = false;
        for (Header h : headers) {
            id |= "accountId".equalsIgnoreCase(h.getName()) && "7".equals(h.getValue());
        }
        assertTrue(id);
    }

    @Test
    public void postSendsEntityWithContentType() throws Exception {
        run("http://203.0.113.10/server/server/y", new RequestOpt()
                .setHttpEntity(new StringEntity("{\"a\":\"中\"}", "utf-8"))
                .setContentType("text/plain; charset=UTF-8").setHttpRequestType(2));
        assertTrue(succeeded);
        assertEquals("POST", seenMethod);
        assertEquals("{\"a\":\"中\"}", seenBody);
        assertEquals("text/plain; charset=UTF-8", seenType);
    }

    @Test
    public void errorStatusGoesToFailure() throws Exception {
        run("http://203.0.113.10/server/broken", new RequestOpt().setHttpRequestType(1));
        assertFalse(succeeded);
    }
}
