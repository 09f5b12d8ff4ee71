/*
 * Callback that reports a view's new x and y position as floats.
 */
package unnamed;

import android.view.View;

public interface ViewPositionListener {
	void onPositionChanged(View view, float positionX, float positionY);
}
