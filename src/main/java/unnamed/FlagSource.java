package unnamed;

import android.content.Context;

/** A remote Boolean flag: requestFlag hands its value to the callback, reset drops what was cached. */
public interface FlagSource {
    void requestFlag(ResultCallback<Boolean> callback);

    void reset(Context context);
}
