/*
 * Wraps a lower and an upper KotlinType3 bound as one flexible type, written "(lower..upper)".
 * Operations such as nullability, annotation replacement and refinement apply to both bounds and
 * rebuild the pair through KotlinTypeFactory or this constructor. Reading the delegate runs a
 * one-time bound check, but only while the shared useNormalization switch is on. transform turns a
 * replacement type into a flexible one and records it through FlexibleTypeFactory.replaceOriginal.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.typeUtil.builtIns

class FlexibleType(
    lowerBound: KotlinType3,
    upperBound: KotlinType3
) : FlexibleTypeBase(lowerBound, upperBound), Transformer {
    companion object {
        /**
         * Shared by every instance, so turning it on affects any instance whose bounds have not
         * yet been checked.
         */
        @JvmField
        var useNormalization = false
    }

    /**
     * Set before the checks run, so each instance checks its bounds at most once, even if a check
     * throws.
     */
    private var normalized = false

    private fun normalizeBounds() {
        if (useNormalization && !normalized) {
            normalized = true
            TypeChecks.assertNormalized(lowerBound)
            TypeChecks.assertNormalized(upperBound)
            // result is not used
            lowerBound == upperBound
            FlexibleBoundsChecker.checkBounds(lowerBound, upperBound)
        }
    }

    override fun toString(): String {
        return "($lowerBound..$upperBound)"
    }

    /**
     * True only when the lower bound's constructor is a type parameter and both bounds share that
     * constructor.
     */
    override fun isReady() =
        lowerBound.constructor.declarationDescriptor is TypeParameterDescriptor && lowerBound.constructor == upperBound.constructor

    override fun getDelegate(): KotlinType3 {
        // Getting the delegate is what triggers the lazy bound check; the lower bound is then
        // returned as the delegate.
        normalizeBounds()
        return lowerBound
    }

    override fun makeNullableAsSpecified(nullable: Boolean) = KotlinTypeFactory.flexibleType(
        lowerBound.makeNullableAsSpecified(nullable),
        upperBound.makeNullableAsSpecified(nullable)
    )

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): FlexibleTypeBase {
        return FlexibleType(
            kotlinTypeRefiner.refineType(lowerBound) as KotlinType3,
            kotlinTypeRefiner.refineType(upperBound) as KotlinType3
        )
    }

    /**
     * A replacement that is already flexible is kept as it is. A plain KotlinType3 T becomes the
     * flexible pair (T..T made nullable). Either result is then passed with the unwrapped
     * replacement to replaceOriginal.
     */
    override fun transform(replacement: KotlinType): KotlinType {
        return when (val unwrapped = replacement.unwrap()) {
            is FlexibleTypeBase -> {
                unwrapped
            }

            is KotlinType3 -> {
                KotlinTypeFactory.flexibleType(unwrapped, unwrapped.makeNullableAsSpecified(true))
            }
        }.let { FlexibleTypeFactory.replaceOriginal(it, unwrapped) }
    }

    override fun render(renderer: DescriptorRenderer, options: DescriptorRendererOptions): String {
        // Raw mode prints both rendered bounds literally; otherwise the renderer may shorten the
        // pair, using the lower bound's builtIns.
        return if (options.rawFlexibleTypes) {
            "(${renderer.renderType(lowerBound)}..${renderer.renderType(upperBound)})"
        } else {
            renderer.renderFlexibleType(
                renderer.renderType(lowerBound),
                renderer.renderType(upperBound),
                builtIns
            )
        }
    }

    override fun replaceAnnotations(newAnnotations: Annotations): KotlinType2 {
        return KotlinTypeFactory.flexibleType(
            lowerBound.replaceAnnotations(newAnnotations),
            upperBound.replaceAnnotations(newAnnotations)
        )
    }
}
