package unnamed;

import com.dalritro.pipi.wallpaper.home.bean.AuthorBean;

/** An item the user can set or buy (wallpaper, widget, theme, pet…): its id, VIP flag, author and list item type. */
public interface WallPaperExecItem {
    String getExecId();

    int getExecVipFeatures();

    AuthorBean getExecAuthorPhoto();

    int getItemType();
}
