package unnamed;

import android.content.Context;

/** One link of the launch chain (HandleDoLaunch): handles a payload or passes it to the next link. */
public interface LaunchHandler {
    void setNext(LaunchHandler next);

    boolean handle(Context context, String payload);
}
