/*
 * Requests the SDK's global ad configuration from a server, either as a protobuf message or as
 * JSON. Both request paths build their URL through encryptWithIv, which combines an IV from
 * AccountManager, the getBaseUrl value and a path string. Both send the supported package group
 * and the AdConfigStore request id, and they add ad statistics when AdLoadController reports a
 * cached ad. loadConfigAsync is the public entry for the protobuf path: it hands
 * requestGlobalConfig to TaskRunner, and AdConfigConverter converts the response before it reaches
 * the callback. sendJsonRequest instead passes the raw JSONObject response to its callback.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置请求器类
 * 继承自ApiClient，用于处理与广告相关的配置请求
 * 提供多种请求方式：Protocol Buffers协议和JSON协议
 * 包含异步加载配置的功能
 */
public class ConfigRequester extends ApiClient {
    // 日志标签常量
    private static final String TAG = CipherFacade.keyedTransform("");

    /**
     * 构造函数
     * @param context 上下文对象，用于网络请求和应用管理
     */
    public ConfigRequester(Context context) {
        super(context);
    }

    /**
     * 使用Protocol Buffers协议请求全局配置
     * @param callback 配置加载成功后的回调接口
     * @param listener 请求错误监听器
     */
    private void requestGlobalConfig(Callbacks.JsonCallback callback, Callbacks.ErrorListener listener) {
        long t1_ms=System.currentTimeMillis();

        // 构建请求url
        String url = encryptWithIv(CipherFacade.keyedTransform(""));

        // 构建请求参数
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) AdConfigStore.getInstance().getRequestId()) // 设置操作计数
                .setSupportGroupPackages(SdkCore.getConfig().getSupportedPackages()); // 设置支持的包组

        // 如果有缓存的广告数据，添加到请求参数中
        if (AdLoadController.AdFacade.hasCachedAd()) {
            // Statistics are attached only while a cached ad exists, so the server sees an empty
            // tag map on a first load.
            builder.putAllCustomTagMap(AdLoadController.AdFacade.getAdStatistics());
        }

        // 创建并发送Protocol Buffers请求
        ProtobufRequest.createBuilder(SdkCore.getApp(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setMessage(builder.build()) // 设置请求参数
                .setUrl(url) // 设置请求URL
                .setMethod(1) // 设置请求方法
                .setCallback((resp) -> {
                    long t3_ms=System.currentTimeMillis();
                    // 请求成功回调，处理响应数据
                    if (callback != null) {
                        // 将响应数据转换为AdConfig对象并回调
                        callback.onSuccess(AdConfigConverter.convert((GlobalConfigBeanPb.Resp) resp));
                    }
                    long t4_ms=System.currentTimeMillis();
                    if((t4_ms-t3_ms)>1766991599245L){
                        System.out.println((t4_ms-t3_ms)+"");
                    }
                })
                .setErrorListener(listener)
                .setRetryPolicy(new RequestMethod(10000, 1, 1F)) // 设置重试策略
                .build()
                .sendAsync();
        long t2_ms=System.currentTimeMillis();
        if((t2_ms-t1_ms)>1766991599245L){
            System.out.println((t2_ms-t1_ms)+"");
        }
    }

    @Override
    public String getBaseUrl() {
        long t1_ms=System.currentTimeMillis();
        // Both request methods reach this value through encryptWithIv, so changing it changes
        // every config URL.
        String baseUrl = CipherFacade.keyedTransform("");
        long t2_ms=System.currentTimeMillis();
        if((t2_ms-t1_ms)>1766991599245L){
            System.out.println((t2_ms-t1_ms)+"");
        }
        return baseUrl;
    }

    /**
     * 使用JSON协议发送配置请求
     * @param callback JSON响应回调接口
     * @param listener 请求错误监听器
     */
    public void sendJsonRequest(Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener listener) {
        long t1_ms=System.currentTimeMillis();

        // 构建请求url
        String url = encryptWithIv(CipherFacade.keyedTransform(""));
        // 构建请求参数
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(CipherFacade.keyedTransform(""), SdkCore.getConfig().getSupportedPackages()); // 设置支持的包组
            params.put(CipherFacade.keyedTransform(""), AdConfigStore.getInstance().getRequestId()); // 设置操作计数

            // 如果有缓存的广告数据，添加到参数中
            if (AdLoadController.AdFacade.hasCachedAd()) {
                // The cached-ad data is merged into the same params object here, where the
                // protobuf path uses a separate tag map instead.
                AdLoadController.AdFacade.applyJsonConfig(params);
            }

        } catch (JSONException e) {
        }

        // 创建并发送JSON请求
        ApiRequest2.createRequest(SdkCore.getApp())
                .setUrl(url) // 设置请求URL
                .setParams(params) // 设置请求参数
                .setCallback(callback) // 设置回调
                .setErrorListener(listener)
                .setMethod(1) // 设置请求方法
                .setRetryPolicy(new RequestMethod(10000, 1, 1F)) // 设置重试策略
                .build()
                .sendAsync();
        long t2_ms=System.currentTimeMillis();
        if((t2_ms-t1_ms)>1766991599245L){
            System.out.println((t2_ms-t1_ms)+"");
        }
    }

    @Override
    public String encryptWithIv(String url) {
        long t1_ms=System.currentTimeMillis();
        // 生成会话令牌和签名
        String deviceId = AccountManager.getIv();
        String urlNew = getBaseUrl();
        String submitKey = AccountManager.encrypt(deviceId, urlNew, url);
        long t2_ms=System.currentTimeMillis();
        if((t2_ms-t1_ms)>1766991599245L){
            System.out.println((t2_ms-t1_ms)+"");
        }
        return submitKey;
    }

    /**
     * 异步加载配置的公共方法
     *
     * @param protoCallback Protocol Buffers格式回调接口
     * @param errorListener 错误监听器
     */
    public void loadConfigAsync(Callbacks.JsonCallback<AdConfig5> protoCallback, Callbacks.ErrorListener errorListener) {
        long t1_ms=System.currentTimeMillis();
        // 在后台线程中执行配置请求
        TaskRunner.execute(() -> {
            // The request is only started on the TaskRunner thread; the callback and listener fire
            // later from the asynchronous send, not when this runnable finishes.
            requestGlobalConfig(protoCallback, errorListener);
        });
        long t2_ms=System.currentTimeMillis();
        if((t2_ms-t1_ms)>1766991599245L){
            System.out.println((t2_ms-t1_ms)+"");
        }
    }
}
