/*
 * Declares the read-only view of a Kotlin class descriptor: its kind, modality, visibility and
 * flags, its constructors and type parameters, the scopes that hold its members, and links to its
 * companion, superclass and sealed subclasses. The overrides from ClassifierDescriptor and
 * DeclarationDescriptor restate inherited getters with @NotNull.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptor2 extends ClassifierDescriptor, DeclarationDescriptor {
    @NotNull
    Collection<ClassDescriptor2> getSealedSubclasses();

    @NotNull
    MemberScope getDefaultTypeScope();

    @Nullable
    ConstructorDescriptor getUnsubstitutedPrimaryConstructor();

    @Override
    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();

    @NotNull
    ThisReceiverDescriptor getThisAsReceiverParameter();

    @Nullable
    InlineClassRepresentation<SimpleType> getValueClassRepresentation();

    boolean isFun();

    boolean isExpect3();

    @NotNull
    Collection<ConstructorDescriptor> getConstructors();

    @Override
    @NotNull
    DescriptorVisibility getVisibility();

    boolean isInline();

    @NotNull
    ClassKind getKind();

    @Override
    @NotNull
    Modality getModality();

    boolean isValue();

    @Override
    @NotNull
    DataSource getSource();

    @NotNull
    MemberScope getUnsubstitutedMemberScope();

    @Override
    @NotNull
    SimpleType getDefaultType();

    boolean isData();

    @NotNull
    ClassDescriptor2 getCompanionObject();

    /**
     * Unlike getUnsubstitutedMemberScope, this scope is obtained with a KotlinTypeRefiner
     * argument.
     */
    @NotNull
    MemberScope getMemberScope(@NotNull KotlinTypeRefiner kotlinTypeRefiner);

    @Nullable
    ClassDescriptor2 getSuperClass();

    @NotNull
    MemberScope getStaticScope();
}
