/*
 * Wraps a Byte as a compiler constant value that prints as, for example, "5.toByte()" and takes
 * its type from the module's built-in byte type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class ByteConstant(value: Byte) : ConstantValue<Byte>(value) {

    override fun toString() = "$value.toByte()"

    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.byteType
}
