/*
 * Declares paired setters and getters for descriptor rendering options, where most setters take a
 * Boolean, policy, format or set and have a matching no-argument getter. The two default getters
 * at the end read flags from the annotation arguments rendering policy returned by 转转转畅转想畅转畅想.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat
import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy
import kotlin.reflect.jvm.internal.impl.name.FqName

interface DescriptorRendererOptions {
    fun 想想想想畅转转玩玩转(value: Boolean)

    fun 想玩畅玩想想玩玩畅玩(value: Boolean)

    fun 想畅畅畅转(): Boolean

    fun 想转转玩畅转(policy: AnnotationArgumentsRenderingPolicy)

    fun 玩想想想玩玩想想(modifiers: Set<DescriptorRendererModifier>)

    fun 玩想转玩转畅玩(value: Boolean)

    fun 玩玩玩畅转想想想转玩(): Boolean

    fun 玩玩畅畅玩想玩(fqNames: Set<FqName>)

    fun 玩畅畅想畅转畅畅想转(value: Boolean)

    fun 畅畅玩想想畅玩转(value: Boolean)

    fun 畅转想转(): Set<FqName>

    fun 畅转转想转畅想玩想畅(format: RenderingFormat)

    fun 转想玩畅想(policy: ParameterNameRenderingPolicy)

    fun 转玩玩玩转想玩畅玩畅(value: Boolean)

    fun 转畅玩转转转转(policy: ClassifierNamePolicy)

    fun 转畅转玩玩转想(value: Boolean)

    fun 转畅转畅玩玩玩想畅(value: Boolean)

    /**
     * Implementers must supply this policy, because both default getters below read from it.
     */
    fun 转转转畅转想畅转畅想(): AnnotationArgumentsRenderingPolicy

    // Read from the current annotation arguments rendering policy.
    fun 想想想想畅转转玩玩转(): Boolean =
        转转转畅转想畅转畅想().includeAnnotationArguments

    /**
     * Uses the same derivation as the getter above, but reads includeEmptyAnnotationArguments; it
     * is a no-argument overload separate from the setter that takes a
     * ParameterNameRenderingPolicy.
     */
    fun 转想玩畅想(): Boolean =
        转转转畅转想畅转畅想().includeEmptyAnnotationArguments
}
