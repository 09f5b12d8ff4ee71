/*
 * Sends ad strategy requests on top of ApiClient. It supplies its base URL from CipherFacade and
 * posts JSON bodies asynchronously through the inherited request builder, reporting results to the
 * caller's handler and error listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class AdStrategyRequest extends ApiClient {

    private final String requestTag = CipherFacade.keyedTransform("");

    public AdStrategyRequest(Context context) {
        super(context);
    }

    /**
     * The URL is computed by CipherFacade.keyedTransform on every call rather than read from a
     * stored field.
     */
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String baseUrl = CipherFacade.keyedTransform("");
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991600059L) {
            System.out.println(duration + "");
        }
        return baseUrl;
    }

    public void sendRequest(final int poolId,
                            final String adCode,
                            final String adName,
                            final String appId,
                            final String appUrl,
                            final Callbacks.ResponseHandler<JSONObject> callback,
                            final Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991600060L) {
            System.out.println(duration + "");
        }
    }

    /**
     * encryptWithKey builds the target URI from two CipherFacade values. The builder from
     * getSettings then receives the body, both listeners and method code 1, and build() must
     * produce an ApiRequest2 or the cast fails. sendAsync does not wait, so results arrive only
     * through the listeners.
     */
    public void postJson(@NonNull final JSONObject body,
                         final Callbacks.ResponseHandler<JSONObject> callback,
                         final Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String uri = encryptWithKey(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        final ApiRequest2 request = (ApiRequest2) getSettings()
                .url(uri)
                .jsonBody(body)
                .setListener2(callback)
                .errorListener(errorListener)
                .setMethod(1)
                .build();
        request.sendAsync();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991600060L) {
            System.out.println(duration + "");
        }
    }
}
