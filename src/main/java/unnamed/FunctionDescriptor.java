/*
 * Describes a function for Kotlin reflection internals as a CallableMemberDescriptor whose
 * original, overridden and substituted forms are again FunctionDescriptors. Boolean queries expose
 * per-function flags. newCopyBuilder hands out a nested builder whose setters all return the
 * builder, so calls can be chained before build produces the copy. build and substitute may return
 * null, so callers must check the result.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor extends CallableMemberDescriptor {
    @NotNull
    FunctionDescriptor getOriginal();

    /**
     * Narrows the inherited collection type so overridden descriptors come back as
     * FunctionDescriptor.
     */
    @Override
    @NotNull
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    boolean isTailrec();

    boolean isSuspend();

    boolean isOperator();

    boolean isInfix();

    boolean isExpect();

    boolean isInline();

    boolean isDefaultImplementation();

    @Nullable
    FunctionDescriptor getInitialSignature();

    /**
     * The result is nullable, so callers must handle a substitution that yields no descriptor.
     */
    @Nullable
    FunctionDescriptor substitute(@NotNull TypeSubstitutor substitutor);

    /**
     * The wildcard builder type lets an implementation return a builder for its own subtype.
     */
    @NotNull
    FunctionDescriptor.FunctionDescriptorBuilder<? extends FunctionDescriptor> newCopyBuilder();

    @Override
    @NotNull
    AnnotationTarget getContainer();

    /**
     * D is the concrete descriptor type that build returns, so a chain of setters keeps the
     * caller's type.
     */
    public interface FunctionDescriptorBuilder<D extends FunctionDescriptor> {
        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setOriginal();

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setCopyOverrides();

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setDispatchReceiverParameter(@NotNull TypeSubstitution substitution);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setSignatureChange();

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setExtensionReceiverParameter(@NotNull DescriptorVisibility visibility);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setVisibility(@NotNull KotlinType type);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setTypeParameters(@NotNull List<TypeParameterDescriptor> typeParameters);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setValueParameters(@NotNull Name name);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setReturnType();

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setOwner(@Nullable SubstitutableType2 type);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setKind(@NotNull Kind kind);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setAnnotations();

        /**
         * The key's type parameter ties the stored value's type to the key at compile time.
         */
        @NotNull
        <V> FunctionDescriptor.FunctionDescriptorBuilder<D> setUserData(@NotNull FunctionDescriptor2.UserDataKey<V> key, V value);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setContextReceivers(@NotNull List<ContextReceiverDescriptor> contextReceivers);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setContainer(@NotNull AnnotationTarget container);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setCopy(boolean copy);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setOriginalDescriptor(@Nullable CallableMemberDescriptor original);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setSourceElement(@Nullable SubstitutableType2 type);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setName(@NotNull Annotations annotations);

        @NotNull
        FunctionDescriptor.FunctionDescriptorBuilder<D> setModality(@NotNull Modality modality);

        /**
         * Declared nullable, so a finished chain may produce no descriptor and callers must check
         * for null.
         */
        @Nullable
        D build();
    }
}
