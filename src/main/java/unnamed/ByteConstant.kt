package unnamed

class ByteConstant(value: Byte) : ConstantValue<Byte>(value) {

    override fun toString() = "$value.toByte()"

    override fun getType(module: ModuleDescriptor): KotlinType3 = module.builtIns.byteType
}
