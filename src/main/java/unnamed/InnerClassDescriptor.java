package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public interface InnerClassDescriptor extends ClassifierDescriptor, AnnotatedDescriptor, ModalMemberDescriptor, SubstitutableDescriptor<InnerClassDescriptor> {
    boolean isInner();

    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();
}
