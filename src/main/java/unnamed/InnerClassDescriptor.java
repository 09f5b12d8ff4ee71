package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InnerClassDescriptor extends ClassifierDescriptor, AnnotatedDescriptor, ModalMemberDescriptor, SubstitutableDescriptor<InnerClassDescriptor> {
    boolean isInner();

    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();
}
