/*
 * Decides whether a class descriptor is excluded: it is when its name from DescriptorUtilsKt.畅转想转
 * appears in the ExcludedNames set, or when it carries the ExcludedNames annotation.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class DescriptorFilter
{
    private static final boolean isExcludedDescriptor(ClassDescriptor2 classDescriptor2) {
        return ExcludedNames.getExcludedNames().contains(DescriptorUtilsKt.畅转想转(classDescriptor2)) || classDescriptor2.getAnnotations().hasAnnotation(ExcludedNames.getAnnotationFqName());
    }

    public static final boolean isExcluded(final ClassDescriptor2 classDescriptor) {
        return isExcludedDescriptor(classDescriptor);
    }
}
