package unnamed;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 本地媒体资源选择
 */
@Deprecated
public interface LocalMediaSelector {
    /**
     * 已经选取了媒体资源
     *
     * @param localUri 当前选择的数据
     * @param lambda   回调选择的媒体
     */
    void onSelected(Context context, boolean isIg, int index, LocalMedia localUri, ResultCallback<LocalMedia> lambda);
}
