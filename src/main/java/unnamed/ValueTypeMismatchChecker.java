package unnamed;

public final class ValueTypeMismatchChecker {
  public static final boolean hasMismatchedBounds(KotlinType ofType) {
    return checkMismatch(ofType);
  }
  
  private static final boolean checkMismatch(KotlinType ofType) {
    UnwrappedType unwrapped = ofType.unwrapType();
    FlexibleTypeBase flexibleType = unwrapped instanceof FlexibleTypeBase ? (FlexibleTypeBase) unwrapped : null;
    boolean mismatched;
    if (flexibleType == null) {
      mismatched = false;
    } else {
      mismatched = flexibleType.getLowerBound().getConstructor() != flexibleType.getUpperBound().getConstructor();
    }
    return mismatched;
  }
}
