/*
 * Extends the Kotlin reflection callable descriptor with a non-null type accessor and narrows
 * getSource to a non-null result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public
interface TypedSource extends CallableDescriptor {

    
    @NotNull
    KotlinType getType();

    
    @NotNull
    @Override
    SourceElement getSource();
}
