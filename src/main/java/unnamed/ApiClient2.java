/*
 * Configures a shared OkHttp client and provides Volley-style error helpers around it.
 * getHttpClient lazily builds one OkHttpClient with 20-second defaults and two application
 * interceptors, TimeoutInterceptor then RetryInterceptor. Callers attach per-request settings as
 * TimeoutTag and RetryConfig request tags, which those interceptors read. The deliver helpers wrap
 * a failure as a YGServerError or ParseError and hand the listener callback to TaskRunner.post.
 * code2Method and codeToText map numeric codes to method names and messages.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient2 {
    /** HTTP method name of a Volley Request.Method code. */
    public static String code2Method(int method) {
        switch (method) {
            case com.android.volley.Request.Method.POST:
                return "POST";
            case com.android.volley.Request.Method.PUT:
                return "PUT";
            case com.android.volley.Request.Method.DELETE:
                return "DELETE";
            case com.android.volley.Request.Method.HEAD:
                return "HEAD";
            case com.android.volley.Request.Method.OPTIONS:
                return "OPTIONS";
            case com.android.volley.Request.Method.TRACE:
                return "TRACE";
            case com.android.volley.Request.Method.PATCH:
                return "PATCH";
            default:
                return "GET";
        }
    }


    // 超时时间标签
    public static class TimeoutTag {
        /**
         * Values of zero or below are ignored by TimeoutInterceptor, so the client's 20000 ms
         * connect timeout stays in force.
         */
        public int timeoutMillis;

        public TimeoutTag(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }
    }

    // 重试配置标签
    public static class RetryConfig {
        /**
         * Extra attempts after the first failed one, so 3 means up to 4 requests in total; zero or
         * below disables retrying.
         */
        public int maxRetries;
        /**
         * Multiplies baseDelayMillis into a fixed pause that is the same before every retry and
         * does not grow with the attempt number.
         */
        public float backoffFactor;

        public RetryConfig(int maxRetries, float backoffFactor) {
            this.maxRetries = maxRetries;
            this.backoffFactor = backoffFactor;
        }
    }

    /**
     * Read and written only through getHttpClient.
     */
    private static volatile OkHttpClient sharedClient;

    // 自定义拦截器处理超时
    public static class TimeoutInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            // Only the connect timeout is replaced; read and write timeouts keep the client
            // defaults.
            long currentTimeMillis = System.currentTimeMillis();
            Request request = chain.request();
            // Anything thrown while reading tags or logging is swallowed so the request still goes
            // out; failures from proceed below are not caught and reach the caller.
            try {
                TimeoutTag tag = request.tag(TimeoutTag.class);
                if (tag != null && tag.timeoutMillis > 0) {
                    // proceed is then called on this adjusted chain, so interceptors later in the
                    // chain, such as RetryInterceptor, run under the shortened connect timeout.
                    chain = chain.withConnectTimeout(tag.timeoutMillis, TimeUnit.MILLISECONDS);
                }
                if (AdLogger.isDebug()) {
                    RetryConfig retry = request.tag(RetryConfig.class);
                    AdLogger.log(CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform("") + (tag != null ? tag.timeoutMillis : 0) + CipherFacade.keyedTransform("") + (retry != null ? retry.maxRetries : 0), 2);
                }
            } catch (Throwable ignored) {
            }
            Response response = chain.proceed(chain.request());
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1766991605147L) {
                System.out.println(currentTimeMillis1 + "");
            }
            return response;
        }
    }

    // 根据状态码返回对应信息
    public static String codeToText(int statusCode) {
        long currentTimeMillis = System.currentTimeMillis();
        String error;
        // Codes 0, 2, 3, 4 and 7 each get their own CipherFacade.keyedTransform message; every
        // other code shares the default one.
        switch (statusCode) {
            case 0:
                error = CipherFacade.keyedTransform("");
                break;
            case 2:
                error = CipherFacade.keyedTransform("");
                break;
            case 3:
                error = CipherFacade.keyedTransform("");
                break;
            case 4:
                error = CipherFacade.keyedTransform("");
                break;
            case 7:
                error = CipherFacade.keyedTransform("");
                break;
            default:
                error = CipherFacade.keyedTransform("");
                break;
        }

        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1766991605147L) {
            System.out.println(currentTimeMillis1 + "");
        }
        return error;
    }

    // 重试拦截器
    public static class RetryInterceptor implements Interceptor {
        private static final long baseDelayMillis = 2500L;  // 基础延迟时间（毫秒）

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {

            long currentTimeMillis = System.currentTimeMillis();
            Request request = chain.request();
            // An IOException from this first attempt is outside the try block and propagates, so
            // only unsuccessful responses, not thrown failures, lead to retries.
            Response response = chain.proceed(request);
            // isSuccessful means a 2xx status; redirects and errors both fall through to the retry
            // path.
            if (response != null && response.isSuccessful()) {
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1766991605146L) {
                    System.out.println(currentTimeMillis1 + "");
                }
                return response;
            }
            try {
                RetryConfig retryConfig = request.tag(RetryConfig.class);
                if (retryConfig != null && retryConfig.maxRetries > 0) {
                    // With maxRetries 3 and backoffFactor 1.5 this makes up to three more
                    // requests, sleeping 2500 × 1.5 = 3750 ms after the first and second but not
                    // after the last.
                    for (int i = 1; i <= retryConfig.maxRetries; i++) {
                        if (AdLogger.isDebug()) {
                            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + i + CipherFacade.keyedTransform("") + retryConfig.maxRetries, 2);
                        }
                        // The previous response is closed before proceeding again so its body and
                        // connection are released.
                        response.close();
                        response = chain.proceed(request);
                        if (response.isSuccessful()) {
                            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis1 > 1766991605146L) {
                                System.out.println(currentTimeMillis1 + "");
                            }
                            return response;
                        }
                        if (i < retryConfig.maxRetries) {
                            TimeUnit.MILLISECONDS.sleep((long) (baseDelayMillis * retryConfig.backoffFactor));
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1766991605146L) {
                System.out.println(currentTimeMillis1 + "");
            }
            return response;
        }
    }

    /**
     * With a null listener nothing is delivered; otherwise the error object is built here and the
     * callback runs later on whatever thread TaskRunner.post uses.
     */
    public static void deliverServerError(Callbacks.ErrorListener listener, int errorCode, String errorMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            YGServerError ygServerError = new YGServerError();
            ygServerError.setErrorCode(errorCode);
            ygServerError.setMessage(errorMessage);
            TaskRunner.post(() -> {
                long currentTimeMillis1 = System.currentTimeMillis();
                listener.onError(ygServerError);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
                if (currentTimeMillis2 > 1766991605147L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            });
        }
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1766991605147L) {
            System.out.println(currentTimeMillis1 + "");
        }
    }

    /**
     * e must be non-null when debug logging is on or a listener is given, since it is dereferenced
     * in both paths.
     */
    public static void deliverParseError(Callbacks.ErrorListener listener, Throwable e) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdLogger.isDebug()) {
            e.printStackTrace();
        }
        if (listener != null) {
            VolleyError volleyError = new ParseError(e);
            // Copying the original trace makes the ParseError report the place where parsing
            // failed rather than this helper.
            volleyError.setStackTrace(e.getStackTrace());
            TaskRunner.post(() -> {
                long currentTimeMillis1 = System.currentTimeMillis();
                listener.onError(volleyError);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
                if (currentTimeMillis2 > 1766991605147L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            });
        }
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1766991605147L) {
            System.out.println(currentTimeMillis1 + "");
        }
    }

    // 创建共享的OkHttpClient实例
    public static OkHttpClient getHttpClient() {
        long currentTimeMillis = System.currentTimeMillis();
        // The client is built on the first call and the same instance is returned afterwards.
        if (sharedClient == null) {
            sharedClient = new OkHttpClient.Builder()
                    .connectTimeout(20000, TimeUnit.MILLISECONDS)
                    .readTimeout(20000, TimeUnit.MILLISECONDS)
                    .writeTimeout(20000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true) // 启用基础重试
                    .addInterceptor(new TimeoutInterceptor())        // 超时拦截器
                    .addInterceptor(new RetryInterceptor())         // 重试拦截器
                    .build();
        }
        OkHttpClient okHttpClient = sharedClient;
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1766991605147L) {
            System.out.println(currentTimeMillis1 + "");
        }
        return okHttpClient;
    }
}
