package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean;

/** An item the user can set or buy (wallpaper, widget, theme, pet…): its id, VIP flag, author and list item type. */
public interface WallPaperExecItem extends MultiItemEntity {
    String getExecId();

    int getExecVipFeatures();

    AuthorBean getExecAuthorPhoto();

    int getItemType();
}
