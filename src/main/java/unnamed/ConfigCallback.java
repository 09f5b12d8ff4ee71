package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ConfigCallback {
    void onConfigReady(@NotNull ModuleDescriptor config);
}
