package unnamed;

/**
 * 广告常量
 */
public class AdConstants2 {
    /**
     * 模式 1
     */
    public static final int MODE_FIRST = 1;
    /**
     * 模式 2
     */
    public static final int MODE_SECOND = 2;
}
