package unnamed;

/**
 * 加载成功回调。
 */
public interface LoadCallback extends AdLoadCallback2 {
    void onSuccess(Object adObject);
}
