package unnamed;

public final class CipherFacade {
    private static final CipherImpl cipher = new CipherImpl();
    
    public static String keyedTransform(String input) {
        return cipher.transform(input, "1802757783");
    }
    
    public static boolean keyedCheck(String input) {
        return cipher.check(input, "1802757783");
    }
    
    public static String keyedReverse(String input) {
        return cipher.reverse(input, "1802757783");
    }
}
