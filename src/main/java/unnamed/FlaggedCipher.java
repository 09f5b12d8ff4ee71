/*
 * Encryption runs the optional wrapped cipher first and then CipherUtils with the stored flags;
 * decryption undoes these steps in reverse order. A null input yields null, and on encrypt a null
 * result from the wrapped cipher also yields null. Constructed with only flags, CipherUtils alone
 * is applied.
 */
package unnamed;

public class FlaggedCipher implements CompositeListener {
    private CompositeListener wrapped;
    private int flags = 0;

    public FlaggedCipher(CompositeListener cipher) {
        this.wrapped = cipher;
    }

    public FlaggedCipher(int flags) {
        this.flags = flags;
    }

    public FlaggedCipher(CompositeListener cipher, int flags) {
        this.wrapped = cipher;
        this.flags = flags;
    }

    @Override
    public byte[] encrypt(byte[] input) {

        if (input == null) {
            return null;
        }

        byte[] output = input;
        if (wrapped != null) {
            output = wrapped.encrypt(input);
        }

        if (output == null) {
            return null;
        }

        return CipherUtils.encrypt(output, flags);
    }

    @Override
    public byte[] decrypt(byte[] input) {
        if (input == null) {
            return null;
        }

        byte[] output = CipherUtils.decrypt(input, flags);

        if (wrapped != null) {
            output = wrapped.decrypt(output);
        }
        return output;
    }

}
