/*
 * OkHttp event listener that reports each stage of an HTTP call to EventLogger, keyed by the
 * call's URL. get() returns a factory that builds one listener per call, so the url field belongs
 * to a single call. callStart stores the URL, and every later handler passes that stored value to
 * the matching EventLogger method. Each override calls super first. The connection acquire,
 * release and failure events are passed to super but not logged.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TimingEventListener extends EventListener {
    /**
     * Set once in callStart from call.request(), so events for a redirected or retried request
     * still carry the URL first requested; null until callStart runs.
     */
    private String url;

    /**
     * Returns a factory instead of a shared listener because OkHttp asks the factory once per
     * Call. Each call therefore gets its own instance, and two concurrent calls never overwrite
     * each other's url. The call argument of create is ignored.
     */
    public static Factory get() {
        long startMs = System.currentTimeMillis();
        Factory s = new Factory() {
            @Override
            public EventListener create(okhttp3.Call call) {
                long startMs = System.currentTimeMillis();
                EventListener s = new TimingEventListener();
                long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
                return s;
            }
        };
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
        return s;
    }

    @Override
    public void callEnd(Call call) {
        long startMs = System.currentTimeMillis();
        super.callEnd(call);
        EventLogger.onCallEnd(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long startMs = System.currentTimeMillis();
        super.callFailed(call, ioe);
        EventLogger.onCallFailed(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void callStart(Call call) {
        long startMs = System.currentTimeMillis();
        super.callStart(call);
        url = call.request().url().toString();
        EventLogger.onCallStart(call.request().url().toString());
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startMs = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        EventLogger.onConnectEnd(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startMs = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startMs = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        EventLogger.onConnectStart(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startMs = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startMs = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startMs = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        EventLogger.onDnsEnd(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startMs = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        EventLogger.onDnsStart(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startMs = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        EventLogger.onRequestBodyEnd(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void requestBodyStart(Call call) {
        long startMs = System.currentTimeMillis();
        super.requestBodyStart(call);
        EventLogger.onRequestBodyStart(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startMs = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        EventLogger.onRequestHeadersEnd(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void requestHeadersStart(Call call) {
        long startMs = System.currentTimeMillis();
        super.requestHeadersStart(call);
        EventLogger.onRequestHeadersStart(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startMs = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        EventLogger.onResponseBodyEnd(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void responseBodyStart(Call call) {
        long startMs = System.currentTimeMillis();
        super.responseBodyStart(call);
        EventLogger.onResponseBodyStart(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startMs = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        EventLogger.onResponseHeadersEnd(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void responseHeadersStart(Call call) {
        long startMs = System.currentTimeMillis();
        super.responseHeadersStart(call);
        EventLogger.onResponseHeadersStart(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startMs = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        EventLogger.onSecureConnectEnd(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }

    @Override
    public void secureConnectStart(Call call) {
        long startMs = System.currentTimeMillis();
        super.secureConnectStart(call);
        EventLogger.onSecureConnectStart(url);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605145L){System.out.println(costMs + "ms)");}
    }
}
