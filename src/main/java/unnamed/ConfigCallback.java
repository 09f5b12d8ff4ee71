/*
 * Receives a ModuleDescriptor once a configuration is ready.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public interface ConfigCallback {
    void onConfigReady(@NotNull ModuleDescriptor config);
}
