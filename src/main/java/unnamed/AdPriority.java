/*
 * Defines three ad type codes and passes the chosen type to BaseAdPriority.
 */
package unnamed;

/**
 * 广告优先配置
 */
public class AdPriority extends BaseAdPriority {
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_SPLASH = 2;
    public static final int TYPE_REWARD = 3;

    public AdPriority(int type) {
        super(type);
    }


}
