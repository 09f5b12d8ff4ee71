/*
 * Static helpers that prepare Android WebViews and talk to the JavaScript running in them:
 * building call strings, running scripts, probing for functions, posting JSON, routing URLs
 * outside the app, and relaying messages over EventBus. configureWebView applies a fixed set of
 * settings and then calls registerWebView, which keeps each configured view in a shared static
 * list of weak references. setBlockNetworkImage later walks that same list to change every live
 * registered view at once. Both list methods are synchronized on the class, so registering and the
 * image toggle never run over the list together.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Weak references so the registry never keeps a destroyed or detached WebView alive. Entries
     * whose referent was collected are pruned lazily by registerWebView and setBlockNetworkImage.
     * Stays null until the first registration.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * 将有参数的JS方法拼接成一个完整的js字符串，使其成可执行的格式
     */
    public static String insertValue(String src, Object value) {
        long time1 = System.currentTimeMillis();
        // Null, blank or whitespace-only source and a null value all return src unchanged.
        if (src != null && !TextUtils.isEmpty(src.trim()) && value != null) {
            // Only the first occurrence of the marker string is used; with no match src is
            // returned as is.
            int offset = src.indexOf(CipherFacade.keyedTransform(""));
            if (offset != -1) {
                // String values are wrapped in the delimiter strings; other objects are inserted
                // through their toString form.
                if (value instanceof String) {
                    value = CipherFacade.keyedTransform("") + value + CipherFacade.keyedTransform("");
                }
                // The value goes right after the first character of the match, so that character
                // stays in front of the inserted text.
                offset++;
                src = src.substring(0, offset) + value + src.substring(offset, src.length());
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
        return src;
    }

    public static void evaluateJs(DWebView view, String value) {
        long time1 = System.currentTimeMillis();
        // Null views and null or blank scripts are skipped silently.
        if (view != null && value != null && !TextUtils.isEmpty(value.trim())) {
            try {
                // Uses the DWebView single-argument evaluateJavascript, so no result comes back
                // here; exceptions are printed and swallowed.
                view.evaluateJavascript(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }

    /**
     * The callback answers whether the named JavaScript function is reported as present. When the
     * check cannot run, the answer is true.
     */
    public static void checkJsFunction(WebView view, String jsMethodName, final ValueCallback<Boolean> callback) {
        long time1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(jsMethodName) && callback != null) {
            callback.onReceiveValue(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // replaceAll takes a regular expression, so both patterns are matched as regexes
                // and every match is removed from the name.
                String name = jsMethodName.replaceAll(CipherFacade.keyedTransform(""), "")
                        .replaceAll(CipherFacade.keyedTransform(""), "");
                // The cleaned name fills both %s slots of the format string. The reply is
                // asynchronous, so the callback fires later on the WebView's thread, not before
                // this method returns.
                view.evaluateJavascript(String.format(CipherFacade.keyedTransform(""), name, name), result -> {
                    long time10 = System.currentTimeMillis();
                    if (callback != null) {
                        // Only an exact match of the script's result string yields true; any other
                        // result, including null, yields false.
                        callback.onReceiveValue(TextUtils.equals(CipherFacade.keyedTransform(""), result));
                    }
                    long time11 = System.currentTimeMillis();
                    if (time11 - time10 > 1766991599536L) {
                        System.out.println(time11 - time10 + "");
                    }
                });
            } catch (Exception e) {
                // A failure to build or run the probe is reported as true, the same answer given
                // below KitKat.
                if (callback != null) {
                    callback.onReceiveValue(true);
                }
            }
        } else {
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }

    /**
     * Returns false when the URL should stay in the WebView and true when this method has dealt
     * with it.
     */
    public static boolean openExternalUrl(Context ctx, String url) {
        long time1 = System.currentTimeMillis();
        // URLs with either of these two prefixes are left for the WebView to load, so false is
        // returned.
        if (url.startsWith(CipherFacade.keyedTransform("")) || url.startsWith(CipherFacade.keyedTransform(""))) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return false;
        } else if (isSpecialScheme(url)) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return true;
        } else {
            try {
                // Every other URL is sent to an activity through an Intent whose action is built
                // from the transformed string. A launch failure is ignored and still returns true.
                Intent intent = new Intent(CipherFacade.keyedTransform(""), Uri.parse(url));
                ctx.startActivity(intent);
            } catch (Exception e) {
                // ignore
            }
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(19)
    public static void configureWebView(Context context, WebView view, boolean isDebug) {
        long time1 = System.currentTimeMillis();
        // Missing arguments end the method with nothing changed and nothing registered.
        if (view == null || context == null) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return;
        }
        // The application context is used for getDir so the storage directory does not depend on
        // the caller's context.
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This switch is process-wide and not per view, so the last call decides for every
            // WebView.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        view.setWebChromeClient(new WebChromeClient());
        WebSettings s = view.getSettings();

        // A view without settings returns early, before registration, so setBlockNetworkImage will
        // never reach it.
        if (s == null) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return;
        }

        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        s.setAllowFileAccess(true);
        s.setLoadsImagesAutomatically(true);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setSupportMultipleWindows(false);

        // enable more js storages
        s.setDatabaseEnabled(true);
        // getDir creates the private app directory when it is absent; its path becomes the
        // database path.
        String dir = appContext.getDir(CipherFacade.keyedTransform(""), Context.MODE_PRIVATE).getPath();
        s.setDatabasePath(dir);
        s.setGeolocationEnabled(true);

        // set normal text zoom
        s.setTextZoom(100);
        // File URLs can be loaded, but scripts in them cannot read other file URLs or other
        // origins.
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setAllowFileAccessFromFileURLs(false);

        // Registering here lets setBlockNetworkImage toggle image loading on this view later.
        registerWebView(view);

        //5.0及以上允许混合内容(https页面加载http内容)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Runs last, after every setting, and only acts on releases below JELLY_BEAN_MR1.
        removeJsInterfaces(view);
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }

    /**
     * The request body wraps obj with two numeric fields fixed at 0. view must not be null.
     */
    public static void postJson(WebView view, String url, JSONObject obj) {
        long time1 = System.currentTimeMillis();
        JSONObject map = new JSONObject();
        try {
            map.put(CipherFacade.keyedTransform(""), 0);
            map.put(CipherFacade.keyedTransform(""), 0);
            map.put(CipherFacade.keyedTransform(""), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        view.postUrl(url, map.toString().getBytes());
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }

    /**
     * A null value drops the event. Otherwise a WebMessageEvent goes to the default EventBus, and
     * its subscribers decide what the code means.
     */
    public static void postEvent(int eventCode, String value) {
        long time1 = System.currentTimeMillis();
        if (value == null) {
            long time3 = System.currentTimeMillis();
            if (time3 - time1 > 1766991599536L) {
                System.out.println(time3 - time1 + "");
            }
            return;
        }
        WebMessageEvent message = new WebMessageEvent(eventCode, value);
        EventBus.getDefault().post(message);
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }

    // 注册一个需要管理的webview
    public static synchronized void registerWebView(WebView wv) {
        long time1 = System.currentTimeMillis();
        if (wv == null) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return;
        }
        // Created on first use under the class lock, so two threads cannot both create it.
        if (webViews == null) webViews = new ArrayList<>();

        // clear nulls
        ArrayList<WeakReference<WebView>> removes = new ArrayList<>();
        // A single pass both finds cleared references to prune and checks whether wv is already
        // present.
        for (WeakReference<WebView> ref : webViews) {
            if (ref == null) {
                removes.add(ref);
                continue;
            }

            WebView old = ref.get();
            if (old == null) {
                removes.add(ref);
                continue;
            }
            // Duplicates end the method before removeAll, so stale entries found so far are kept
            // until a later call prunes them.
            if (old == wv) {
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1766991599536L) {
                    System.out.println(time2 - time1 + "");
                }
                return;
            }
        }
        webViews.removeAll(removes);

        // Each new view is appended once; identity (==), not equals, decides whether it is a
        // duplicate.
        webViews.add(new WeakReference<>(wv));
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }

    /**
     * True for null and for any URL starting with one of four prefixes; checks run in order and
     * the first match wins.
     */
    private static boolean isSpecialScheme(String url) {
        long time1 = System.currentTimeMillis();
        if (url == null) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return true;
        }
        if (url.startsWith(CipherFacade.keyedTransform(""))) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return true;
        }
        if (url.startsWith(CipherFacade.keyedTransform(""))) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return true;
        }
        if (url.startsWith(CipherFacade.keyedTransform(""))) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "");
            }
            return true;
        }
        boolean result = url.startsWith(CipherFacade.keyedTransform(""));
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
        return result;
    }

    /**
     * 将有参数的JS方法拼接成一个完整的js字符串，使其成可执行的格式
     */
    public static String insertArguments(String src, Object... arguments) {
        long time1 = System.currentTimeMillis();
        // Same rules as insertValue: blank source, null arguments or no marker all return src
        // unchanged.
        if (src != null && !TextUtils.isEmpty(src.trim()) && arguments != null) {
            int index = src.indexOf(CipherFacade.keyedTransform(""));
            if (index != -1) {
                StringBuffer sb = new StringBuffer();
                // Keeps everything through the first character of the marker, so arguments land
                // right after it.
                sb.append(src.substring(0, index + 1));
                int k = 0;
                for (Object obj : arguments) {
                    // Null arguments are skipped entirely, leaving no empty slot and adding no
                    // separator.
                    if (obj != null) {
                        if (obj instanceof String) {
                            obj = CipherFacade.keyedTransform("") + obj + CipherFacade.keyedTransform("");
                        }
                        // k counts only the arguments actually appended, so a separator comes
                        // before every one but the first. For arguments ("a", null, 3), k reaches
                        // 2 and exactly one separator is written, between the quoted a and 3.
                        if (k == 0) {
                            sb.append(obj);
                        } else {
                            sb.append(CipherFacade.keyedTransform(""));
                            sb.append(obj);
                        }
                        k++;
                    }
                }
                // The rest of the source, from the second character of the marker on, follows the
                // arguments.
                sb.append(src.substring(index + 1, src.length()));
                src = sb.toString();
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
        return src;
    }

    // 全局设置禁止加载网络图片
    public static synchronized void setBlockNetworkImage(boolean isBlock) {
        long time1 = System.currentTimeMillis();
        // If no view was ever registered, there is nothing to change.
        if (webViews == null) {
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1766991599536L) {
                System.out.println(time2 - time1 + "" + "");
            }
            return;
        }

        // Cleared references are collected and removed after the loop, because removing during a
        // for-each would throw ConcurrentModificationException.
        ArrayList<WeakReference<WebView>> removes = new ArrayList<>();
        for (WeakReference<WebView> ref : webViews) {
            if (ref == null) {
                removes.add(ref);
                continue;
            }

            WebView old = ref.get();
            if (old == null) {
                removes.add(ref);
                continue;
            }

            // Only views still reachable are changed; views registered later start from their own
            // default setting.
            WebSettings s = old.getSettings();
            if (s != null) {
                s.setBlockNetworkImage(isBlock);
            }
        }
        webViews.removeAll(removes);
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }

    /**
     * Detaches the view from its parent before destroying it; the registry entry is not removed
     * here and clears only once its weak reference is collected.
     */
    public static void destroyWebView(WebView view) {
        long time1 = System.currentTimeMillis();
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Child views are removed before destroy, and the WebView must not be used after
            // destroy.
            view.removeAllViews();
            view.destroy();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }

    /**
     * 低于JELLY_BEAN_MR1(4.2)的版本使用removeJavascriptInterface移除指定的接口
     */
    public static void removeJsInterfaces(WebView view) {
        long time1 = System.currentTimeMillis();
        if (view != null) {
            // From JELLY_BEAN_MR1 on nothing is removed; below it, three interfaces are removed by
            // the names built here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                view.removeJavascriptInterface(CipherFacade.keyedTransform(""));
                view.removeJavascriptInterface(CipherFacade.keyedTransform(""));
                view.removeJavascriptInterface(CipherFacade.keyedTransform(""));
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1766991599536L) {
            System.out.println(time2 - time1 + "");
        }
    }
}
