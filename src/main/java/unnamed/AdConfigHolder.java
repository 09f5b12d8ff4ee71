/*
 * Wraps one fixed config reference and answers whether its switch is on.
 */
package unnamed;

public class AdConfigHolder {

    private final AdConfig5 config;

    public AdConfigHolder(AdConfig5 config) {

        this.config = config;

    }

    public AdConfig5 getConfig() {

        long startTime = System.currentTimeMillis();
        try {

            return config;

        } finally {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599503L) {
                System.out.println(elapsed + "ms)");

            }

        }

    }

    /**
     * True only when the config and its switchConfig are present and the state is exactly 1. Any
     * null along the chain yields false rather than throwing.
     */
    public boolean isActive() {

        long startTime = System.currentTimeMillis();
        try {

            return getConfig() != null && getConfig().switchConfig != null && getConfig().switchConfig.state == 1;

        } finally {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599503L) {
                System.out.println(elapsed + "ms)");


            }

        }

    }

}
