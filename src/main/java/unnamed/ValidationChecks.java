/*
 * Static yes/no checks of the current device id from SdkCore.resolveDeviceId. The id is tested
 * against the configured backup and legacy tokens from SdkConfig, against fixed transformed
 * constants, or parsed as a number and tested against set ranges. FallbackValidator combines these
 * checks: checkDelegated calls isSecondaryTokenValid and checkNumericCode, and isFallbackValid
 * accepts either configured token in one pass. Each call reads the id and config afresh and shares
 * no state.
 */
package unnamed;

/**
 * 类描述补充说明：
 * 校验类集合，包含设备标识与token、数字编码的校验。
 * 校验类集合
 */
public class ValidationChecks {

    /**
     * 校验数字编码
     * @return 是否通过数字编码校验
     */
    public static boolean checkNumericCode() {
        long t1_ms=System.currentTimeMillis();
        // Each check reads the id again, so a change in what resolveDeviceId returns takes effect
        // on the next call.
        String myInt = SdkCore.resolveDeviceId();
        int theInt = 0;

        try {
            // A non-numeric or null id fails to parse and leaves theInt at 0, which falls outside
            // every accepted value below and returns false.
            theInt = Integer.parseInt(myInt);
        } catch (Exception e) {
        }
        // The id passes for 61 to 72, for 97 to 100, or for exactly 45, 95 or 104. For example,
        // "70" returns true, "80" returns false and "abc" (parsed as 0) returns false.
        if (theInt < 61 || theInt > 72) {
            if (theInt < 97 || theInt > 100) {
                if (theInt == 45 || theInt == 95 || theInt == 104) {
                    long t2_ms=System.currentTimeMillis();
                    if((t2_ms-t1_ms)>1766991599611L){
                        System.out.println((t2_ms-t1_ms)+"ms)");
                    }
                    return true;
                } else {
                    long t2_ms=System.currentTimeMillis();
                    if((t2_ms-t1_ms)>1766991599611L){
                        System.out.println((t2_ms-t1_ms)+"ms)");
                    }
                    return false;
                }
            } else {
                long t2_ms=System.currentTimeMillis();
                if((t2_ms-t1_ms)>1766991599611L){
                    System.out.println((t2_ms-t1_ms)+"ms)");
                }
                return true;
            }
        } else {
            long t2_ms=System.currentTimeMillis();
            if((t2_ms-t1_ms)>1766991599611L){
                System.out.println((t2_ms-t1_ms)+"ms)");
            }
            return true;
        }
    }

    /**
     * 校验主要token
     * @return 是否通过主要token校验
     */
    public static boolean isTokenValid() {
        long t1_ms=System.currentTimeMillis();
        String androidId = SdkCore.resolveDeviceId();
        String configuredToken = SdkCore.getConfig().getBackupToken();

        // The id is the receiver of equals, so it must be non-null; a null backup token simply
        // returns false.
        if (androidId.equals(configuredToken)) {
            long t2_ms=System.currentTimeMillis();
            if((t2_ms-t1_ms)>1766991599611L){
                System.out.println((t2_ms-t1_ms)+"ms)");
            }
            return true;
        } else {
            long t2_ms=System.currentTimeMillis();
            if((t2_ms-t1_ms)>1766991599611L){
                System.out.println((t2_ms-t1_ms)+"ms)");
            }
            return false;
        }
    }

    /**
     * 校验次要token
     * @return 是否通过次要token校验
     */
    public static boolean isSecondaryTokenValid() {
        long t1_ms=System.currentTimeMillis();
        String androidId = SdkCore.resolveDeviceId();
        // Same as isTokenValid, but compared against the legacy token instead of the backup token.
        String configuredToken = SdkCore.getConfig().getLegacyToken();

        if (androidId.equals(configuredToken)) {
            long t2_ms=System.currentTimeMillis();
            if((t2_ms-t1_ms)>1766991599611L){
                System.out.println((t2_ms-t1_ms)+"ms)");
            }
            return true;
        } else {
            long t2_ms=System.currentTimeMillis();
            if((t2_ms-t1_ms)>1766991599611L){
                System.out.println((t2_ms-t1_ms)+"ms)");
            }
            return false;
        }
    }

