package unnamed;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * <pre>
 *     desc  : 图片页面监听
 * </pre>
 */

public interface ImagePageListener {

    /**
     * 页面改变
     *
     * @param viewPopup 图片预览弹窗
     * @param position  当前页码
     */
    void onPageChanged(@NonNull ImageViewerPopupView viewPopup, int position);
}
