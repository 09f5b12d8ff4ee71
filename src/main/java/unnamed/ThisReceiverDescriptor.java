/*
 * Receiver contract exposing a non-null ReceiverValue; substitution through a TypeSubstitutor may
 * yield null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;

public interface ThisReceiverDescriptor extends ReceiverContract {
    @NotNull
    ReceiverValue getValue();

    @Nullable
    ThisReceiverDescriptor substitute(@NotNull TypeSubstitutor substitutor);
}
