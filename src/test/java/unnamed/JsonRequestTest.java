/*
 * Tests the app's network layer under Robolectric. It covers the signed body that ApiRequest2
 * builds, a sent request failing into the error listener, OkHttp retrying a failed answer as a
 * RetryConfig tag says, the timeout an ApiJsonRequest builder passes on, and how a server code in
 * the response is reported. Two tests run a JDK HttpServer on a free local port to count the
 * requests that actually arrive. The asynchronous checks wait on an AtomicReference while idling
 * the main looper, so callbacks posted there get to run.
 */
package unnamed;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonRequestTest {

    /**
     * Errors go to the model callback and successes to listener2, each stored in the reference
     * passed in, so a test can wait for whichever is set first; the cast assumes build returns an
     * ApiRequest2.
     */
    private static ApiRequest2 request(String url, AtomicReference<VolleyError> error, AtomicReference<Object> response) {
        ApiRequest2.ApiRequestBuilder builder = ApiRequest2.createRequest(ApplicationProvider.getApplicationContext());
        builder.setUrl(url);
        builder.setModel(error::set);
        builder.setListener2(response::set);
        return (ApiRequest2) builder.build();
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper on each pass so posted
     * listener calls run; on timeout it returns quietly and leaves the assertion that follows to
     * fail.
     */
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedBodyCarriesDeviceFieldsAndItsSignature() throws Exception {
        // The URL is never contacted here; only the request body is built and read.
        ApiRequest2 req = request("http://localhost/none", new AtomicReference<>(), new AtomicReference<>());
        JSONObject body = new JSONObject(req.buildBody(false));
        assertEquals(ApplicationProvider.getApplicationContext().getPackageName(), body.getString("package"));
        assertNotNull(body.optString("nonce", null));
        // the signature sits under a hidden key: an MD5 hex digest
        assertTrue(body.getString(CipherFacade.keyedTransform("")).matches("[0-9a-f]{32}"));
    }

    @Test
    public void sentRequestEndsInTheErrorListenerInsteadOfThrowing() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the OS pick a free port, read back later through getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // A length of -1 tells HttpServer the answer has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            AtomicReference<VolleyError> error = new AtomicReference<>();
            request("http://127.0.0.1:" + server.getAddress().getPort() + "/api", error, new AtomicReference<>()).sendAsync();
            await(error);
            // the request's header names are hidden strings, so OkHttp refuses the request before it
            // goes out; the failure reaches the error listener as a ParseError
            assertTrue(error.get() instanceof ParseError);
            // Zero hits shows that the request failed before any byte reached the server.
            assertEquals(0, hits.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unsuccessfulAnswerIsAskedAgainAsTheRequestsRetryConfigSays() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "answer".getBytes();
            // The first request gets 500 and every later one gets 200, each with the same short
            // body, so exactly one retry is needed to succeed.
            exchange.sendResponseHeaders(hits.incrementAndGet() == 1 ? 500 : 200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api")
                    .tag(ApiClient2.RetryConfig.class, new ApiClient2.RetryConfig(1, 1f)).build();
            // Try-with-resources closes the response so its connection is released before the
            // server stops.
            try (okhttp3.Response response = ApiClient2.getHttpClient().newCall(request).execute()) {
                assertEquals(200, response.code());
            }
            assertEquals(2, hits.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void jsonRequestBuildersTimeoutIsTheSentRequestsTimeout() {
        ApiJsonRequest request = new ApiJsonRequest.Builder(ApplicationProvider.getApplicationContext())
                .withUrl("http://localhost/none").withTimeout(3000).build();
        // The timeout set on the builder must come out unchanged as the Volley request's
        // getTimeoutMs, here 3000.
        assertEquals(3000, request.buildRequest("", new JSONObject()).getTimeoutMs());
    }

    @Test
    public void serverCodeOtherThanZeroIsReportedAsYGServerError() throws Throwable {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicReference<Object> response = new AtomicReference<>();
        ApiRequest2 req = request("http://localhost/none", error, response);
        // The response code is read under this key, so the faked server answers put their code
        // there.
        String key = CipherFacade.keyedTransform("");
        // A code of 40301 is non-zero, so parsing must call the error callback with a
        // YGServerError carrying 40301 and must leave the response listener unused.
        req.parseResponse(ResponseBody.create(new JSONObject().put(key, 40301).toString(), null),
                new JSONObject(), req.responseHandler, error::set);
        await(error);
        assertTrue(error.get() instanceof YGServerError);
        assertEquals(40301, ((YGServerError) error.get()).getErrorCode());
        assertNull(response.get());

        // The error reference is cleared so that the null check at the end is about this second
        // call only.
        error.set(null);
        JSONObject sent = new JSONObject().put("id", 7);
        // With code 0 and no handler, the JSON object passed as the sent body comes back as the
        // response; JSONObject does not override equals, so assertEquals passes only if that same
        // object is delivered.
        req.parseResponse(ResponseBody.create(new JSONObject().put(key, 0).toString(), null),
                sent, null, error::set);
        await(response);
        assertEquals(sent, response.get());
        assertNull(error.get());
    }
}
