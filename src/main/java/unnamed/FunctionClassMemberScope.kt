/*
 * Gives function classes their declared members: only plain and suspend function kinds get exactly
 * one invoke descriptor, and every other kind gets none. The scope that computeDeclaredFunctions
 * fills comes from the storage manager and containing class passed to the superclass.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

class FunctionClassMemberScope(
    storageManager: StorageManager,
    containingClass: ClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val functionKind = (containingClass as ClassDescriptor).functionKind
        // The boolean passed to the factory is the only difference between the two kinds: false
        // for a plain function, true for a suspend function.
        return when {
            functionKind === FunctionClassKind.Function ->
                CollectionUtils.listOf(
                    FunctionInvokeDescriptor.Factory.create(containingClass as ClassDescriptor, false)
                )
            functionKind === FunctionClassKind.SuspendFunction ->
                CollectionUtils.listOf(
                    FunctionInvokeDescriptor.Factory.create(containingClass as ClassDescriptor, true)
                )
            else -> emptyList()
        }
    }
}
