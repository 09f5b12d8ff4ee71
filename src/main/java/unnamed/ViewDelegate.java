package unnamed;

import android.widget.TextView;

/** A banner view that also has a text line and can be shown or hidden as a whole. */
public interface ViewDelegate extends BannerAdView2 {

    TextView getTextView();

    void setVisibility(int visibility);
}
