package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface DescriptorContainer extends AdRequestable, NamedObject {

    @NotNull
    Collection<JavaClassModel> findMembers(@NotNull Function1<? super Name, Boolean> nameFilter);

    @NotNull
    Collection<DescriptorContainer> getSubtypes();

    @NotNull
    FqName getClassId();

}
