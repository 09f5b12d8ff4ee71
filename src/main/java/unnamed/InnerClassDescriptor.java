/*
 * Describes a Kotlin-reflection classifier that is also a visible member and can be substituted,
 * adding an inner flag and its own type parameters.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Substitutable;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import org.jetbrains.annotations.NotNull;

public interface InnerClassDescriptor extends ClassifierDescriptor, DeclarationDescriptorWithVisibility, MemberDescriptor, Substitutable<InnerClassDescriptor> {
    boolean isInner();

    /**
     * Marked NotNull, so implementations must return a list, never null.
     */
    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();
}
