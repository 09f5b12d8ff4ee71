/*
 * Describes a property as a callable member with an optional getter and setter, optional backing
 * and delegate fields, and its own type parameters. getOriginal and getOverriddenDescriptors are
 * narrowed to PropertyDescriptor, and substitute maps it through a TypeSubstitutor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PropertyDescriptor extends CallableMemberDescriptor, kh4 {
    @Nullable
    wg4 getGetter();

    @Nullable
    xg4 getSetter();

    @NotNull
    PropertyDescriptor getOriginal();

    @Override
    @NotNull
    Collection<? extends PropertyDescriptor> getOverriddenDescriptors();

    PropertyDescriptor substitute(@NotNull TypeSubstitutor substitutor);

    @Nullable
    dg4 getBackingField();

    @Nullable
    dg4 getDelegateField();

    @NotNull
    List<ug4> getTypeParameters();
}
