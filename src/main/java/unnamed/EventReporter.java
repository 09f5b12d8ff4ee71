/*
 * Builds analytics event payloads for ad and page activity and posts them through one process-wide
 * instance. Each public report method fixes an operation type and calls buildAndSend, either
 * directly or through reportInternal. buildAndSend fills a JSONObject with ad id, page data,
 * caller parameters, the user's current city and app identifiers. sendEvent then picks an endpoint
 * from the operation type, lifts one nested object's fields to the top level and hands the result
 * to EventSender. uploadEvent is a separate path that sends its data through AdStrategyRequest and
 * only logs the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传管理类
 */
public class EventReporter {

    /**
     * 单例
     */
    private static volatile EventReporter instance;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 上传任务
     */
    private AdStrategyRequest uploader;

    /**
     * 私有化构造方法
     *
     * @param context 上下文
     */
    private EventReporter(Context context) {
        // Only the application context is kept, so the context passed by the first caller is not
        // held beyond its own lifetime.
        this.context = context.getApplicationContext();
        this.uploader = new AdStrategyRequest(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field builds the instance once; later calls ignore
     * their context argument.
     */
    public static EventReporter getInstance(Context context) {
        long curr = System.currentTimeMillis();

        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter(context);
                }
            }
        }

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }

        return instance;
    }

    private void sendEvent(@NonNull JSONObject jsonObject, int operationType) {
        long curr = System.currentTimeMillis();

        // 根据操作类型选择上报地址，未知类型不上报
        String url = "";
        // An operation type with no case leaves url empty; for example, 2 from reportClick never
        // gets an endpoint.
        switch (operationType) {
            case 0:
                url = CipherFacade.keyedTransform("");
                break;
            case 1:
                url = CipherFacade.keyedTransform("");
                break;
            case 3:
                url = CipherFacade.keyedTransform("");
                break;
            case 4:
                url = CipherFacade.keyedTransform("");
                break;
            case 5:
                url = CipherFacade.keyedTransform("");
                break;
            case 6:
                url = CipherFacade.keyedTransform("");
                break;
        }

        // Events without an endpoint are dropped here, before any parameter flattening or sending.
        if (TextUtils.isEmpty(url)) {
            curr = System.currentTimeMillis() - curr;
            if (curr > 1766991600059L) {
                System.out.println(curr + "");
            }

            return;
        }

        // When the payload holds this nested object, it is removed and each of its entries is
        // copied to the top level.
        JSONObject params = jsonObject.optJSONObject(CipherFacade.keyedTransform(""));
        if (null != params) {
            jsonObject.remove(CipherFacade.keyedTransform(""));

            Iterator<String> keys = params.keys();
            try {
                while (keys.hasNext()) {
                    String indexKey = keys.next();
                    // put replaces any existing top-level key, so a nested entry overwrites a
                    // field with the same name.
                    jsonObject.put(indexKey, params.opt(indexKey));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        EventSender.getInstance().send(context, url, jsonObject);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    private void buildAndSend(String adInfoId, String pageId, String pageUrl, int pagePosition,
                              int operationType, AdInfo adInfo,
                              Map<String, Object> needParams,
                              Map<String, Object> customParams) {
        long curr = System.currentTimeMillis();

        JSONObject ret = new JSONObject();

        // A non-numeric or null id leaves adId at -1, so "abc" is sent as -1 while "42" is sent as
        // 42.
        int adId = -1;
        try {
            adId = Integer.parseInt(adInfoId);
        } catch (Exception ignored) {
        }

        try {
            ret.put(CipherFacade.keyedTransform(""), adId);
            ret.put(CipherFacade.keyedTransform(""), pageId);
            ret.put(CipherFacade.keyedTransform(""), operationType);
            ret.put(CipherFacade.keyedTransform(""), pageUrl);
            // Only a positive position is sent as text: 3 becomes "3", while 0 or -1 becomes an
            // empty string.
            ret.put(CipherFacade.keyedTransform(""), pagePosition > 0 ? String.valueOf(pagePosition) : "");

            // The action type string is chosen by comparing pageId with one fixed page identifier.
            String actionTypeStr = CipherFacade.keyedTransform(
                    TextUtils.equals(pageId, CipherFacade.keyedTransform("")) ? "" : "");
            ret.put(CipherFacade.keyedTransform(""), actionTypeStr);
            
            // needParams entries go to the top level after the fixed fields, so a key matching one
            // of them replaces it.
            if (null != needParams) {
                for (Map.Entry<String, Object> entry : needParams.entrySet()) {
                    ret.put(entry.getKey(), entry.getValue());
                }
            }

            // A non-null customParams map belongs to the caller and is changed in place by the
            // city entry added below.
            if (customParams == null) {
                customParams = new HashMap<>();
            }

            // With no logged-in user, the city value is null.
            UserInfo userInfo = ServiceLocator.get(UserService.class).getUserInfo();
            String cityName = (userInfo != null) ? userInfo.getCurrentCity() : null;
            customParams.put(CipherFacade.keyedTransform(""), cityName);
            JSONObject customJsonObject = new JSONObject(customParams);
            ret.put(CipherFacade.keyedTransform(""), customJsonObject);

            DeviceInfo deviceInfo = ServiceLocator.get(DeviceInfo.class);
            int versionCode = deviceInfo.getVersionCode(context);
            // Version code and package id are added only when positive, so zero or negative values
            // leave these keys out.
            if (versionCode > 0) {
                ret.put(CipherFacade.keyedTransform(""), versionCode);
            }

            int packageId = deviceInfo.getPackageId(context);
            if (packageId > 0) {
                ret.put(CipherFacade.keyedTransform(""), packageId);
            }

        } catch (JSONException e) {
            // A JSONException stops the remaining puts, but the partly built object is still
            // passed to sendEvent.
            e.printStackTrace();
        }
        sendEvent(ret, operationType);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    private void reportInternal(String adInfoId, String pageId, String pageUrl, int pagePosition,
                                int operationType, AdInfo adInfo,
                                Map<String, Object> needParams) {
        long curr = System.currentTimeMillis();

        // No custom map is passed, so this path never adds a nested custom object and the city
        // entry is the only one in it.
        buildAndSend(adInfoId, pageId, pageUrl, pagePosition, operationType, adInfo, needParams, null);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportPageView(AdInfo adInfo, String pageId, String pageUrl, int pagePosition,
                               Map<String, Object> customParams) {
        long curr = System.currentTimeMillis();

        // adInfo must be non-null because its id is read before anything else happens.
        reportInternal(adInfo.getAdId(), pageId, pageUrl, pagePosition, 1, adInfo, customParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportClick(String adId, String pageId, String pageUrl, int pagePosition, Map<String, Object> customParams) {
        long curr = System.currentTimeMillis();

        // Type 2 has no case in sendEvent, so these events return there without being sent.
        reportInternal(adId, pageId, pageUrl, pagePosition, 2, null, customParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportExposure(String adId, String pageId, String pageUrl, int pagePosition, Map<String, Object> customParams) {
        long curr = System.currentTimeMillis();

        reportInternal(adId, pageId, pageUrl, pagePosition, 4, null, customParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportPageEnter(AdInfo adInfo, String pageId, String pageUrl, int pagePosition,
                                Map<String, Object> customParams) {
        long curr = System.currentTimeMillis();

        reportInternal(adInfo.getAdId(), pageId, pageUrl, pagePosition, 0, adInfo, customParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportDuration(String adId, String pageId, String pageUrl, int pagePosition,
                               Map<String, Object> customParams) {
        long curr = System.currentTimeMillis();

        reportInternal(adId, pageId, pageUrl, pagePosition, 3, null, customParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportPageViewWithExtras(AdInfo adInfo, String pageId, String pageUrl, int pagePosition,
                                         Map<String, Object> customParams,
                                         Map<String, Object> extraParams) {
        long curr = System.currentTimeMillis();

        // Unlike reportInternal, extraParams becomes the nested custom object together with the
        // city, while customParams is flattened to the top level.
        buildAndSend(adInfo.getAdId(), pageId, pageUrl, pagePosition, 6,
                adInfo, customParams, extraParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportPageEnterWithExtras(AdInfo adInfo, String pageId, String pageUrl, int pagePosition,
                                          Map<String, Object> customParams,
                                          Map<String, Object> extraParams) {
        long curr = System.currentTimeMillis();

        buildAndSend(adInfo.getAdId(), pageId, pageUrl, pagePosition, 0,
                adInfo, customParams, extraParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportCustom(String adId, String pageUrl, int pagePosition, Map<String, Object> customParams) {
        long curr = System.currentTimeMillis();

        // The page id is a fixed value rather than a caller argument.
        reportInternal(adId, CipherFacade.keyedTransform(""), pageUrl, pagePosition, 5, null, customParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void reportPageWithParams(AdInfo adInfo, String pageId, String pageUrl, int pagePosition,
                                     Map<String, Object> customParams,
                                     Map<String, Object> extraParams) {
        long curr = System.currentTimeMillis();

        buildAndSend(adInfo.getAdId(), pageId, pageUrl, pagePosition, 1,
                adInfo, customParams, extraParams);

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }

    public void uploadEvent(int index, String pageId, String pageUrl, String state, String eventInfo) {
        long curr = System.currentTimeMillis();

        // The caller is not given the result; both the success and the error handler only write a
        // log line.
        uploader.sendRequest(index, pageId, pageUrl, state, eventInfo, response -> {
            long curr1 = System.currentTimeMillis();

            AdLogger.debug(null, CipherFacade.keyedTransform(""));

            curr1 = System.currentTimeMillis() - curr1;
            if (curr1 > 1766991600059L) {
                System.out.println(curr1 + "");
            }
        }, error -> {
            long curr1 = System.currentTimeMillis();

            AdLogger.error(null, CipherFacade.keyedTransform("") + error.getMessage());

            curr1 = System.currentTimeMillis() - curr1;
            if (curr1 > 1766991600059L) {
                System.out.println(curr1 + "");
            }
        });

        curr = System.currentTimeMillis() - curr;
        if (curr > 1766991600059L) {
            System.out.println(curr + "");
        }
    }
}
