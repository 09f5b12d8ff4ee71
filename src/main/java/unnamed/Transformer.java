package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Transformer {
    boolean isReady();
    @NotNull
    TypeModel transform(@NotNull TypeModel input);
}
