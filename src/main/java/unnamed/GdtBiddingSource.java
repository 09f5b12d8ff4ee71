/*
 * Builds a server-to-server bid request for one ad position and delivers the parsed bid response
 * to a ResultCallback7 listener. requestBidding picks one of two paths from the SDK version code
 * and an AdSettings check. One path serializes a BidRequestBody with fastjson, sends it through
 * ApiRequest2, and rebuilds a GDTS2SBiddingBean.Resp from the JSON reply field by field. The other
 * builds a GDTS2SBiddingBean.Req protobuf, sends it through ProtobufRequest, and passes the
 * decoded Resp straight on. Both paths fill the same app, device and SDK data from
 * getConnectionType, getAppName, isWxInstalled and getOpenSdkVersion. Both send asynchronously, so
 * results arrive later through onSuccess or onFail, and the single instance is reached through
 * getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GdtBiddingSource extends ApiClient {

    /**
     * Package name that isWxInstalled looks up. It is assigned once in the static block below; if
     * it comes out empty, isPackageInstalled returns false without querying the package manager.
     */
    private static final String WX_PACKAGE_NAME;
    /**
     * Name of the static field that getOpenSdkVersion reads by reflection from the class named by
     * className.
     */
    private static final String fieldName = CipherFacade.keyedTransform("");
    /**
     * Class that getOpenSdkVersion loads with Class.forName. If it cannot be loaded, the version
     * falls back to an empty string.
     */
    private static final String className;

    static {
        WX_PACKAGE_NAME = CipherFacade.keyedTransform("");
        className = CipherFacade.keyedTransform("");
    }

    /**
     * Returns null. Both request paths in this class pass a complete URL to setUrl on their own
     * builders instead of relying on a base URL.
     */
    @Override
    public String getBaseUrl() {
        long tickTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
        return null;
    }

    /**
     * Private, so InstanceHolder is the only creator. The application object from SdkCore.getApp()
     * is handed to ApiClient, and the protobuf path later reads it back as appContext.
     */
    private GdtBiddingSource() {
        super(SdkCore.getApp());
    }


    /**
     * Initialization-on-demand holder. The JVM creates the instance the first time InstanceHolder
     * is touched, and class initialization is thread-safe, so concurrent first callers all receive
     * the same object without locking.
     */
    public static class InstanceHolder {
        private static final GdtBiddingSource instance = new GdtBiddingSource();

        private InstanceHolder() {
        }

        public static GdtBiddingSource getInstance() {
            long tickTime = System.currentTimeMillis();
            GdtBiddingSource result = instance;
            long costTime = System.currentTimeMillis() - tickTime;
            if (costTime > 1766991601966L) {
                System.out.println(costTime + "");
            }
            return result;
        }
    }


    @WorkerThread
    public void requestBidding(String appId, String posId, String mediaId, String gvsessionId, String sessionId,
                               final ResultCallback7<GDTS2SBiddingBean.Resp> biddingListener) {
        long tickTime = System.currentTimeMillis();
        if (SdkCore.getSdkVersionCode() >= 30500) {
            if (AdSettings.getInstance().containsIgnoreCase(CipherFacade.keyedTransform(""))) {
                requestBiddingWithSdk(appId, posId, mediaId, gvsessionId, biddingListener);
            } else {
                requestBiddingLegacy(appId, posId, mediaId, sessionId, biddingListener);
            }
        } else {
            if (AdSettings.getInstance().getEnabledFlag()) {
                requestBiddingWithSdk(appId, posId, mediaId, gvsessionId, biddingListener);
            } else {
                requestBiddingLegacy(appId, posId, mediaId, sessionId, biddingListener);
            }
        }
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
    }


    /**
     * JSON path. The sessionId parameter here carries the caller's gvsessionId and goes only into
     * device.sessionId. The body and impression session ids come from ReportHelper.getSessionId
     * instead.
     */
    private void requestBiddingWithSdk(String appId, String posId, String mediaId, String sessionId,
                                       final ResultCallback7<GDTS2SBiddingBean.Resp> biddingListener) {
        long tickTime = System.currentTimeMillis();
        //--构建request
        //2.1 构建request body
        BidRequestBody bidRequestBody = new BidRequestBody();
        bidRequestBody.sessionId = ReportHelper.getSessionId();
        //2.1.1 构建 imp 对象
        BidRequestBody.BidImp bidImp = new BidRequestBody.BidImp();
        bidImp.sessionId = ReportHelper.getSessionId();
        bidImp.tagId = CipherFacade.keyedTransform("");
        BidRequestBody.BidImp.BidSize bidSize = new BidRequestBody.BidImp.BidSize();
        // The impression size uses the app screen height and width. The device below uses the full
        // screen height but the app screen width. Those device values later serve as defaults for
        // each bid's h and w.
        bidSize.height = ScreenUtils.getAppScreenHeight();
        bidSize.width = ScreenUtils.getAppScreenWidth();
        bidImp.size = bidSize;
        bidImp.posId = posId;
        List<BidRequestBody.BidImp> imps = new ArrayList<>();
        imps.add(bidImp);
        bidRequestBody.imps = imps;
        //2.1.2 构建 app 对象
        BidRequestBody.BidApp bidApp = new BidRequestBody.BidApp();
        bidApp.appId = appId;
        bidApp.bundle = AppUtils.getAppPackageName();
        bidApp.name = getAppName(SdkCore.getApp());
        bidRequestBody.app = bidApp;
        //2.1.3 构建 device 对象
        BidRequestBody.BidDevice bidDevice = new BidRequestBody.BidDevice();
        bidDevice.ua = DeviceInfo2.getCachedUserAgent();
        bidDevice.height = ScreenUtils.getScreenHeight();
        bidDevice.width = ScreenUtils.getAppScreenWidth();
        bidDevice.networkType = getConnectionType();
        bidDevice.imei = DeviceInfo2.getImei(SdkCore.getApp());
        // The encoded IMEI is derived from the raw IMEI just read, so the raw value has to be set
        // first.
        bidDevice.imeiEncoded = ImeiEncoder.encode(bidDevice.imei);
        bidDevice.sessionId = sessionId;
        BidRequestBody.BidDevice.GeoInfo geoInfo = new BidRequestBody.BidDevice.GeoInfo();
        geoInfo.country = CipherFacade.keyedTransform("");
        bidDevice.geo = geoInfo;
        bidDevice.make = Build.MANUFACTURER;
        bidDevice.model = Build.MODEL;
        bidDevice.os = CipherFacade.keyedTransform("");
        bidDevice.osv = Build.VERSION.RELEASE;
        bidDevice.deviceType = CipherFacade.keyedTransform("");
        bidDevice.language = CipherFacade.keyedTransform("");
        BidRequestBody.BidDevice.DeviceExt deviceExt = new BidRequestBody.BidDevice.DeviceExt();
        deviceExt.oaid = SdkCore.getOaidProvider().getOaid();
        deviceExt.androidId = DeviceInfo2.getAndroidId(SdkCore.getApp());
        bidDevice.ext = deviceExt;
        bidRequestBody.device = bidDevice;
        //2.1.4 构建 sdk 对象
        BidRequestBody.BidSdkInfo bidSdkInfo = new BidRequestBody.BidSdkInfo();
        bidSdkInfo.appKey = mediaId;
        // The SDK block carries mediaId as appKey, the WeChat install flag, the reflected open SDK
        // version, and the ad manager's SDK info for this posId.
        bidSdkInfo.wxInstalled = isWxInstalled();
        bidSdkInfo.openSdkVersion = getOpenSdkVersion();
        bidSdkInfo.sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(posId);
        bidRequestBody.sdk = bidSdkInfo;
        //2.2 构建 request
        String url = CipherFacade.keyedTransform("");
        try {
            // fastjson turns the bean into a string, which is then parsed back into an org.json
            // JSONObject because setParams takes that type. Any exception from this point until
            // sendAsync reaches the catch below and is reported through onFail.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequestBody));
            // Enables caching, gzip and JSON handling, with one retry. Callbacks are registered
            // before build2, so the success and error listeners are in place before sendAsync
            // runs.
            ApiRequest.ApiRequestBuilder requestBuilder = ApiRequest2.createRequest(SdkCore.getApp())
                    .cacheEnabled()
                    .gzipEnabled()
                    .jsonEnabled()
                    .setUrl(url) // 接口地址
                    .setRetryCount(1) // 重试次数
                    .setParams(jsonObject)
                    .setListener((Callbacks.JsonCallback<JSONObject>) jsonObject1 -> {
                        long tickTime1 = System.currentTimeMillis();
                        // Rebuilds the protobuf Resp from the JSON reply. Each top-level string
                        // defaults to an empty string when its key is absent, so a reply of {}
                        // still yields a Resp with empty fields.
                        try {
                            GDTS2SBiddingBean.Resp.Builder resp = GDTS2SBiddingBean.Resp.newBuilder()
                                    .setId(jsonObject1.optString(CipherFacade.keyedTransform(""), ""))
                                    .setBidid(jsonObject1.optString(CipherFacade.keyedTransform(""), ""))
                                    .setCur(jsonObject1.optString(CipherFacade.keyedTransform(""), ""))
                                    .setToken(jsonObject1.optString(CipherFacade.keyedTransform(""), ""))
                                    .setNbr(jsonObject1.optString(CipherFacade.keyedTransform(""), ""));
                            JSONArray seatbidJSONArray = jsonObject1.optJSONArray(CipherFacade.keyedTransform(""));
                            // A missing or empty seat bid array leaves the Resp with no seat bids,
                            // and it is still delivered through onSuccess rather than treated as a
                            // failure.
                            if (seatbidJSONArray != null && seatbidJSONArray.length() > 0) {
                                for (int i = 0; i < seatbidJSONArray.length(); i++) {
                                    JSONObject seatbidObject = seatbidJSONArray.optJSONObject(i);
                                    // Entries that are not JSON objects are skipped silently, both
                                    // here and for the inner bid entries.
                                    if (seatbidObject != null) {
                                        GDTS2SBiddingBean.SeatBid.Builder seatbid = GDTS2SBiddingBean.SeatBid.newBuilder()
                                                .setSeat(seatbidObject.optString(CipherFacade.keyedTransform(""), ""));
                                        JSONArray bidJSONArray = seatbidObject.optJSONArray(CipherFacade.keyedTransform(""));
                                        if (bidJSONArray != null && bidJSONArray.length() > 0) {
                                            for (int j = 0; j < bidJSONArray.length(); j++) {
                                                JSONObject bidObject = bidJSONArray.optJSONObject(j);
                                                if (bidObject != null) {
                                                    // The price is read as a string, with a constant
                                                    // fallback, and parsed with Double.parseDouble. A
                                                    // non-numeric price throws NumberFormatException,
                                                    // which lands in the catch below and fails the whole
                                                    // response, with no partial result. Missing h and w
                                                    // fall back to the request's device size: for
                                                    // example, if the bid has no height key and
                                                    // device.height was 2340, h becomes 2340.
                                                    GDTS2SBiddingBean.Bid.Builder bid = GDTS2SBiddingBean.Bid.newBuilder()
                                                            .setPrice(Double.parseDouble(bidObject.optString(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))))
                                                            .setLurl(bidObject.optString(CipherFacade.keyedTransform(""), ""))
                                                            .setNurl(bidObject.optString(CipherFacade.keyedTransform(""), ""))
                                                            .setId(bidObject.optString(CipherFacade.keyedTransform(""), ""))
                                                            .setImpid(bidObject.optString(CipherFacade.keyedTransform(""), ""))
                                                            .setCid(bidObject.optString(CipherFacade.keyedTransform(""), ""))
                                                            .setCrid(bidObject.optString(CipherFacade.keyedTransform(""), ""))
                                                            .setBundle(bidObject.optString(CipherFacade.keyedTransform(""), ""))
                                                            .setH(bidObject.optInt(CipherFacade.keyedTransform(""), bidRequestBody.device.height))
                                                            .setW(bidObject.optInt(CipherFacade.keyedTransform(""), bidRequestBody.device.width));
                                                    seatbid.addBid(bid.build());
                                                }
                                            }
                                        }
                                        // A seat is added even when none of its bids survived
                                        // parsing.
                                        resp.addSeatbid(seatbid.build());
                                    }
                                }
                            }
                            // onSuccess is called inside the try block. If the listener itself
                            // throws, the catch then calls onFail, so a listener can see both
                            // calls for one response.
                            biddingListener.onSuccess(resp.build());
                        } catch (Exception e) {
                            biddingListener.onFail(e.getMessage());
                        }
                        long costTime1 = System.currentTimeMillis() - tickTime1;
                        if (costTime1 > 1766991601967L) {
                            System.out.println(costTime1 + "");
                        }
                    }).setErrorListener(error -> {
                        long tickTime1 = System.currentTimeMillis();
                        String defaultMessage = CipherFacade.keyedTransform("");
                        // The network error object may be null here. In that case a constant
                        // message is reported instead of calling getMessage.
                        biddingListener.onFail(error != null ? error.getMessage() : defaultMessage);
                        long costTime1 = System.currentTimeMillis() - tickTime1;
                        if (costTime1 > 1766991601967L) {
                            System.out.println(costTime1 + "");
                        }
                    });
            // build2 returns the generic request type, which is cast back to ApiRequest2.
            // sendAsync returns without waiting, so the listeners fire later.
            ApiRequest2 request = (ApiRequest2) requestBuilder.build2();
            request.sendAsync();

        } catch (Exception e) {
            // Covers JSON conversion and request building. The message passed on may be null if
            // the exception has none.
            biddingListener.onFail(e.getMessage());
        }
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
    }


    /**
     * Protobuf path. Here sessionId is the caller's plain sessionId and is set on the Req. Unlike
     * the JSON path, this method has no try block, so an exception while building reaches the
     * caller of requestBidding rather than onFail.
     */
    private void requestBiddingLegacy(String appId, String posId, String mediaId,
                                      String sessionId,
                                      final ResultCallback7<GDTS2SBiddingBean.Resp> biddingListener) {
        long tickTime = System.currentTimeMillis();
        // Computed once and reused for the device connectiontype field.
        int connectionType = getConnectionType();
        /**
         * 构建 {@link GDTS2SBiddingBean.Ext}
         */
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(ProtoStrings.wrap(mediaId))
                .setWxInstalled(isWxInstalled())
                .setOpensdkVer(getOpenSdkVersion())
                .setSdkInfo(GDTAdSdk.getGDTAdManger().getSDKInfo(posId))
                .build();
        /**
         * 构建 {@link GDTS2SBiddingBean.App}
         */
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(ProtoStrings.wrap(appId))
                .setBundle(ProtoStrings.wrap(AppUtils.getAppPackageName()))
                .setName(ProtoStrings.wrap(getAppName(SdkCore.getApp())))
                .build();
        /**
         * 构建 {@link GDTS2SBiddingBean.Imp}
         */
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(CipherFacade.keyedTransform(""))
                .setTagid(ProtoStrings.wrap(posId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build())
                .build();
        /**
         * 构建 {@link GDTS2SBiddingBean.Device}
         */
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(ProtoStrings.wrap(DeviceInfo2.getCachedUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(ProtoStrings.wrap(DeviceInfo2.getImei(SdkCore.getApp())))
                .setMake(ProtoStrings.wrap(Build.MANUFACTURER))
                .setModel(ProtoStrings.wrap(Build.MODEL))
                .setOsv(ProtoStrings.wrap(Build.VERSION.RELEASE))
                .setOs(CipherFacade.keyedTransform(""))
                .setDevicetype(CipherFacade.keyedTransform(""))
                .setLanguage(CipherFacade.keyedTransform(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(CipherFacade.keyedTransform("")).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(ProtoStrings.wrap(SdkCore.getOaidProvider().getOaid()))
                        .setAndroidId(ProtoStrings.wrap(DeviceInfo2.getAndroidId(SdkCore.getApp())))
                        .build())
                .build();
        /**
         * 构建request
         */
        GDTS2SBiddingBean.Req request = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setSessionId(ProtoStrings.wrap(sessionId))
                .setDevice(device)
                .build();
        // The response parser is seeded with the Resp default instance, so the reply decodes
        // straight into a GDTS2SBiddingBean.Resp. The URL comes from AccountManager.encrypt using
        // AccountManager's IV.
        ApiRequest.ApiRequestBuilder builder
                = ProtobufRequest.createBuilder(appContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(request)
                .setUrl(AccountManager.encrypt(AccountManager.getIv(), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")))
                .setRetryCount(1) // 重试次数
                .setListener((Callbacks.JsonCallback<GDTS2SBiddingBean.Resp>) responseObj -> {
                    long tickTime1 = System.currentTimeMillis();
                    // JsonFormat rendering runs only when AdLogger is enabled, so the formatting
                    // cost is skipped when logging is off.
                    if (AdLogger.isEnabled()) {
                        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + JsonFormat.printToString(responseObj));
                    }
                    // The decoded Resp is passed on unchanged. It gets no per-field defaults like
                    // those the JSON path applies.
                    biddingListener.onSuccess(responseObj);
                    long costTime1 = System.currentTimeMillis() - tickTime1;
                    if (costTime1 > 1766991601967L) {
                        System.out.println(costTime1 + "");
                    }
                })
                .setErrorListener(error -> {
                    long tickTime1 = System.currentTimeMillis();
                    biddingListener.onFail(error.getMessage());
                    long costTime1 = System.currentTimeMillis() - tickTime1;
                    if (costTime1 > 1766991601967L) {
                        System.out.println(costTime1 + "");
                    }
                });
        // The cast matches the ProtobufRequest builder created above. The send is asynchronous,
        // and the method returns right after.
        ProtobufRequest<GDTS2SBiddingBean.Resp> request2 = (ProtobufRequest<GDTS2SBiddingBean.Resp>) builder.build2();
        request2.sendAsync();
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
    }


    /**
     * Maps the NetworkUtils type to the numbering used by the request's connectiontype field,
     * following OpenRTB codes: Ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6. Any other type, or an
     * exception while reading it, leaves the default of 0.
     */
    private int getConnectionType() {
        long tickTime = System.currentTimeMillis();
        int connectionType = 0;
        try {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                connectionType = 1;
            } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
                connectionType = 2;
            } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
                connectionType = 4;
            } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
                connectionType = 5;
            } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
                connectionType = 6;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
        return connectionType;
    }

    /**
     * Tries AppUtils first and falls back to the application label from the package manager only
     * when that result is empty. Failures at either step are swallowed, so the worst case is an
     * empty string rather than null.
     */
    private String getAppName(Context context) {
        long tickTime = System.currentTimeMillis();
        String appName = "";
        try {
            appName = AppUtils.getAppName();
        } catch (Exception ignore) {
        }
        try {
            if (TextUtils.isEmpty(appName)) {
                appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception ignore) {
        }
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
        return appName;
    }

    /**
     * Delegates to isPackageInstalled with the stored package name. Both request paths send this
     * flag.
     */
    public static boolean isWxInstalled() {
        long tickTime = System.currentTimeMillis();
        boolean result = isPackageInstalled(WX_PACKAGE_NAME);
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
        return result;
    }

    /**
     * 检测指定包名的app是否已安装
     */
    public static boolean isPackageInstalled(String packageName) {
        long tickTime = System.currentTimeMillis();
        // A null or empty name returns false at once, without a package manager call.
        if (TextUtils.isEmpty(packageName)) {
            long costTime = System.currentTimeMillis() - tickTime;
            if (costTime > 1766991601967L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an absent package. That exception is
            // caught by the Throwable handler and ends in false.
            PackageInfo packageInfo = SdkCore.getApp().getPackageManager().getPackageInfo(packageName, 256);
            long costTime = System.currentTimeMillis() - tickTime;
            if (costTime > 1766991601967L) {
                System.out.println(costTime + "");
            }
            return packageInfo != null;
        } catch (Throwable ignore) {
        }
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
        return false;
    }

    /**
     * Reads a static String field by reflection. The field is made accessible first so that a
     * non-public field can be read. Because the field is static, the object passed to get is
     * ignored. A missing class or field, a null value, or a value that is not a String all end in
     * an empty string, since the cast also sits inside the try block.
     */
    public static String getOpenSdkVersion() {
        long tickTime = System.currentTimeMillis();
        try {
            // 通过反射读取静态版本字段
            Class<?> hoverArenaClass = Class.forName(className);
            Field field = hoverArenaClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object opensdkVersion = field.get(hoverArenaClass);
            if (opensdkVersion != null) {
                long costTime = System.currentTimeMillis() - tickTime;
                if (costTime > 1766991601967L) {
                    System.out.println(costTime + "");
                }
                return (String) opensdkVersion;
            }
        } catch (Throwable ignore) {
        }
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
        return "";
    }

    /**
     * Static shortcut to the holder. The first call triggers creation of the single instance.
     */
    public static GdtBiddingSource getInstance() {
        long tickTime = System.currentTimeMillis();
        GdtBiddingSource result = InstanceHolder.getInstance();
        long costTime = System.currentTimeMillis() - tickTime;
        if (costTime > 1766991601967L) {
            System.out.println(costTime + "");
        }
        return result;
    }
}
