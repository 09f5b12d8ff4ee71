/*
 * Describes a function declaration: its dispatch and extension receivers, value parameters, return
 * type, type parameters and suspend flag. It also gives the descriptors it overrides and user data
 * looked up by a typed key. getOriginal is marked non-null, while the receivers and return type
 * may be null.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor2 extends DeclarationDescriptor, AnnotatedDescriptor, SubstitutableDescriptor<FunctionDescriptor2> {
	@Nullable
	ThisReceiverDescriptor getDispatchReceiverParameter();

	@NotNull
	FunctionDescriptor2 getOriginal();

	@Nullable
	ThisReceiverDescriptor getExtensionReceiverParameter();

	@NotNull
	List<ContextReceiverDescriptor> getValueParameters();

	@Nullable
	KotlinType getReturnType();

	boolean isSuspend();

	@NotNull
	List<TypeParameterDescriptor> getTypeParameters();

	@Nullable
	<V> V getUserData(UserDataKey<V> key);

	@NotNull
	Collection<? extends FunctionDescriptor2> getOverriddenDescriptors();

	/**
	 * An empty marker type. Its V ties each key to the type that getUserData returns for it.
	 */
	public interface UserDataKey<V> {
	}
}
