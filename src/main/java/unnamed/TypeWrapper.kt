/*
 * Wraps a java.lang.reflect.Type, deriving equality, hash and text from that type alone, and
 * chooses a concrete wrapper through Factory.wrap.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal abstract class TypeWrapper : AnnotationOwner {
    abstract val javaType: Type

    /**
     * Only javaType is compared, so two different wrapper subclasses holding the same Type count
     * as equal.
     */
    override fun equals(other: Any?): Boolean =
            other is TypeWrapper && javaType == other.javaType

    override fun hashCode(): Int = javaType.hashCode()

    override fun toString(): String {
        return "${this.javaClass.name}: $javaType"
    }

    companion object Factory {
        /**
         * Primitive classes are checked before arrays, and any type that is not primitive, array
         * or wildcard becomes ClassTypeWrapper.
         */
        fun wrap(type: Type): TypeWrapper = when {
            type is Class<*> && type.isPrimitive -> PrimitiveTypeWrapper(type)
            type is GenericArrayType || (type is Class<*> && type.isArray) -> ArrayTypeWrapper(type)
            type is WildcardType -> WildcardTypeWrapper(type)
            else -> ClassTypeWrapper(type)
        }
    }
}
