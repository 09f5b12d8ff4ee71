/*
 * Two KotlinClassFinder extensions look up a class by JavaClass or by ClassId and unwrap the
 * result to its KotlinJvmBinaryClass, giving null when nothing is found.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

internal fun KotlinClassFinder.resolveClassDescriptor(javaClass: JavaClass): KotlinJvmBinaryClass? {
    return findKotlinClass(javaClass)?.kotlinClass
}

internal fun KotlinClassFinder.resolveClassById(classId: ClassId): KotlinJvmBinaryClass? {
    return findKotlinClassByClassId(classId)?.kotlinClass
}
