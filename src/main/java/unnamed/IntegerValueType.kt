/*
 * Models a non-denotable type constructor for a single Long value in Kotlin's internal reflection
 * type system. It has no type parameters and no declaration, takes its built-ins from the module
 * it was built with, and reports the supertypes given at construction.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

class IntegerValueType : TypeConstructor {
    private lateinit var delegateType: ModuleDescriptor

    private var value: Long = 0

    private lateinit var supertypeList: ArrayList<KotlinType>

    /**
     * This is the only constructor, and it sets both lateinit fields, so later reads never hit an
     * uninitialized property. The supertypes are copied into a new list at this point.
     */
    constructor(value: Long, module: ModuleDescriptor, supertypes: Collection<KotlinType>) {
        this.value = value
        delegateType = module
        supertypeList = ArrayList(supertypes)
    }

    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    override fun getSupertypes(): Collection<KotlinType> = supertypeList

    override fun toString(): String {
        return "IntegerValueType($value)"
    }

    override fun getBuiltIns(): KotlinBuiltIns = delegateType.builtIns

    override fun isDenotable(): Boolean = false

    override fun getDeclarationDescriptor(): Nothing? = null

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeConstructor = this
}
