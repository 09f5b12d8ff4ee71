package unnamed;

import java.math.BigDecimal;

/** Receives the value a show-tracker works out (count, price, eCPM or ARPU); the trackers name the hook differently. */
public interface AdEventCallback {

    void onResult(String value);

    default void onEvent(String value) {
        onResult(value);
    }

    default void onEcpmChanged(String ecpm) {
        onResult(ecpm);
    }

    default void onValue(BigDecimal value) {
        onResult(value == null ? null : value.toString());
    }
}
