/*
 * Holds one key string computed through CipherFacade when the interface is initialized.
 */
package unnamed;

public interface ConstKeys {

    interface NestedKeys {

        String keyValue = CipherFacade.keyedTransform("");
    }
}
