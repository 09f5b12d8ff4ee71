package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ThisReceiverDescriptor extends ReceiverContract {
    @NotNull
    ValueHolder getValue();

    @Nullable
    ThisReceiverDescriptor substitute(@NotNull TypeSubstitutor substitutor);
}
