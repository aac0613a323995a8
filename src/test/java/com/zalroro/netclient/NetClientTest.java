/*
 * Drives NetClient's asynchronous request path against the test server. A BasicResponseHandler
 * copies the reply into three fields, so each test can assert on the body, the headers and which
 * callback fired. JUnit makes a fresh instance per test, so the fields start null in every test.
 */
package com.zalroro.netclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrorex.app.AppTest;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest extends AppTest {
    private String content;
    private Header[] headers;
    /**
     * Boxed so that null means no callback yet; run uses this to prove no reply came synchronously
     * and to wait for one.
     */
    private Boolean succeeded;

    /**
     * Blocks the test until one of the handler's callbacks has fired.
     */
    private void run(String url, RequestOpt opt) {
        new NetClient(RuntimeEnvironment.getApplication()).executeAsync(new BasicResponseHandler(url, opt) {
            public void onFinishCallBack(byte[] c, Header[] h) {
                // The body is decoded as UTF-8 so the Chinese city name can be matched.
                content = new String(c, StandardCharsets.UTF_8);
                headers = h;
                succeeded = true;
            }

            public void onFailureCallBack(byte[] c, Header[] h) {
                succeeded = false;
            }
        });
        assertEquals("the reply never comes synchronously", null, succeeded);
        waitFor("the reply", () -> succeeded != null);
    }

    @Test
    public void getHandsOnBodyAndReplyHeaders() {
        run("http://203.0.113.10/server/server/city/list", new RequestOpt().setHttpRequestType(1));
        assertTrue(succeeded);
        assertTrue(content.contains("杭州"));
        boolean type = false;
        for (Header h : headers) {
            // OR-accumulates, so the check passes if any header is Content-Type in any letter
            // case.
            type |= "Content-Type".equalsIgnoreCase(h.getName());
        }
        assertTrue(type);
    }

    @Test
    public void postSendsEntity() throws Exception {
        run("http://203.0.113.10/server/server/search/doSearch", new RequestOpt()
                .setHttpEntity(new StringEntity("{\"word\":\"拉面\",\"cityId\":1,\"pageNo\":1,\"pageSize\":10}", "utf-8"))
                .setContentType("text/plain; charset=UTF-8").setHttpRequestType(2));
        assertTrue(succeeded);
        assertTrue(content.contains("湖滨拉面"));
    }

    @Test
    public void errorStatusGoesToFailure() {
        run("http://203.0.113.10/server/nothing", new RequestOpt().setHttpRequestType(1));
        // An unknown path gives an error status, which must reach onFailureCallBack, not
        // onFinishCallBack.
        assertFalse(succeeded);
    }
}
