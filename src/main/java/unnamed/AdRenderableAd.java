package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

/** A Baidu feed ad of the smart-opt style (37), laid out by the SDK: render makes its view, bindView puts it in the container. */
public class AdRenderableAd extends BaiduNativeAd {
    private FeedNativeView feedView;

    public AdRenderableAd(Context context, NativeResponse response, AdLoadCallback2 listener) {
        super(context, response, listener);
    }

    /** The SDK lays the ad out in a FeedNativeView for this activity. */
    public void render(Activity activity) {
        feedView = new FeedNativeView(activity);
        feedView.setAdData((XAdNativeResponse) ad);
    }

    /** The rendered view goes into the container and is handed to the SDK to watch for exposure and clicks. */
    @Override
    public void bindView(@NonNull ViewGroup container, @NonNull View clickView) {
        if (feedView == null) {
            super.bindView(container, clickView);
            return;
        }
        if (feedView.getParent() == null) {
            container.addView(feedView);
        }
        super.bindView(container, feedView);
    }
}
