/*
 * Sends three asynchronous requests: a protobuf request for an auto strategy, a protobuf request
 * for a strategy file, and a JSON request with an empty body. Each request's URL comes from
 * encryptWithIv, which passes a string from fetchSecret or fetchKey to AccountManager.encrypt
 * together with getSecretKey and getBaseUrl. getSecretKey picks its value from the environment
 * reported by the AppContextSource found through ServiceLocator. Replies and failures go to the
 * handlers the caller passes in, after the request method has returned. Every method also times
 * itself and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyFileRequest;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyFileResponse;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyRequest;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyResponse;

import org.json.JSONObject;

public class AdStrategyFetcher extends ApiClient {

    public AdStrategyFetcher(Context context) {
        super(context);
    }

    /**
     * Nothing here caches the result, so each encryptWithIv call runs keyedTransform again.
     */
    @Override
    public String getBaseUrl() {
        final long start = System.currentTimeMillis();
        String url = CipherFacade.keyedTransform("");
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599242L) {
            System.out.println((end - start) + "");
        }
        return url;
    }

    /**
     * The request message is empty. The default instance given to createBuilder sets the reply
     * type, and the callback casts the reply back to that same type, so the two must stay matched.
     * The URL is built from fetchSecret(true), and setMethod gets 1.
     */
    public void requestStrategy(Callbacks.ResponseHandler<AdAutoStrategyResponse> responseHandler, Callbacks.ErrorListener errorListener) {
        final long start = System.currentTimeMillis();
        ProtobufRequest.Builder<AdAutoStrategyResponse> builder;
        AdAutoStrategyRequest request = AdAutoStrategyRequest.newBuilder().build();
        String token = encryptWithIv(fetchSecret(true));
        builder = ProtobufRequest.createBuilder(SdkCore.getApp(), AdAutoStrategyResponse.getDefaultInstance());
        builder.setMessage(request)
                .setUrl(token)
                .setMethod(1)
                .setCallback(response -> responseHandler.onResponse((AdAutoStrategyResponse) response))
                .setErrorListener(errorListener)
                .build().sendAsync();
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599242L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * Follows the same path as requestStrategy but uses the file message types and builds its URL
     * from fetchKey(true). The prototype passed to createBuilder and the cast in the callback must
     * name the same response class.
     */
    public void requestStrategyFile(Callbacks.ResponseHandler<AdAutoStrategyFileResponse> responseHandler, Callbacks.ErrorListener errorListener) {
        final long start = System.currentTimeMillis();
        ProtobufRequest.Builder<AdAutoStrategyFileResponse> builder;
        AdAutoStrategyFileRequest request = AdAutoStrategyFileRequest.newBuilder().build();
        String token = encryptWithIv(fetchKey(true));
        builder = ProtobufRequest.createBuilder(SdkCore.getApp(), AdAutoStrategyFileResponse.getDefaultInstance());
        builder.setMessage(request)
                .setUrl(token)
                .setMethod(1)
                .setCallback(response -> responseHandler.onResponse((AdAutoStrategyFileResponse) response))
                .setErrorListener(errorListener)
                .build().sendAsync();
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599242L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * The flag picks one of two keyedTransform calls, and the only caller passes true.
     */
    private String fetchSecret(boolean isProd) {
        final long start = System.currentTimeMillis();
        String secret = isProd ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("");
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599242L) {
            System.out.println((end - start) + "");
        }
        return secret;
    }

    /**
     * Unlike the two protobuf requests, this one goes through ApiRequest2. It posts an empty
     * JSONObject with caching turned off and a retry policy attached, and its URL is built from
     * fetchKey(false).
     */
    public void reportEvent(Callbacks.ResponseHandler<JSONObject> responseHandler, Callbacks.ErrorListener errorListener) {
        final long start = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        String token = encryptWithIv(fetchKey(false));
        ApiRequest2.ApiRequestBuilder builder = ApiRequest2.createRequest(SdkCore.getApp());
        builder.setListener2(responseHandler).setUrl(token).setParams(params).setShouldCache(false)
                .setErrorListener(errorListener).setMethod(1)
                .setRetryPolicy(new RequestMethod(30000, 3, 1f))
                .build().sendAsync();
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599242L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * requestStrategyFile calls this with true and reportEvent calls it with false.
     */
    private String fetchKey(boolean isProd) {
        final long start = System.currentTimeMillis();
        String key = isProd ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("");
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599242L) {
            System.out.println((end - start) + "");
        }
        return key;
    }

    /**
     * getSecretKey and getBaseUrl are computed again on each call, so a change in environment
     * reaches the next request that is built.
     */
    @Override
    public String encryptWithIv(String token) {
        final long start = System.currentTimeMillis();
        String signature = AccountManager.encrypt(getSecretKey(), getBaseUrl(), token);
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599242L) {
            System.out.println((end - start) + "");
        }
        return signature;
    }

    /**
     * An environment value of 0 selects the first branch, and any other value selects the second.
     */
    @Override
    public String getSecretKey() {
        final long start = System.currentTimeMillis();
        AppContextSource env = ServiceLocator.get(AppContextSource.class);
        String key = env.getEnvironment() == 0 ? CipherFacade.keyedTransform("")
                : CipherFacade.keyedTransform("");
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599242L) {
            System.out.println((end - start) + "");
        }
        return key;
    }
}
