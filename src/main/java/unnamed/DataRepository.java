/*
 * Lazily created singleton that wraps a ConfigRequester and offers two ways to fetch the AdConfig5
 * configuration. fetchData sends a JSON request and parses the raw response with fastjson before
 * handing it to the callback. requestData delegates to loadConfigAsync, passes its result through
 * unchanged, and also raises the static loading flag that isLoading reports. On either path an
 * error reaches the callback only as its exception message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * 数据仓库类，负责请求配置信息。
 * 使用单例模式确保全局唯一实例。
 */
public class DataRepository {
    /**
     * 日志标签
     */
    private static final String TAG = "l31";

    /**
     * 单例实例
     */
    private static volatile DataRepository instance;

    /**
     * 请求客户端，用于发起网络请求
     */
    private final ConfigRequester client;

    /**
     * 标记是否已开始加载数据
     */
    private static boolean loading;

    /**
     * 判断是否已开始加载数据。
     *
     * @return true 表示已开始加载，false 表示未加载。
     */
    public static boolean isLoading() {
        long braceStart = System.currentTimeMillis();
        // Only requestData sets this flag and nothing here clears it, so once a request has
        // started it stays true for the life of the process.
        boolean result = loading;
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599244L) {
            System.out.println(braceLast + "ms)");
        }
        return result;
    }

    /**
     * 私有构造函数，初始化请求客户端。
     *
     * @param context Android 上下文
     */
    private DataRepository(Context context) {
        // Keeping the application context rather than the caller's lets the singleton outlive an
        // Activity that was passed in.
        Context appContext = context.getApplicationContext();
        client = new ConfigRequester(appContext);
    }

    /**
     * 获取单例实例。
     *
     * @param context Android 上下文
     * @return DataRepository 的单例实例
     */
    public static DataRepository getInstance(Context context) {
        long braceStart = System.currentTimeMillis();
        // Double-checked locking; instance is volatile so other threads see a fully built object.
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (DataRepository.class) {
                try {
                    if (instance == null) {
                        instance = new DataRepository(context);
                    }
                } catch (Throwable e) {
                    long braceLast = System.currentTimeMillis() - braceStart;
                    if (braceLast > 1766991599244L) {
                        System.out.println(braceLast + "ms)");
                    }
                    // Rethrowing leaves instance null, so a later call tries to build it again.
                    throw e;
                }
            }
        }
        DataRepository tmpInstance = instance;
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599244L) {
            System.out.println(braceLast + "ms)");
        }
        return tmpInstance;
    }

    /**
     * 请求配置数据，成功后回调返回解析后的 AdConfig5 对象，失败时回调错误信息。
     *
     * @param callback 请求结果回调，包含成功或失败的处理。
     */
    public void fetchData(ResultCallback7<AdConfig5> callback) {
        long braceStart = System.currentTimeMillis();
        client.sendJsonRequest((response) -> {
            long braceStart2 = System.currentTimeMillis();
            // The response is turned back into text and parsed by fastjson into AdConfig5; fields
            // missing from the JSON keep their default values.
            callback.onSuccess(JSON.parseObject(response.toString(), AdConfig5.class));
            long braceLast2 = System.currentTimeMillis() - braceStart2;
            if (braceLast2 > 1766991599244L) {
                System.out.println(braceLast2 + "ms)");
            }
        }, (error) -> {
            long braceStart2 = System.currentTimeMillis();
            // Only the message is forwarded, so it can be null when the error carries none.
            callback.onFail(error.getMessage());
            long braceLast2 = System.currentTimeMillis() - braceStart2;
            if (braceLast2 > 1766991599244L) {
                System.out.println(braceLast2 + "ms)");
            }
        });
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599244L) {
            System.out.println(braceLast + "ms)");
        }
    }

    /**
     * 异步请求配置数据，成功和失败分别通过回调处理。
     *
     * @param callback 请求结果回调，包含成功或失败的处理
     */
    public void requestData(ResultCallback7<AdConfig5> callback) {
        long braceStart = System.currentTimeMillis();
        // Set before the request is made, so isLoading returns true while the request is in flight
        // and also after it fails.
        loading = true;
        // The method reference passes the result straight through, so loadConfigAsync must already
        // deliver an AdConfig5.
        client.loadConfigAsync(callback::onSuccess, (error) -> {
            long braceStart2 = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long braceLast2 = System.currentTimeMillis() - braceStart2;
            if (braceLast2 > 1766991599244L) {
                System.out.println(braceLast2 + "ms)");
            }
        });
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599244L) {
            System.out.println(braceLast + "ms)");
        }
    }
}
