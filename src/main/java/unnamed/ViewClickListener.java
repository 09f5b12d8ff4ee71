/*
 * Callback receiving the clicked View together with an integer id.
 */
package unnamed;

import android.view.View;

public interface ViewClickListener {

    public void onViewClick(View view, int id);
}
