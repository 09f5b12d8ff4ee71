/*
 * Returns true only when a Kotlin type, once unwrapped, is a flexible type whose lower and upper
 * bounds have different type constructors, and false for every non-flexible type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

public final class ValueTypeMismatchChecker {
  public static final boolean hasMismatchedBounds(KotlinType ofType) {
    return checkMismatch(ofType);
  }
  
  private static final boolean checkMismatch(KotlinType ofType) {
    UnwrappedType unwrapped = ofType.unwrap();
    FlexibleType flexibleType = unwrapped instanceof FlexibleType ? (FlexibleType) unwrapped : null;
    boolean mismatched;
    if (flexibleType == null) {
      mismatched = false;
    } else {
      // Constructors are compared by reference, so bounds sharing one constructor instance count
      // as matching.
      mismatched = flexibleType.getLowerBound().getConstructor() != flexibleType.getUpperBound().getConstructor();
    }
    return mismatched;
  }
}
