/*
 * Puts ad media into a caller-supplied container and sizes the container to fit it. When the ad
 * has no ready-made view, bindData builds an ImageView, rounded as the constructor chose, and
 * loads the first image URL asynchronously. On completion it posts setBitmap to the container,
 * which sets the container height from the bitmap's aspect ratio once the container has a width.
 * When the ad supplies a view, bindData moves it into the container, and videoMode picks a
 * global-layout pass that resizes either the container or the view. A failed load gets one retry,
 * counted in callCount.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 大图渲染器
 */
public class ImageBannerRender extends BannerRender {
    public static final String TAG = CipherFacade.decode("");
    /**
     * In setBitmap, images with width/height at most 0.8 get a fixed 16:9 height. In
     * adjustContainerHeight, portrait or square video gets 16:9 while landscape keeps its own
     * ratio.
     */
    public static final int STYLE_DEFAULT = 1;    // 默认填充宽度，竖图固定16:9高度

    // ------- 成员变量 -------
    @ImageStyle
    private int imageStyle = STYLE_DEFAULT;
    /**
     * In bindData, 0 selects adjustContainerHeight and 1 selects fitViewToRatio. Any other value
     * adds the view without resizing.
     */
    @VideoMode
    private int videoMode = 0;
    /**
     * Stored by bindData before the first load, so a retry through loadImage reloads the same URL.
     */
    private String imageUrl;
    private boolean autoCircle;
    /**
     * Set only by the four-corner constructor. createImageView checks it after autoCircle and a
     * positive cornerRadius.
     */
    private boolean useCustomCorners;      // 是否使用自定义四角
    private int cornerRadius;              // 统一圆角
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomLeft;
    private int cornerBottomRight;
    public ViewGroup container;
    /**
     * Ensures setBitmap registers at most one layout listener per render, even if it runs several
     * times while the container width is still 0.
     */
    private boolean layoutListenerAdded = false;
    // 原子计数，保证布局回调只处理一次
    private final AtomicInteger pendingLayoutCount = new AtomicInteger(0);

    /**
     * Counts loadImage calls; only the first one passes, so the initial load plus a single retry
     * can happen.
     */
    private int callCount;
    /**
     * 构造器
     *
     * @param container 图片容器（ViewGroup），内部会在其中添加制定的imageView
     */
    public ImageBannerRender(ViewGroup container) {
        this(container, false);
    }

    /**
     * 构造器
     *
     * @param container  图片容器（ViewGroup），内部会在其中添加制定的imageView
     * @param autoCircle 是否自动圆角
     */
    public ImageBannerRender(ViewGroup container, boolean autoCircle) {
        // -1 means no uniform radius, because createImageView only rounds when cornerRadius is
        // above 0.
        this(container, autoCircle, -1);
    }

