/*
 * Wraps an array as a fixed-size list view backed by it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArrayHelper {
  public static <T> List<T> asList(T[] array) {
    return Arrays.asList(array);
  }
}
