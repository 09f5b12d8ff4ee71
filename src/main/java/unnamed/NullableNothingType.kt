/*
 * A constant value holding null whose type is the module's built-in nullable Nothing type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class NullableNothingType : ConstantValue<Nothing?>(null) {
    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.nullableNothingType
}
