package unnamed;

import android.content.Context;

/**
 * Base of the launch-chain links: handle() asks canHandle (which by default tries the payload as
 * a JSON message) and passes the payload on to the next link when this one declines it.
 */
public abstract class BaseHandler implements LaunchHandler {
    private LaunchHandler next;

    @Override
    public void setNext(LaunchHandler next) {
        this.next = next;
    }

    @Override
    public boolean handle(Context context, String payload) {
        if (canHandle(context, payload)) {
            return true;
        }
        return next != null && next.handle(context, payload);
    }

    /** Handles the payload and returns true, or returns false to pass it on. */
    public boolean canHandle(Context context, String payload) {
        return handleJsonMessage(context, payload);
    }

    public boolean handleJsonMessage(Context context, String message) {
        return false;
    }
}
