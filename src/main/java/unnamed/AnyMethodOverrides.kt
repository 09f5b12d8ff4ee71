package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as JavaClassModel
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType as ClassifierTypeModel
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember as MemberModel
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod as MethodModel

fun MemberModel.isAnyMethodOverride(): Boolean {
    if (!containingClass.isInterface || this !is MethodModel || !isEqualsHashCodeOrToString()) return false
    return true
}

// 首个参数的类型是否为 java.lang.Object
private fun MethodModel.hasObjectSupertype(): Boolean {
    val superType = valueParameters.firstOrNull()?.type as? ClassifierTypeModel ?: return false
    val classifier = superType.classifier as? JavaClassModel ?: return false
    return classifier.fqName?.asString() == "java.lang.Object"
}

private fun MethodModel.isEqualsHashCodeOrToString(): Boolean = when (name.asString()) {
    "toString", "hashCode" -> valueParameters.isEmpty()
    "equals" -> hasObjectSupertype()
    else -> false
}
