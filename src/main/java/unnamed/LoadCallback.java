/*
 * Extends AdListener2 with onSuccess, which receives the loaded ad as Object.
 */
package unnamed;

/**
 * 加载成功回调。
 */
public interface LoadCallback extends AdListener2 {
    void onSuccess(Object adObject);
}
