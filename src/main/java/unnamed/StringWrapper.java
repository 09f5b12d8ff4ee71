package unnamed;

import com.google.protobuf.StringValue;

/** Wraps a text for the protobuf requests' optional string fields (null is sent as empty). */
public final class StringWrapper {
    private StringWrapper() {
    }

    public static StringValue wrap(String value) {
        return StringValue.of(value == null ? "" : value);
    }
}
