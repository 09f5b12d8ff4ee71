/*
 * Callback that receives a view and whether it is now visible.
 */
package unnamed;

import android.view.View;

public interface ViewVisibilityListener {
    void onVisibilityChanged(View view, boolean visible);
}
