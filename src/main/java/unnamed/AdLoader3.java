/*
 * Declares one ad load call taking a context, source and id-type names, and a callback.
 */
package unnamed;

import android.content.Context;

public interface AdLoader3 {

    void load(final Context context, final String adSourceName, final String adIdType, final AdCallback adCallback);

}
