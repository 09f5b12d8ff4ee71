package unnamed;

/**
 * The hashed device id the bidding request sends beside the plain one: MD5 hex of the IMEI ("" when there is none).
 */
public final class ImeiEncoder {

    private ImeiEncoder() {
    }

    public static String encode(String imei) {
        return imei == null || imei.isEmpty() ? "" : AccountManager.md5(imei);
    }
}
