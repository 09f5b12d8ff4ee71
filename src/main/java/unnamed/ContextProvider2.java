/*
 * Lazily created singleton ContextProvider that passes getAdConfig and getContext on to a settable
 * delegate. Both getters return null until setDelegate supplies a delegate.
 */
package unnamed;

import android.content.Context;

public class ContextProvider2 implements ContextProvider {
    private static ContextProvider2 instance = null;
    private ContextProvider delegate;

    /**
     * 构造函数
     */
    private ContextProvider2() {
    }

    /**
     * 获取单例实例
     * @return ContextProvider2 实例
     */
    public static ContextProvider2 getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ContextProvider2.class) {
                if (instance == null) {
                    instance = new ContextProvider2();
                }
            }
        }
        return instance;
    }

    /**
     * 获取广告配置
     * @return 如果委托不为空，则从委托中获取广告配置，否则返回 null
     */
    @Override
    public AdConfig getAdConfig() {
        if (delegate == null) {
            return null;
        }
        return delegate.getAdConfig();
    }

    public ContextProvider getDelegate() {
        return delegate;
    }

    /**
     * 获取上下文
     * @return 如果委托不为空，则从委托中获取上下文，否则返回 null
     */
    @Override
    public Context getContext() {
        if (delegate == null) {
            return null;
        }
        return delegate.getContext();
    }

    /**
     * 设置委托
     * @param delegate 委托对象
     */
    public void setDelegate(ContextProvider delegate) {
        // Passing null makes both getters return null again.
        this.delegate = delegate;
    }
}
