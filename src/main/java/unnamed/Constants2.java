package unnamed;

/**
 * 常量类
 */
public final class Constants2 {
    /**
     * 私有构造函数
     * 防止类被实例化
     */
    private Constants2() {
    }

}
