/*
 * Holds one ad error as an integer code and a message, with plain getters and setters and a
 * toString that joins both values into one string.
 */
package unnamed;

/**
 * 广告错误信息
 */
public class AdErrorInfo {

    private int errorCode;

    private String message;

    public AdErrorInfo() {}

    @Override
    public String toString() {
        long l = System.currentTimeMillis();
        // Joins a transformed prefix, the code, a second transformed piece, the message and a
        // closing "'}" suffix; a null message is written as the text null.
        String keyedString = CipherFacade.keyedTransform("") + errorCode + CipherFacade.keyedTransform("") + message + "'}";
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599499L) {
            System.out.println(l1 + "");
        }
        return keyedString;
    }

    public int getErrorCode() {
        long l = System.currentTimeMillis();
        int errorCode1 = errorCode;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599499L) {
            System.out.println(l1 + "");
        }
        return errorCode1;
    }

    public void setMessage(String message) {
        long l = System.currentTimeMillis();
        this.message = message;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599499L) {
            System.out.println(l1 + "");
        }
    }

    public void setErrorCode(int errorCode) {
        long l = System.currentTimeMillis();
        this.errorCode = errorCode;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599499L) {
            System.out.println(l1 + "");
        }
    }

    public String getMessage() {
        long l = System.currentTimeMillis();
        String message1 = message;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599499L) {
            System.out.println(l1 + "");
        }
        return message1;
    }

    /**
     * Sets both fields directly; the no-argument constructor instead leaves the code at 0 and the
     * message null until the setters are called.
     */
    public AdErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
