/*
 * Edits a view's margins and size in place through its margin layout params. Each setter writes
 * one field of the shared layoutParams object and passes it back to setLayoutParams so the view
 * picks up the change.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewMarginHelper {
  private final View view;
  private final ViewGroup.MarginLayoutParams layoutParams;

  public ViewMarginHelper(View view) {
    this.view = view;
    // The view must already carry MarginLayoutParams; any other params type makes this cast throw
    // ClassCastException.
    this.layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // Inside a LinearLayout, the view is also forced to start gravity.
    if (layoutParams instanceof LinearLayout.LayoutParams) {
      ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
    }
  }

  public int getHeight() { return layoutParams.height;}

  public int getWidth() { return layoutParams.width;}

  public int getRightMargin() { return layoutParams.rightMargin;}

  public void setBottomMargin(final int bottomMargin) {
    layoutParams.bottomMargin = bottomMargin;
    view.setLayoutParams(layoutParams);
  }

  public void setRightMargin(final int rightMargin) {
    layoutParams.rightMargin = rightMargin;
    view.setLayoutParams(layoutParams);
  }

  public void setWidth(float width) {
    // Rounds to the nearest pixel, so 12.4f gives 12 and 12.5f gives 13, while -1f stays -1, the
    // MATCH_PARENT value.
    layoutParams.width = Math.round(width);
    view.setLayoutParams(layoutParams);
  }

  public int getLeftMargin() { return layoutParams.leftMargin;}

  public void setLeftMargin(final int leftMargin) {
    layoutParams.leftMargin = leftMargin;
    view.setLayoutParams(layoutParams);
  }

  public void setHeight(float height) {
    layoutParams.height = Math.round(height);
    view.setLayoutParams(layoutParams);
  }

  public int getBottomMargin() { return layoutParams.bottomMargin;}

  public int getTopMargin() { return layoutParams.topMargin;}

  public void setTopMargin(final int topMargin) {
    layoutParams.topMargin = topMargin;
    view.setLayoutParams(layoutParams);
  }
}
