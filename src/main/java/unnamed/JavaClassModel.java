/*
 * Read-only model of a Java class: its constructors, fields, methods, nested classes, type
 * parameters, supertypes and modifier flags such as sealed, static, abstract, enum, interface and
 * annotation. Collection getters are marked non-null. The outer class, origin kind and visibility
 * are nullable and return null when absent. It also carries the members of the three interfaces it
 * extends.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JavaClassModel extends InterstitialCallbacks, AdDisplayable, ModelElement {
    @NotNull
    Collection<ConstructorModel> getConstructors();

    @NotNull
    Collection<FieldModel> getFields();

    @NotNull
    Collection<ClassTypeModel> getSupertypes();

    boolean isSealed();

    @NotNull
    Collection<NestedClassModel> getNestedClasses();

    /**
     * Null for a class that has no outer class, per the annotation.
     */
    @Nullable
    JavaClassModel getOuterClass();

    boolean isStatic();

    boolean isAbstract();

    @NotNull
    Collection<Name> getTypeParameters();

    @NotNull
    Collection<MethodModel> getMethods();

    @Nullable
    LightClassOriginKind getOriginKind();

    /**
     * Non-null like getSupertypes, but declared as a separate collection of supertypes.
     */
    @NotNull
    Collection<ClassTypeModel> getSupertypesClosure();

    boolean isEnum();

    boolean isInterface();

    @Nullable
    FqName getVisibility();

    boolean isAnnotation();
}
