// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

/** Loads feed / express ads; every load answers onNoAd. */
public class BaiduNativeManager {
    private String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) { }
    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) { }

    public void setAppSid(String appSid) { this.appSid = appSid; }

    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        NoAd.post(() -> listener.onNoAd(NoAd.CODE, NoAd.MSG, null));
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        NoAd.post(() -> listener.onNoAd(NoAd.CODE, NoAd.MSG, null));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);
        void onNativeFail(int code, String msg, NativeResponse response);
        void onNoAd(int code, String msg, NativeResponse response);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);
        void onNativeFail(int code, String msg, ExpressResponse response);
        void onNoAd(int code, String msg, ExpressResponse response);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }
}
