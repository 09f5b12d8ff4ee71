package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.annotation.AnnotationTarget;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public
interface TypedSource extends FunctionDescriptor2 {

    
    @NotNull
    KotlinType getType();

    
    @NotNull
    @Override
    AnnotationTarget getSource();
}
