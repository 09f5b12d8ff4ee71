package unnamed;

/**
 * 回调提供一个值
 */
public interface ValueCallback2<T> {
    /**
     * 提供值
     */
    void onValue(T t);
}
