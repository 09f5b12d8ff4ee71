package unnamed;

/** What the reports read of the remote ad config: whether it is enabled, its version and its discount rate. */
public final class ConfigBridge {
    private static final ConfigBridge INSTANCE = new ConfigBridge();

    private ConfigBridge() {
    }

    public static ConfigBridge getInstance() {
        return INSTANCE;
    }

    public String getPlacementConfig() {
        return AdSettings.getInstance().getConfigVersion();
    }

    public static boolean isEnabled() {
        return AdConfigStore.getInstance().isEnabled();
    }

    public static Double getRemoteDiscount() {
        java.math.BigDecimal rate = AdSettings.getInstance().getDiscountRate();
        return rate == null ? null : rate.doubleValue();
    }
}
