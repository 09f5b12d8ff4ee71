/*
 * Methods exposed to page JavaScript for a WebView. moveIntegral takes a link from the JSON
 * argument and, after checking that it is a non-empty network URL, loads it into the top
 * Activity's ObservableWebView. It finds that WebView by reflection on a field of the activity.
 * rewardFreeChance reads a count from the JSON and passes it to WallPaperModuleHelper to add free
 * wallpaper changes.
 */
package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talratra.guang.pack.view.ObservableWebView;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页JS桥接类
 */
public class WebJsBridge {

    /**
     * 在顶层Activity的WebView中加载传入的链接
     *
     * @param jsonObject json字符串object对象
     * @throws JSONException 异常信息
     */
    @JavascriptInterface
    public void moveIntegral(JSONObject jsonObject) throws JSONException {
        // 获取js链接
        Activity activity = ActivityUtils.getTopActivity();
        String jsUrl = jsonObject.optString(CipherFacade.keyedTransform(""));
        // An empty link or one that URLUtil does not treat as a network URL is ignored without any
        // error reported to the page.
        if (StringUtils.isEmpty(jsUrl) || !URLUtil.isNetworkUrl(jsUrl)) {
            return;
        }
        try {
            // getDeclaredField searches only the activity's own class, not its superclasses. A
            // missing field, or a null top activity, throws here and is only printed by the catch
            // below.
            Field declaredField = activity.getClass().getDeclaredField(CipherFacade.keyedTransform(""));
            declaredField.setAccessible(true);
            Object obj = declaredField.get(activity);
            // Nothing is loaded if the field holds anything other than an ObservableWebView,
            // including null.
            if (obj instanceof ObservableWebView) {
                ObservableWebView webView = ((ObservableWebView) obj);
                webView.loadUrl(jsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void rewardFreeChance(JSONObject jsonObject) throws JSONException {
        // 增加免费换壁纸次数

        int referLoginUid = jsonObject.optInt(CipherFacade.keyedTransform(""), 0);
        // A missing key gives 0, which is still passed to addCount.
        WallPaperModuleHelper.INSTANCE.addCount(referLoginUid);
    }
}
