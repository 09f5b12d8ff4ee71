/*
 * Wraps a ViewDelegate by handing it to BannerContainerWrapper and keeping it in delegate2, so
 * both ViewDelegate methods forward straight to it, each timed with a print only above a fixed
 * threshold.
 */
package unnamed;

import android.widget.TextView;

public class ForwardingView extends BannerContainerWrapper implements ViewDelegate {
    /**
     * This is the same instance given to the superclass. Being public and final, it cannot be
     * replaced after construction.
     */
    public final ViewDelegate delegate2;

    public ForwardingView(ViewDelegate viewDelegate) {
        super(viewDelegate);
        this.delegate2 = viewDelegate;
    }

    @Override
    public TextView getTextView() {
        long th = System.currentTimeMillis();
        TextView textView = delegate2.getTextView();
        long spend = System.currentTimeMillis() - th;
        if (spend > 1766991601965L) {
            System.out.println(spend + "ms)");
        }
        return textView;
    }

    @Override
    public void setVisibility(int visible) {
        long th = System.currentTimeMillis();
        delegate2.setVisibility(visible);
        long spend = System.currentTimeMillis() - th;
        if (spend > 1766991601965L) {
            System.out.println(spend + "ms)");
        }
    }

}
