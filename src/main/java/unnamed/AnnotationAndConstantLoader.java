/*
 * Declares how annotations, of type A, and property constant values, of type C, are read from
 * serialized Kotlin metadata protobuf messages. Every list-returning method is marked non-null, so
 * an implementation with nothing to report returns an empty list. Only loadPropertyConstant may
 * return null. Most lookups take a ProtoContainer plus the specific proto message. Type and
 * type-parameter lookups take a NameResolver instead of a container.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotationAndConstantLoader<A, C> {
   @NotNull
   List<A> loadClassAnnotations(@NotNull ProtoContainer.Class container);

   @NotNull
   List<A> loadCallableAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto, @NotNull AnnotatedCallableKind kind);

   @NotNull
   List<A> loadEnumEntryAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.EnumEntry proto);

   /**
    * parameterIndex picks which value parameter of callableProto is meant, and kind tells which
    * kind of callable that proto is read as.
    */
   @NotNull
   List<A> loadValueParameterAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite callableProto, @NotNull AnnotatedCallableKind kind, int parameterIndex, @NotNull ProtoBuf.ValueParameter proto);

   @NotNull
   List<A> loadExtensionReceiverParameterAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto, @NotNull AnnotatedCallableKind kind);

   @NotNull
   List<A> loadTypeParameterAnnotations(@NotNull ProtoBuf.TypeParameter proto, @NotNull NameResolver nameResolver);

   /**
    * Returns null when the property has no constant; expectedType passes the property's Kotlin
    * type through to the implementation.
    */
   @Nullable
   C loadPropertyConstant(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto, @NotNull KotlinType expectedType);

   @NotNull
   List<A> loadPropertyAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto);

   @NotNull
   List<A> loadTypeAnnotations(@NotNull ProtoBuf.Type proto, @NotNull NameResolver nameResolver);

   @NotNull
   List<A> loadDelegateFieldAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto);
}
