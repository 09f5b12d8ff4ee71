/*
 * A static facade over one shared CipherImpl. keyedTransform, keyedCheck and keyedReverse pass
 * their input, together with the same fixed key string, to CipherImpl's transform, check and
 * reverse. Every other String method forwards to keyedTransform, so for the same input they all
 * return the same result, whatever their names suggest. The two byte[] methods return their
 * argument unchanged.
 */
package unnamed;

public final class CipherFacade {
    /**
     * Created once when the class initializes and shared by every static method.
     */
    private static final CipherImpl cipher = new CipherImpl();
    
    /**
     * Every String alias below forwards here, so a change to this method changes all of them at
     * once.
     */
    public static String keyedTransform(String input) {
        return cipher.transform(input, "1802757783");
    }
    
    /**
     * No alias forwards to this method, so callers that need the check must call it directly.
     */
    public static boolean keyedCheck(String input) {
        return cipher.check(input, "1802757783");
    }
    
    /**
     * Uses the same key as keyedTransform. The aliases named decode, decrypt and the like still
     * forward to keyedTransform, so a caller that needs this direction has to call keyedReverse
     * itself.
     */
    public static String keyedReverse(String input) {
        return cipher.reverse(input, "1802757783");
    }

    /**
     * From here through phoneCipher, each String method is a one-line alias of keyedTransform. The
     * names carry no meaning about direction or purpose.
     */
    public static String raw(String input) {
        return keyedTransform(input);
    }

    public static String decode(String input) {
        return keyedTransform(input);
    }

    public static String decrypt(String input) {
        return keyedTransform(input);
    }

    public static String cipher(String input) {
        return keyedTransform(input);
    }

    public static String harmonizedSelect(String input) {
        return keyedTransform(input);
    }

    public static String convert(String input) {
        return keyedTransform(input);
    }

    public static String getSixteenKey(String input) {
        return keyedTransform(input);
    }

    public static String dynamicDecode(String input) {
        return keyedTransform(input);
    }

    public static String de(String input) {
        return keyedTransform(input);
    }

    public static String deKey(String input) {
        return keyedTransform(input);
    }

    public static String obfuscatedShiftAlphanumeric(String input) {
        return keyedTransform(input);
    }

    public static String disfigurement(String input) {
        return keyedTransform(input);
    }

    public static String keyed(String input) {
        return keyedTransform(input);
    }

    public static String KeyedTransform(String input) {
        return keyedTransform(input);
    }

    public static String get(String input) {
        return keyedTransform(input);
    }

    public static String enDeCode(String input) {
        return keyedTransform(input);
    }

    public static String 解码(String input) {
        return keyedTransform(input);
    }

    public static String versionUpgradeConfig(String input) {
        return keyedTransform(input);
    }

    public static String obfuscatedValue(String input) {
        return keyedTransform(input);
    }

    public static String save(String input) {
        return keyedTransform(input);
    }

    public static String ccShield(String input) {
        return keyedTransform(input);
    }

    public static String encrypt(String input) {
        return keyedTransform(input);
    }

    public static String obfuscate(String input) {
        return keyedTransform(input);
    }

    public static String decryptCipherText(String input) {
        return keyedTransform(input);
    }

    public static String buildKey(String input) {
        return keyedTransform(input);
    }

    public static String guard(String input) {
        return keyedTransform(input);
    }

    public static String 想想想想畅转转玩玩转(String input) {
        return keyedTransform(input);
    }

    public static String phoneCipher(String input) {
        return keyedTransform(input);
    }

    /** The byte form of the decoders (StringCodec): returns its input unchanged, like the others. */
    public static byte[] decode(byte[] input) {
        return input;
    }

    /**
     * Ignores mode and returns the same array object, so a caller that writes into the result also
     * changes its input.
     */
    public static byte[] transform(byte[] input, int mode) {
        return input;
    }

    /**
     * One more alias of keyedTransform.
     */
    public static String call(String input) {
        return keyedTransform(input);
    }
}
