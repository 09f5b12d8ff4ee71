package unnamed;

public interface AdItemInfo {
    /** 获取文件名 */
    String getFileName();
    /** 获取编号 */
    int getId();
    /** 获取类型 */
    byte getType();
    /** 获取次数 */
    int getCount();
    /** 判断是否有效 */
    boolean isValid();
    /** 获取超时毫秒数 */
    long getTimeoutMillis();
    /** 获取过期时间 */
    long getExpireTime();
    /** 检查加载状态 */
    boolean isLoaded();
    /** 获取启用状态 */
    boolean isEnabled();
    /** 获取优先级 */
    int getPriority();
    /** 返回失败原因 */
    Throwable getError();
    /** 返回失败编号 */
    int getErrorCode();
    /** 返回描述信息 */
    String getMessage();
}
