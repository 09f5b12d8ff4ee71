package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as JavaClassModel
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as ClassDescriptor

internal fun KotlinClassFinder.resolveClassDescriptor(javaClass: JavaClassModel): ClassDescriptor? {
    return findKotlinClass(javaClass)?.kotlinClass
}

internal fun KotlinClassFinder.resolveClassById(classId: ClassIdentifier): ClassDescriptor? {
    return findKotlinClassByClassId(classId)?.kotlinClass
}
