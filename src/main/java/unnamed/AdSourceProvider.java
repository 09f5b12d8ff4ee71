/*
 * Supplies a named ad source, with per-channel priority and channel objects.
 */
package unnamed;

public interface AdSourceProvider {

    /** 广告源名称 */
    String getSourceName();

    /** 获取广告优先级 */
    int getPriority(String channel);

    /** 创建Source对象 */
    AdChannel getAdSource(String channel);
}
