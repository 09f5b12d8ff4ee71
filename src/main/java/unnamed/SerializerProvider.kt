/*
 * Declares a hidden deprecated interface whose one method returns a serializer built from the
 * serializers of each type parameter.
 */
package unnamed

import kotlinx.serialization.KSerializer

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Inserted into generated code and should not be used directly"
)
public interface SerializerProvider {
    public fun generateSerializer(vararg typeParamsSerializers: KSerializer<*>): KSerializer<*>
}
