/*
 * Base class for HTTP clients. A subclass supplies the base URL. The class combines that URL with
 * keys from AccountManager through AccountManager.encrypt, returns request builders from
 * ApiRequest2, and forwards GET and POST calls to RequestDispatcher with itself as the client. The
 * application context and the Volley RequestQueue it keeps are set in the constructor and cleared
 * by release(), which cancels pending requests first.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class ApiClient {

    /**
     * Queue that RequestQueues returns for the application context; null once release() has run.
     */
    public RequestQueue requestQueue;
    /**
     * Holds the application-level context, not the context the caller passed in; null once
     * release() has run.
     */
    public Context appContext;

    /**
     * Method codes passed to RequestDispatcher; 0 and 1 equal Volley's Request.Method.GET and
     * Request.Method.POST.
     */
    public static final int methodGet = 0;
    public static final int methodPost = 1;

    /**
     * 5000 ms, i.e. five seconds.
     */
    public static final int TIMEOUT_MS = 5000;

    /**
     * Keeps context.getApplicationContext() so the client does not hold a possibly shorter-lived
     * context, and looks up the queue for that same application context; a null context throws on
     * the first line.
     */
    public ApiClient(Context context) {
        appContext = context.getApplicationContext();
        requestQueue = RequestQueues.getRequestQueue(appContext);
    }

    /**
     * Supplied by each subclass; encryptWithSecret, encryptWithIv, encryptWithDefault and
     * buildSignedUrl all pass it as the second argument of AccountManager.encrypt.
     */
    abstract public String getBaseUrl();

    /**
     * 释放资源
     */
    public void release() {
        long startMs = System.currentTimeMillis();
        // The null check turns a second release() into a no-op for the queue. The filter returns
        // true for every request, so cancelAll cancels all of them before the reference is
        // dropped.
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    long startMs = System.currentTimeMillis();
                    long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
                    return true;
                }
            });
            requestQueue = null;
        }
        // After this, getSettings() hands null to ApiRequest2.createRequest, so release() must be
        // the last call made on the client.
        appContext = null;
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
    }

    public String encryptWithSecret(String content) {
        long startMs = System.currentTimeMillis();
        // Takes its first argument from AccountManager.getSecret(), not from getSecretKey(), which
        // encryptWithKey and buildSignedUrl use.
        String s = AccountManager.encrypt(AccountManager.getSecret(), getBaseUrl(), content);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
        return s;
    }

    public String encryptWithKey(String key, String content) {
        long startMs = System.currentTimeMillis();
        // The caller's key goes in the slot where the other encryptWith methods pass the base URL,
        // and the first argument is always getSecretKey().
        String s = AccountManager.encrypt(getSecretKey(), key, content);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
        return s;
    }

    public String encryptWithIv(String content) {
        long startMs = System.currentTimeMillis();
        // Same pattern as encryptWithSecret, with AccountManager.getIv() as the first argument.
        String s = AccountManager.encrypt(AccountManager.getIv(), getBaseUrl(), content);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
        return s;
    }

    public String buildSignedUrl(String s) {
        long startMs = System.currentTimeMillis();
        // Expands to AccountManager.encrypt(getSecretKey(), getBaseUrl(), s). That is
        // encryptWithSecret with getSecretKey() in place of getSecret().
        String s1 = encryptWithKey(getBaseUrl(), s);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
        return s1;
    }

    public String encryptWithDefault(String content) {
        long startMs = System.currentTimeMillis();
        // Same pattern, with AccountManager.getDefaultKey() as the first argument.
        String s = AccountManager.encrypt(AccountManager.getDefaultKey(), getBaseUrl(), content);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
        return s;
    }

    public String getSecretKey() {
        long startMs = System.currentTimeMillis();
        String s = AccountManager.getSecretKey();
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
        return s;
    }

    public ApiRequest2.ApiRequestBuilder getSettings() {
        long startMs = System.currentTimeMillis();
        // Returns whatever ApiRequest2.createRequest builds for the stored application context; no
        // settings are read in this class.
        ApiRequest2.ApiRequestBuilder s = ApiRequest2.createRequest(this.appContext);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
        return s;
    }

    public <T extends BaseModel> void postRequest(Object tag, String path, Class<T> cls, @Nullable ResponseListener<JSONObject> listener, @NonNull ResponseListener<ApiResult<T>> errListener) {
        long startMs = System.currentTimeMillis();
        // Passes the client itself with methodPost. listener receives a raw JSONObject and may be
        // null, while errListener, typed on ApiResult<T>, is marked non-null.
        RequestDispatcher.dispatch(this, tag, methodPost, path, cls, listener, errListener);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
    }

    public <T extends BaseModel> void getRequest(Object tag, String path, Class<T> cls, @Nullable ResponseListener<JSONObject> listener, @NonNull ResponseListener<ApiResult<T>> errListener) {
        long startMs = System.currentTimeMillis();
        // Same as postRequest except that the method code is methodGet.
        RequestDispatcher.dispatch(this, tag, methodGet, path, cls, listener, errListener);
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
    }

    public String getSimpleClassName() {
        long startMs = System.currentTimeMillis();
        // getClass() gives the runtime subclass, so a subclass named FooClient returns
        // "FooClient", not "ApiClient".
        String simpleName = getClass().getSimpleName();
        long costMs = System.currentTimeMillis() - startMs;if (costMs > 1766991605134L){System.out.println(costMs + "ms)");}
        return simpleName;
    }
}
