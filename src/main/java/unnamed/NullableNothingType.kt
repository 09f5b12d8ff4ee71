package unnamed

class NullableNothingType : ValueWrapper<Nothing?>(null) {
    override fun getNullableNothingType(module: ModuleDescriptor): SimpleType = module.builtIns.nullableNothingType
}
