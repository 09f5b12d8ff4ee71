package unnamed;

import android.content.Context;

public interface ContextProvider {

    /**
     * Provides a context.
     * @return The context.
     */
    Context getContext();
    AdConfig getAdConfig();
}
