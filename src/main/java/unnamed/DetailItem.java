package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

/** A bound detail page: its view holder and the wallpaper it shows. */
public class DetailItem {
    private final BaseViewHolder holder;
    private final WallPaperBean bean;

    public DetailItem(BaseViewHolder holder, WallPaperBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    public BaseViewHolder getHolder() {
        return holder;
    }

    public WallPaperBean getBean() {
        return bean;
    }
}
