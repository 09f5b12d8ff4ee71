/*
 * Detects Java interface methods whose names and parameters match the equals, hashCode or toString
 * signatures from java.lang.Object.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod

fun JavaMember.isAnyMethodOverride(): Boolean {
    // The member must pass all three checks: its containing class is an interface, it is a method,
    // and its name and parameters match.
    if (!containingClass.isInterface || this !is JavaMethod || !isEqualsHashCodeOrToString()) return false
    return true
}

// 首个参数的类型是否为 java.lang.Object
private fun JavaMethod.hasObjectSupertype(): Boolean {
    // Returns false when there are no parameters, or when the first parameter's type does not
    // resolve to a Java class.
    val superType = valueParameters.firstOrNull()?.type as? JavaClassifierType ?: return false
    val classifier = superType.classifier as? JavaClass ?: return false
    return classifier.fqName?.asString() == "java.lang.Object"
}

/**
 * equals is matched on its first parameter only; the parameter count is not checked.
 */
private fun JavaMethod.isEqualsHashCodeOrToString(): Boolean = when (name.asString()) {
    "toString", "hashCode" -> valueParameters.isEmpty()
    "equals" -> hasObjectSupertype()
    else -> false
}
