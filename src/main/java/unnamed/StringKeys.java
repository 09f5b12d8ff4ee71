/*
 * Static string helpers: one concatenates prefix, body and timestamp; two return their argument
 * unchanged.
 */
package unnamed;

public final class StringKeys {
    public static String buildKey(String prefix, String body, long ts) {
        return prefix + body + ts;
    }
    public static String identity(String s) {
        return s;
    }
    public static String echo(String s) {
        return s;
    }
}
