/*
 * Adapts ArrayPool to int arrays: size is counted in elements, each element weighs 4 bytes, and
 * new arrays are plain zero-filled int arrays.
 */
package unnamed;

public final class IntArrayPool implements ArrayPool<int[]> {
  private static final String TAG = "IntegerArrayPool";

  @Override
  public int getElementSizeInBytes() {
    return 4;
  }

  @Override
  public int getSize(int[] array) {
    return array.length;
  }

  @Override
  public int[] newArray(int length) {
    return new int[length];
  }

  @Override
  public String getTag() {
    return "IntegerArrayPool";
  }
}
