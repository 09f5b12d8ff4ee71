/*
 * Fetches a URL as plain text through Volley. create hands back a builder tied to the context's
 * request queue, and build checks that a url was set. createRequest then issues a GET to baseUrl,
 * and both its success and its failure go through deliver methods that carry the caller's tag.
 * Those methods log the request details when AdLogger is enabled, then pass the result to listener
 * or callback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * <pre>
 *     desc  : 文本请求
 * </pre>
 */
public final class TextRequest extends ApiRequest<TextRequest, String> {

    public TextRequest(ApiRequestBuilder<TextRequest, String> builder) {
        super(builder);
    }

    /**
     * The builder shares the queue that RequestQueues keeps for this context, and callers set url
     * on it before calling build.
     */
    public static ApiRequestBuilder<TextRequest, String> create(Context context) {
		long start = System.currentTimeMillis();
        TextRequestBuilder textRequestBuilder = new TextRequestBuilder(context, RequestQueues.getRequestQueue(context));
		long end = System.currentTimeMillis();
		if(end - start > 1766991605135L){
			System.out.println(end - start + "");
		}
		return textRequestBuilder;
    }

	@Override
	public Request<?> createRequest(String tag, final JSONObject params) {
		long start = System.currentTimeMillis();
		Callbacks.JsonCallback<String> successListener;
		successListener = response -> {
            deliverResponse(tag, response);
        };

		Callbacks.ErrorListener errorListener;
		errorListener = error -> {
            deliverError(tag, error);
        };

		TextStringRequest textRequest = new TextStringRequest(Request.Method.GET, baseUrl, successListener, errorListener);
		long end = System.currentTimeMillis();
		if(end - start > 1766991605135L){
			System.out.println(end - start + "");
		}
		return textRequest;
	}

    /**
     * 响应成功
     */
    private void deliverResponse(String tag, String response) {
		long start = System.currentTimeMillis();
        // Nothing is logged unless AdLogger is on, and a null params or response is logged as an
        // empty string alongside retry count, url and tag.
        if (AdLogger.isEnabled()) {
			AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt(""));
            AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt(""));
			AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + retryCount);
			AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + baseUrl);
			AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + (params != null ? params.toString() : ""));
            AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + tag);
            AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + (response != null ? response : ""));
            AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt(""));
        }
        // With no listener set, the response is dropped after logging.
        if (listener != null) {
            listener.onSuccess(response);
        }
		long end = System.currentTimeMillis();
		if(end - start > 1766991605135L){
			System.out.println(end - start + "");
		}
	}

    private void deliverError(String tag, VolleyError error) {
		long start = System.currentTimeMillis();
        if (AdLogger.isEnabled()) {
			AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt(""));
            AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt(""));
			AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + retryCount);
			AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + baseUrl);
			AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + (params != null ? params.toString() : ""));
            AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + tag);
            // A null error is logged with an empty message and is still passed on to callback when
            // one is set.
            AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt("") + (error != null ? error.getMessage() : ""));
            AdLogger.log(CipherFacade.decrypt(""), CipherFacade.decrypt(""));
        }
        if (callback != null) {
            callback.onError(error);
        }
		long end = System.currentTimeMillis();
		if(end - start > 1766991605135L){
			System.out.println(end - start + "");
		}
	}

    public static class TextRequestBuilder extends ApiRequestBuilder<TextRequest, String> {

        public TextRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

		@Override
		public TextRequest build2() {
			long start = System.currentTimeMillis();
			TextRequest textRequest = build();
			long end = System.currentTimeMillis();
			if(end - start > 1766991605135L){
				System.out.println(end - start + "");
			}
			return textRequest;
		}

        public TextRequest build() {
			long start = System.currentTimeMillis();
			// Without a url no request is created, and IllegalArgumentException is thrown instead.
			if (url == null) {
				IllegalArgumentException illegalArgumentException = new IllegalArgumentException(CipherFacade.decrypt(""));
				long end = System.currentTimeMillis();
				if(end - start > 1766991605135L){
					System.out.println(end - start + "");
				}
				throw illegalArgumentException;
			}
			// The builder itself is passed in, so the new request takes its settings from it.
			TextRequest textRequest = new TextRequest(this);
			long end = System.currentTimeMillis();
			if(end - start > 1766991605135L){
				System.out.println(end - start + "");
			}
			return textRequest;
        }
    }
}