    /**
     * 构造器
     *
     * @param container    图片容器（ViewGroup），内部会在其中添加制定的imageView
     * @param cornerRadius 圆角的值
     */
    public ImageBannerRender(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    /**
     * 构造器
     *
     * @param container    图片容器（ViewGroup），内部会在其中添加制定的imageView
     * @param autoCircle   是否自动圆角
     * @param cornerRadius 圆角的值
     */
    public ImageBannerRender(ViewGroup container, boolean autoCircle, int cornerRadius) {
        // A cornerRadius of 0 or less with autoCircle false leads to a plain ImageView.
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;
        callCount = 0;
    }

    /**
     * 构造器（四角独立圆角）
     *
     * @param container         图片容器（ViewGroup），内部会在其中添加制定的imageView
     * @param cornerTopLeft     左上角圆角值
     * @param cornerBottomLeft  左下角圆角值
     * @param cornerBottomRight 右下角圆角值
     * @param cornerTopRight    右上角圆角值
     */
    public ImageBannerRender(ViewGroup container, int cornerTopLeft, int cornerBottomLeft, int cornerBottomRight, int cornerTopRight) {
        this.container = container;
        this.autoCircle = false;
        this.useCustomCorners = true;
        // -1 skips the uniform-radius branch in createImageView, so the four-corner branch is
        // reached.
        this.cornerRadius = -1;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;

        callCount = 0;
    }

    /**
     * 设置图片样式
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    /*
     给普通 View 设置宽高
     */
    public void fitViewToRatio(View target) {

        // The listener runs on every global layout pass. It stays registered while sizes are zero
        // or unchanged and is removed only after a resize is applied.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View mediaView = target;
                // For a MediaViewLayout, its inner view is measured and resized, while the
                // background colour and the listener stay on target.
                if (mediaView instanceof MediaViewLayout) {
                    mediaView = ((MediaViewLayout) mediaView).getMediaViewLayout();
                }
                final int realW = mediaView.getWidth();
                final int realH = mediaView.getHeight();

                if (realW == 0 || realH == 0) {
                    return;
                }

                // 判断横竖屏
                final double realRatio = (double) realW / realH;
                boolean portrait;
                double focusRatio;
                // A square view falls into the portrait branch. Example: a 720x1280 view gets
                // focusRatio 16/9 with realRatio 0.5625.
                if (realH < realW) {
                    // 横屏，沿用自身比例
                    focusRatio = realRatio;
                    portrait = false;
                } else {
                    // 竖屏，按 16:9 计算
                    focusRatio = 16f / 9f;
                    portrait = true;
                }

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                // 优先按宽度算
                int newHeight = (int) ((float) containerWidth / focusRatio);
                int newWidth = (int) ((float) newHeight * realRatio);

                AdLogger.logDebug(CipherFacade.decode(""),
                        CipherFacade.decode("") + realW + CipherFacade.decode("") + realH);
                AdLogger.logDebug(CipherFacade.decode(""),
                        CipherFacade.decode("") + containerWidth + CipherFacade.decode("") + containerHeight);
                // 高度未变且宽度未变，不刷新
                if (newHeight == containerHeight && newWidth == containerWidth) {
                    return;
                }

                AdLogger.logDebug(CipherFacade.decode(""),
                        CipherFacade.decode("") + containerHeight + CipherFacade.decode("") + newHeight);

                // When newWidth is 0, only the height is written. That happens when newHeight is
                // 0, for example if the container width is 0.
                mediaView.getLayoutParams().height = newHeight;
                if (newWidth != 0)
                    mediaView.getLayoutParams().width = newWidth;

                // 竖屏时设置黑边底色
                if (portrait) {
                    target.setBackgroundColor(Color.parseColor(CipherFacade.decode("")));
                }
                // The media view's layout params were changed in place, so the container must be
                // re-laid out for them to apply.
                container.requestLayout();
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /*
     动态调整view 所在容器的高度
     */
    public void adjustContainerHeight(View target) {
            // Unlike fitViewToRatio, this listener is removed on the first pass with a nonzero
            // size, so the container height is computed at most once.
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                final int realW = target.getWidth();
                final int realH = target.getHeight();
                if (realW == 0 || realH == 0) {
                    return;
                }
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);   // 只算一次即可

                double focusRatio = (double) realW / realH;
                boolean defaultStyle = getImageStyle(ImageBannerRender.this) == STYLE_DEFAULT;
                // 计算焦点比例
                if (realH < realW) {
                    // 横屏：非默认模式固定 9:16
                    if (!defaultStyle) {
                        // Example with a container width of 1080: a non-default style with
                        // 1280x720 gives 0.5625 and a height of 1920, and the default style keeps
                        // 1.78 and gives 607. A 720x1280 view gives 607 under the default style
                        // and 1920 otherwise.
                        focusRatio = 0.5625;
                    }
                } else if (defaultStyle) {
                    // 竖屏：默认模式固定 16:9
                    focusRatio = 16f / 9f;
                }
                    int containerWidth = container.getWidth();
                    int containerHeight = container.getHeight();

                int newHeight = (int) ((float) containerWidth / focusRatio);

                    AdLogger.logDebug(CipherFacade.decode(""),
                            CipherFacade.decode("") + realW + CipherFacade.decode("") + realH);
                    AdLogger.logDebug(CipherFacade.decode(""),
                            CipherFacade.decode("") + containerWidth + CipherFacade.decode("") + containerHeight);
                    // 高度未变不刷新
                    if (newHeight == containerHeight) {
                        return;
                    }

                    AdLogger.logDebug(CipherFacade.decode(""),
                            CipherFacade.decode("") + containerHeight + CipherFacade.decode("") + newHeight);

                    // Only the container's height changes; the media view keeps the MATCH_PARENT
                    // params given by bindData.
                    container.getLayoutParams().height = newHeight;
                    container.requestLayout();
                }
            });
    }

    /**
     * 设置视频模式
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    /** 供布局监听器读取图片样式 */
    public static int getImageStyle(ImageBannerRender render) {
        return render.imageStyle;
    }

    /**
     * 创建 ImageView（支持圆角/自动圆角）
     */
    public ImageView createImageView() {
        // Precedence is autoCircle, then a positive cornerRadius, then custom corners, otherwise a
        // plain ImageView. The scale type set below may be replaced by FIT_XY in setBitmap.
        ImageView imageView;
        if (autoCircle) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);
        } else if (cornerRadius > 0) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setCusCorner(cornerRadius);
        } else if (useCustomCorners) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setCusCorner(
                    cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight);
        } else {
            imageView = new ImageView(container.getContext());
        }
        // 统一裁剪模式
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }

    @Override
    public void bindData(AdObject<?> data) {
        if (container == null || data == null) return;

        View media = data.getView();
        if (media == null) {
            List<String> urlList = data.getImageUrls();
            if (urlList == null || urlList.isEmpty()) return;

            // 1. 创建 ImageView
            ImageView imageView = createImageView();

            // 2. 加载图片
            String url = urlList.get(0);
            imageUrl = url;

            AdLogger.logDebug(TAG, CipherFacade.decode("") + imageUrl);
            // This first load goes straight to displayUrl, so it does not count toward callCount.
            // The ImageView is added to the container below, after the load has started.
            displayUrl(new SimpleImageLoadingListener() {
                private void postBitmap(Bitmap bitmap, ImageView imageView) {
                        ImageBannerRender.this.setBitmap(bitmap, imageView);
                }
                // The bitmap is posted to the container's message queue rather than applied in the
                // callback, so setBitmap runs later on the thread that handles the container's
                // views.
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                    AdLogger.logDebug(CipherFacade.decode(""), CipherFacade.decode(""));
                    // 异步主线程
                    container.post(() -> postBitmap(loadedBitmap, imageView));
                }

                // This same listener is passed on, so a second failure calls startLoad again, and
                // loadImage then stops because callCount exceeds 1.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // 失败重试
                    startLoad(ImageBannerRender.this, this);
                }
            });

            // 3. 添加到容器
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // A View can have only one parent, and addView throws if it already has one, so the
            // view is detached first.
            ScreenUtils2.removeFromParent(media);
            container.addView(media, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 视频类需要根据视频自身宽高重新适配容器的高度
            if (videoMode == 0) {
                adjustContainerHeight(media);
            } else if (videoMode == 1) {
                fitViewToRatio(media);  // 优先适配宽度
            }
        }

    }

    // 只允许首次加载和一次重试
    private void loadImage(SimpleImageLoadingListener listener) {
        // The counter is incremented before the check, so calls after the first are only logged as
        // warnings.
        callCount++;
        AdLogger.logDebug(TAG, CipherFacade.decode("") + callCount);
        if (callCount > 1) {
            AdLogger.logWarn(TAG, CipherFacade.decode(""));
            return;
        }
        AdLogger.logDebug(TAG, CipherFacade.decode(""));
        displayUrl(listener);
    }

    /**
     * 显示图片（异步）
     */
    private void displayUrl(ImageLoadingListener listener) {
        // A null or empty URL starts no load, and the listener is never called.
        if (!TextUtils.isEmpty(imageUrl))
            AdImageLoader.getInstance().displayImage(imageUrl, DisplayImageOptions.createSimple(), listener);
    }

    /**
     * Static entry point used by the load listener to retry through loadImage.
     */
    public  static void startLoad(ImageBannerRender render,SimpleImageLoadingListener listener) {
        render.loadImage(listener);
    }

    public static AtomicInteger getPendingLayoutCount(ImageBannerRender render) {
        return render.pendingLayoutCount;
    }

    /**
     * 设置bitmap（核心）
     */
    public void setBitmap(Bitmap bitmap, ImageView imageView) {
        AdLogger.logDebug(TAG, CipherFacade.decode(""));
        // The bitmap must be non-null. When the container has no width yet, the height is set
        // later, but the bitmap is still shown at the end of this call.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int containerWidth = container.getWidth();
        // 容器还没测量 → 监听一次
        if (containerWidth == 0) {
            if (!layoutListenerAdded) {
                AdLogger.logDebug(TAG, CipherFacade.decode(""));
                layoutListenerAdded = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        AdLogger.logDebug(CipherFacade.decode(""),
                                CipherFacade.decode("") + left + CipherFacade.decode("") + top
                                + CipherFacade.decode("") + right + CipherFacade.decode("") + bottom);
                        // The listener removes itself on the first layout change. The atomic
                        // getAndIncrement then lets only the very first callback for this render
                        // re-enter setBitmap.
                        imageView.removeOnLayoutChangeListener(this);
                        if (getPendingLayoutCount(ImageBannerRender.this).getAndIncrement() == 0) {
                            setBitmap(bitmap, imageView);
                        }
                    }
                });
            }
        } else {
            // 标准 16:9 高度
            int defaultHeight = (int) (containerWidth / (16f / 9f));
            // 计算最终高度
            int height;
            // Example with a container width of 1080: defaultHeight is 607. Under the default
            // style, an 800x1200 bitmap has ratio 0.667, which is at most 0.8, so the height is
            // 607. A 1200x600 bitmap has ratio 2, giving height 540 and FIT_XY.
            double ratio = (double) w / h;
            if (imageStyle == ImageBannerRender.STYLE_DEFAULT && ratio <= 0.8) {
                height = defaultHeight;
                AdLogger.logDebug(TAG, CipherFacade.decode("") + defaultHeight);
            } else {
                // 自适应原图比例
                height = (int) (containerWidth / ratio);
                // 按原图比例拉伸铺满
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AdLogger.logDebug(TAG, CipherFacade.decode("") + height);
            }

            AdLogger.logDebug(TAG, CipherFacade.decode("") + w + CipherFacade.decode("") + h
                    + CipherFacade.decode("") + containerWidth + CipherFacade.decode("") + height);
            // lp.height is always written, but requestLayout is only called when the height
            // differs from 16:9. Otherwise the value takes effect on the next layout pass.
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.height = height;
            // 与标准 16:9 高度不一致时再刷新布局
            if (defaultHeight != height) {
                AdLogger.logDebug(TAG, CipherFacade.decode("") + defaultHeight + CipherFacade.decode("") + height);
                container.requestLayout();
            }
        }
        imageView.setImageBitmap(bitmap);
    }

}
