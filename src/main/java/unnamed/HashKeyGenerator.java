package unnamed;

public class HashKeyGenerator implements HashProvider.HashFunction {
    @Override
    public int computeHash(String resId, String resPath, boolean zipped) {
      if (zipped) {
        return HashUtils.digest(HashUtils.format("%sp%s@dir", resId, resPath)).hashCode();
      } else {
        return HashUtils.digest(HashUtils.format("%sp%s", resId, resPath)).hashCode();
      }
    }

    @Override
    public int computeHashForKey(int keyId, String resId, String resPath, boolean zipped) {
      return computeHash(resId, resPath, zipped);
    }
}
