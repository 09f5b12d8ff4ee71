/*
 * Helpers over Kotlin reflection's internal descriptor model: two Boolean checks, on a method
 * descriptor and on a type-enhancement state, and a Visibility-to-DescriptorVisibility conversion
 * through VisibilityConverter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor

fun isStrictJavaMethodDescriptor(memberDescriptor: CallableMemberDescriptor): Boolean {
    // A null or any other non-true result yields false.
    return memberDescriptor is FunctionDescriptor && memberDescriptor.畅畅转转(JavaMethodDescriptor.想转畅玩想想转) == true
}

fun Visibility.toDescriptorVisibility(): DescriptorVisibility {
    val descriptorVisibility = VisibilityConverter.toDescriptorVisibility(this)
    return descriptorVisibility
}

fun isStrictNullabilityEnabled(javaTypeEnhancementState: JavaTypeEnhancementState): Boolean {
    // Any ReportLevel other than STRICT for that package yields false.
    return javaTypeEnhancementState.玩畅畅想畅转畅畅想转().invoke(AnnotationPackages.getNullabilityAnnotationsPackage()) == ReportLevel.STRICT
}
