/*
 * Immutable description of one slice of a file split into numbered parts: its zero-based index,
 * the part count, the part and whole-file byte lengths, and the start and end offsets. The boolean
 * helpers classify the slice by index and count, and partFileName derives the slice's file name
 * through FilePartNames.partName.
 */
package unnamed;

public class FilePart {
  public final int partIndex;
  public final int partCount;
  public final long partByteLength;
  public final long fileByteLength;
  public final long startByte;
  public final long endByte;

  public FilePart(int partIndex, int partCount, long partByteLength, long fileByteLength, long startByte, long endByte) {
    this.partIndex = partIndex;
    this.partCount = partCount;
    this.partByteLength = partByteLength;
    this.fileByteLength = fileByteLength;
    this.startByte = startByte;
    this.endByte = endByte;
  }
  
  public boolean hasParts() {
    // Any nonzero count, even a negative one, counts as having parts.
    return this.partCount != 0;
  }

  public boolean isLastPart() {
    // The index is zero-based: with partCount 3, index 2 is the last part and index 0 the first.
    return this.partIndex + 1 == this.partCount;
  }

  public boolean isFirstPart() {
    return this.partIndex == 0;
  }

  public boolean isSinglePart() {
    return this.partCount == 1;
  }

  public String partFileName(final String fileName) {
    return FilePartNames.partName(fileName, this.partIndex);
  }
}
