/*
 * Holds shared static constants: six int codes and twenty-three string keys. The int codes are
 * compile-time literals, while each string key is computed once, during class initialization, by
 * passing a literal through CipherFacade.keyedTransform.
 */
package unnamed;

public class ConfigKeys {

    /**
     * Because these int codes are static final literals, the compiler copies their values into
     * calling classes, so changing one here has no effect on callers until they are recompiled
     * too.
     */
    public static final int CODE_MINUS_500 = -500;

    public static final int CODE_701 = 701;

    public static final int CODE_503 = 503;

    public static final int CODE_507 = 507;

    public static final int CODE_506 = 506;

    public static final int CODE_515 = 515;

    /**
     * These keys are not compile-time constants, so the first read of any of them initializes the
     * class and runs all twenty-three transforms in declaration order; an exception thrown by
     * keyedTransform would surface as an ExceptionInInitializerError.
     */
    public static final String STRING_KEY_01 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_02 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_03 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_04 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_05 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_06 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_07 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_08 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_09 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_10 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_11 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_12 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_13 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_14 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_15 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_16 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_17 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_18 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_19 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_20 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_21 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_22 = CipherFacade.keyedTransform("");
    public static final String STRING_KEY_23 = CipherFacade.keyedTransform("");
}
