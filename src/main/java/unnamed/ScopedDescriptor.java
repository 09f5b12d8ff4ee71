package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScopedDescriptor extends InnerClassDescriptor {
    @NotNull
    KotlinType3 getMemberScope();

    @NotNull
    KotlinType3 getStaticScope();

    @Nullable
    ClassDescriptor2 getDelegate();
}
