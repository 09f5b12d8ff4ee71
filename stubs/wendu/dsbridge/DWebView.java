// Stand-in for the DSBridge library (not served by Maven): only the members this app calls.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A plain WebView (the app calls only WebView's own methods on it). */
public class DWebView extends WebView {
    public DWebView(Context context) { super(context); }
    public DWebView(Context context, AttributeSet attrs) { super(context, attrs); }
}
