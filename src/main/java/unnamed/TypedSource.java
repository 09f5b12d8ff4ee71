package unnamed;

import org.jetbrains.annotations.NotNull;

public
interface TypedSource extends FunctionDescriptor2 {

    
    @NotNull
    KotlinType getType();

    
    @NotNull
    @Override
    AnnotationTarget getSource();
}
