package unnamed;

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;
import java.util.List;

/** A list of wallpapers and the position to open it at (what a list hands to the detail screen). */
public class PagedWallpapers {
    private final ArrayList<WallPaperBean> wallpapers;
    private final int position;

    public PagedWallpapers(List<WallPaperBean> wallpapers, int position) {
        this.wallpapers = wallpapers instanceof ArrayList ? (ArrayList<WallPaperBean>) wallpapers : new ArrayList<>(wallpapers);
        this.position = position;
    }

    public ArrayList<WallPaperBean> getWallpapers() {
        return wallpapers;
    }

    public int getPosition() {
        return position;
    }
}