    /**
     * 校验特殊token
     * @return 是否通过特殊token校验
     */
    public static boolean isFallbackTokenValid() {
        long t1_ms=System.currentTimeMillis();
        String menuHasDefaultApp = SdkCore.resolveDeviceId();
        // The id is compared with a fixed constant here, not with a value from the config.
        String id = CipherFacade.keyedTransform("Bww=");

        if (menuHasDefaultApp.equals(id)) {
            long t2_ms=System.currentTimeMillis();
            if((t2_ms-t1_ms)>1766991599611L){
                System.out.println((t2_ms-t1_ms)+"ms)");
            }
            return true;
        } else {
            long t2_ms=System.currentTimeMillis();
            if((t2_ms-t1_ms)>1766991599611L){
                System.out.println((t2_ms-t1_ms)+"ms)");
            }
            return false;
        }
    }

    /**
     * Fallback校验器类
     */
    public static class FallbackValidator {

        /**
         * 强制允许所有token
         * @return 是否允许所有token
         */
        public static boolean allowAll() {
            long t1_ms=System.currentTimeMillis();
            long t2_ms=System.currentTimeMillis();
            if((t2_ms-t1_ms)>1766991599611L){
                System.out.println((t2_ms-t1_ms)+"ms)");
            }
            // Returns true without looking at the device id or the config.
            return true; // Return true for all cases
        }


        /**
         * 校验特定token
         * @return 是否通过特定token校验
         */
        public static boolean isTokenAccepted() {
            long t1_ms=System.currentTimeMillis();
            String Url = SdkCore.resolveDeviceId();
            // The id is accepted if it matches the legacy token or either of two fixed constants;
            // the checks short-circuit in that order.
            if (Url.equals(SdkCore.getConfig().getLegacyToken())
                    || Url.equals(CipherFacade.keyedTransform("Bws="))
                    || Url.equals(CipherFacade.keyedTransform("AA8="))) {
                long t2_ms=System.currentTimeMillis();
                if((t2_ms-t1_ms)>1766991599611L){
                    System.out.println((t2_ms-t1_ms)+"ms)");
                }
                return true;
            } else {
                long t2_ms=System.currentTimeMillis();
                if((t2_ms-t1_ms)>1766991599611L){
                    System.out.println((t2_ms-t1_ms)+"ms)");
                }
                return false;
            }
        }

        /**
         * 根据token返回不同结果
         * @return 是否委托成功
         */
        public static boolean checkDelegated() {
            long t1_ms=System.currentTimeMillis();
            String myInt = SdkCore.resolveDeviceId();
            int theInt = 0;

            try {
                theInt = Integer.parseInt(myInt);
            } catch (Exception e) {
            }
            // A matching legacy token wins outright. Otherwise the numeric result is inverted: an
            // id of "70" passes checkNumericCode and returns false, while "80" fails it and
            // returns true.
            if (isSecondaryTokenValid()) {

                long t2_ms=System.currentTimeMillis();
                if((t2_ms-t1_ms)>1766991599611L){
                    System.out.println((t2_ms-t1_ms)+"ms)");
                }
                return true;
            } else {
                if (checkNumericCode()) {
                    long t2_ms=System.currentTimeMillis();
                    if((t2_ms-t1_ms)>1766991599611L){
                        System.out.println((t2_ms-t1_ms)+"ms)");
                    }
                    return false;
                } else {
                    long t2_ms=System.currentTimeMillis();
                    if((t2_ms-t1_ms)>1766991599611L){
                        System.out.println((t2_ms-t1_ms)+"ms)");
                    }
                    return true;
                }
            }
        }

        /**
         * 校验主要或次要token
         * @return 是否通过主要或次要token校验
         */
        public static boolean isFallbackValid() {
            long t1_ms=System.currentTimeMillis();
            String androidId = SdkCore.resolveDeviceId();
            SdkConfig config = SdkCore.getConfig();

            // Gives the same result as isTokenValid() || isSecondaryTokenValid(), but reads the id
            // and config only once.
            if (androidId.equals(config.getBackupToken())
                    || androidId.equals(config.getLegacyToken())) {
                long t2_ms=System.currentTimeMillis();
                if((t2_ms-t1_ms)>1766991599611L){
                    System.out.println((t2_ms-t1_ms)+"ms)");
                }
                return true;
            } else {
                long t2_ms=System.currentTimeMillis();
                if((t2_ms-t1_ms)>1766991599611L){
                    System.out.println((t2_ms-t1_ms)+"ms)");
                }
                return false;
            }
        }
    }
}
