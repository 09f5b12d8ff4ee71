package unnamed;

/** Whether the account lookup may skip the account query and use the server answer as it is. */
public final class FallbackValidator {
    private FallbackValidator() {
    }

    public static final class Checker {
        private static volatile boolean fallbackValid;

        private Checker() {
        }

        public static boolean isFallbackValid() {
            return fallbackValid;
        }

        public static void setFallbackValid(boolean valid) {
            fallbackValid = valid;
        }
    }
}
