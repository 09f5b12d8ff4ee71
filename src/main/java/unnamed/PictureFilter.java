package unnamed;

import android.content.Context;

import com.luck.picture.lib.config.PictureSelectionConfig;

public interface PictureFilter {
    boolean canSelectPicture(Context context, PictureSelectionConfig config, int position);
}
