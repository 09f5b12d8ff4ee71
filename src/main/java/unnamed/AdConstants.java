package unnamed;

// 广告常量
public class AdConstants {

    // 调试模式开关
    public static final boolean DEBUG = true;

    // 广告类型
    public interface AdTypes {
        int TYPE_NONE = 0;    // 无广告
        int TYPE_BANNER = 5;  // banner广告
        int TYPE_FEED = 6;     // 信息流广告
        int TYPE_REWARD = 7;   // 视频广告
    }
}
