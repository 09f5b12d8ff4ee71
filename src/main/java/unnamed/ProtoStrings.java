package unnamed;

/**
 * Protobuf string setters reject null: wrap() hands them "" for a missing value.
 */
public final class ProtoStrings {

    private ProtoStrings() {
    }

    public static String wrap(String value) {
        return value == null ? "" : value;
    }
}
