/*
 * A handler whose canHandle always returns false, so it accepts no path.
 */
package unnamed;

import android.content.Context;

public class FallbackHandler extends BaseHandler {

    @Override
    public boolean canHandle(Context context, String path) {
        return false;
    }

}
