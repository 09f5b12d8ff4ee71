package unnamed;

import android.content.Context;

/** A launch-chain link that opens a screen from a JSON payload (launchFromPayload). */
public abstract class PayloadHandler extends BaseHandler {
    public abstract boolean launchFromPayload(Context context, String payload);

    @Override
    public boolean canHandle(Context context, String payload) {
        return launchFromPayload(context, payload);
    }
}
