/*
 * Adapts the splash ad loader so that a splash view is built inside the container supplied by the
 * slot state. When no container is available, it falls back to the parent's behaviour. At most one
 * SplashViewHolder is held at a time: each container-based showSplash destroys the previous one.
 * release destroys and clears it after the parent has released its own resources.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 开屏广告适配器
 */
public class SplashAdAdapter2 extends SplashAdLoader {

    public SplashAdAdapter2(Context context,
                            AdRequest2 adLoadData,
                            PositionConfigBean.PositionConfigItem adPosItem,
                            AdLoadCallback2 listener,
                            SlotState slotState, String adSource) {
        super(context, adLoadData, adPosItem, listener, slotState, adSource);
    }

    /**
     * Holds the view from the last container-based showSplash; null before that and after release.
     */
    private SplashViewHolder currentSplashView;

    @Override
    public BannerAdView2 showSplash(BannerAdView2 splashViewHolder) {

        long A = System.currentTimeMillis();

        ViewGroup viewGroup = null;
        // slotState may be null; then, as with a null container, the call goes to the parent.
        if (null != this.slotState) {
            viewGroup = slotState.getContainer();
        }
        // The passed splashViewHolder is used only in this branch; the container branch ignores
        // it.
        if (viewGroup == null) {
            // 容器不可用时交给父类处理
            BannerAdView2 bannerAdView2 = super.showSplash(splashViewHolder);

            long B = System.currentTimeMillis();
            long C = B - A;
            if (C > 1766991601733L) {

                String str28 = C + "ms)";
                System.out.println(str28);

            }
            return bannerAdView2;
        } else {
            // 用容器创建新的开屏视图
            SplashViewHolder newHolder = new SplashViewHolder(context, viewGroup);

            // 清理旧单例（如果存在）
            if (currentSplashView != null) {
                // Destroying before replacing keeps one live holder; without it the old view would
                // be dropped without being destroyed.
                currentSplashView.destroy();
            }

            // 缓存新单例
            currentSplashView = newHolder;

            long B = System.currentTimeMillis();
            long C = B - A;
            if (C > 1766991601733L) {

                String str59 = C + "ms)";
                System.out.println(str59);

            }
            // Returned as BannerAdView2, so SplashViewHolder is a subtype of it.
            return newHolder;
        }
    }

    @Override
    public AdSourceType getAdSourceType() {

        long A = System.currentTimeMillis();

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991601733L) {

            String str68 = C + "ms)";
            System.out.println(str68);

        }
        // A fixed value; the timing around it only prints and never alters it.
        return AdSourceType.SPLASH;

    }

    @Override
    public void release() {

        long A = System.currentTimeMillis();

        // The parent is released first, then the cached holder.
        super.release();

        // 清理开屏广告资源
        if (currentSplashView != null) {
            currentSplashView.destroy();
            // Clearing the field makes a second release, or the next showSplash, skip destroying
            // the same holder again.
            currentSplashView = null;
        }

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991601733L) {

            String str83 = C + "ms)";
            System.out.println(str83);

        }
    }
}
