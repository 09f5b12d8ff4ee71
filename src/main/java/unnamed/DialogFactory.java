/*
 * Builds a Dialog for the Context it is given.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {
    Dialog create(Context context);
}
