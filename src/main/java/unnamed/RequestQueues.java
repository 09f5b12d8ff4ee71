/*
 * Lazily builds one Volley queue for the whole process, with a disk cache in the app cache's
 * "volley" folder, and gives it a Network that performs each request through ApiClient2's OkHttp
 * client. The network copies each request's url, headers, method and body into an OkHttp request.
 * It turns the answer into a NetworkResponse and maps failures onto Volley's error types, so
 * Volley's error listeners see a ServerError or a NoConnectionError.
 */
package unnamed;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

/** The one Volley request queue the SDK's clients share; its requests go out over the shared OkHttp client. */
public final class RequestQueues {
    /**
     * Volatile so the double-checked locking in getRequestQueue hands other threads a queue that
     * is fully built and already started.
     */
    private static volatile RequestQueue queue;

    private RequestQueues() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            synchronized (RequestQueues.class) {
                if (queue == null) {
                    // The application context keeps this process-long queue from holding an
                    // Activity.
                    File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
                    queue = new RequestQueue(new DiskBasedCache(cacheDir), new OkHttpNetwork());
                    // Started once here; every later call returns the same running queue.
                    queue.start();
                }
            }
        }
        return queue;
    }

    /** Performs a Volley request with ApiClient2's OkHttp client. */
    private static final class OkHttpNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            long start = System.currentTimeMillis();
            try {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                // ApiClient2.code2Method turns Volley's method code into OkHttp's method name.
                String method = ApiClient2.code2Method(request.getMethod());
                byte[] body = request.getBody();
                RequestBody requestBody = null;
                if (body != null) {
                    requestBody = RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
                } else if (HttpMethod.requiresRequestBody(method)) {
                    requestBody = RequestBody.create(new byte[0], null);
                }
                builder.method(method, requestBody);
                // Try-with-resources closes the response once its body bytes have been read.
                try (Response response = ApiClient2.getHttpClient().newCall(builder.build()).execute()) {
                    byte[] data = response.body() == null ? new byte[0] : response.body().bytes();
                    List<Header> headers = new ArrayList<>();
                    for (String name : response.headers().names()) {
                        headers.add(new Header(name, response.header(name)));
                    }
                    NetworkResponse networkResponse = new NetworkResponse(response.code(), data,
                            response.code() == 304, System.currentTimeMillis() - start, headers);
                    if (response.isSuccessful()) {
                        return networkResponse;
                    }
                    // Any non-2xx status becomes a ServerError that carries the status, body and
                    // headers.
                    throw new ServerError(networkResponse);
                }
            } catch (AuthFailureError e) {
                // Rethrown unchanged: getHeaders or getBody may throw it, and it must not turn
                // into a connection error.
                throw e;
            } catch (IOException | IllegalArgumentException e) {
                // Network failures and bad input, such as a malformed url, both reach Volley as a
                // NoConnectionError.
                throw new NoConnectionError(e);
            }
        }
    }
}
