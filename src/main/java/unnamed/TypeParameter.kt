package unnamed

import kotlin.reflect.KVariance
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Represents a type parameter of a generic declaration.
 */
@SinceKotlin("1.1")
interface TypeParameter : KClassifier {
    /**
     * The name of this type parameter.
     */
    val name: String

    /**
     * Upper bounds of this type parameter.
     */
    val upperBounds: List<KType>

    /**
     * The declaration-site variance of this type parameter.
     */
    val variance: KVariance

    /**
     * Whether this type parameter is declared as `reified`.
     */
    val isReified: Boolean
}
