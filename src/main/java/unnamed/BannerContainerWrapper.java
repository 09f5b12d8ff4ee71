/*
 * Wraps another banner ad view so that its container sits inside a NativeAdContainer host. The
 * constructor builds the host from the delegate container's context. If that container has a
 * parent, the host takes its place there, and the delegate container is then nested inside the
 * host. getContainer hands out the host, while every other overridden method forwards to the
 * delegate and returns its result, so views such as the title, icon and close button still come
 * from the wrapped view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 容器视图包装器。
 * 用 NativeAdContainer 包裹委托视图的容器，其余调用转给委托。
 */
public class BannerContainerWrapper implements BannerAdView2 {

    /**
     * Host view built once in the constructor; it holds the delegate's container as a child and is
     * what getContainer returns.
     */
    public final NativeAdContainer container;
    /**
     * Wrapped view that answers every call except getContainer.
     */
    public final BannerAdView2 delegate;

    /**
     * The delegate's container is read only once, so later changes to what the delegate returns
     * from getContainer are not followed.
     */
    public BannerContainerWrapper(BannerAdView2 其他广告视图2) {
        this.delegate = 其他广告视图2;
        ViewGroup 广告容器群组 = 其他广告视图2.getContainer();
        // The host must be assigned before reparentDelegate runs, because that method adds the
        // container field to the old parent; in the other order it would pass a null view.
        this.container = makeNativeHost(广告容器群组);
        reparentDelegate(广告容器群组);
    }

    // ── 构造辅助 ──────────────────────────────────────────────────

    private NativeAdContainer makeNativeHost(ViewGroup delegate) {
        // Only the context is taken from the given group; the host starts empty.
        return new NativeAdContainer(delegate.getContext());
    }

    // 委托在原容器下 → 包装器替换其位置，委托移入新容器
    private void reparentDelegate(ViewGroup delegate) {
        // A detached container skips the swap and is only nested in the host, which the caller
        // must then attach itself.
        if (delegate.getParent() != null) {
            ViewGroup 父内容 = (ViewGroup) delegate.getParent();
            // The container has to leave its parent before container.addView below, since a view
            // may have only one parent and adding it elsewhere while attached throws.
            父内容.removeView(delegate);
            // The host is appended as the parent's last child with default layout params, not at
            // the index or with the params the delegate container had.
            父内容.addView(container);
        }
        // This runs in both branches, so after construction the delegate container is always the
        // host's child.
        container.addView(delegate);
    }

    // ── BannerAdView2 代理 ────────────────────────────────────────

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return bannerContainer;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        // This comes from the delegate itself, which need not be the same object as the context
        // the host was built with.
        Context context = delegate.getContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return context;
    }

    @Override
    public void setNativeDate(AdObject<?> nativeExpressADView) {
        long startTime = System.currentTimeMillis();
        // The ad object is passed through unchanged; the host is not bound to it here.
        delegate.setNativeDate(nativeExpressADView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void setExposed(boolean exposed) {
        long startTime = System.currentTimeMillis();
        delegate.setExposed(exposed);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /** 包装器暴露的容器为 NativeAdContainer，而非委托的容器 */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        long startTime = System.currentTimeMillis();
        // The unchecked cast to T is resolved at the caller; asking for a type the host is not,
        // such as an unrelated ViewGroup subclass, fails there with a ClassCastException.
        NativeAdContainer host = container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return (T) host;
    }

    @Override
    public int getDisplayType() {
        long startTime = System.currentTimeMillis();
        int displayType = delegate.getDisplayType();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return displayType;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = delegate.getCloseButton();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getLogoView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getIconView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = delegate.getTitleView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getImageView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return view;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // This is the delegate's ad view, not the host, so code that needs the wrapping
        // NativeAdContainer must use getContainer.
        View view = delegate.getAdView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return view;
    }

    @Override
    public void setDownloadVisible(boolean downloadVisible) {
        long startTime = System.currentTimeMillis();
        delegate.setDownloadVisible(downloadVisible);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        TextView view = delegate.getDescView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView view = delegate.getButtonView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
        return view;
    }

    @Override
    public void setVideoMuted(boolean muted) {
        long startTime = System.currentTimeMillis();
        delegate.setVideoMuted(muted);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601966L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
