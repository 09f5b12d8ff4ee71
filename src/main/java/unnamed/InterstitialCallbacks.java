/*
 * Marker interface joining the Kotlin reflection types JavaAnnotationOwner and JavaNamedElement,
 * with no members of its own.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaNamedElement;

public interface InterstitialCallbacks extends JavaAnnotationOwner, JavaNamedElement {
}
