/*
 * Encodes a non-null map of string parameters into one string. The nested interface holds five
 * shared key names, each produced by CipherFacade.keyedTransform.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface SignProvider {

    interface ParamKeys {
        String keyPrimary = CipherFacade.keyedTransform("");
        String keySecondary = CipherFacade.keyedTransform("");
        String keyTertiary = CipherFacade.keyedTransform("");
        String keyQuaternary = CipherFacade.keyedTransform("");
        String keyQuinary = CipherFacade.keyedTransform("");
    }

    String encodeParams(@NonNull Map<String, String> params);
}
