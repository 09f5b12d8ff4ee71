package unnamed;

/** Names the file that one part of a split download is written to. */
public final class FilePartNames {
    private FilePartNames() {
    }

    public static String partName(String fileName, int partIndex) {
        return fileName + ".part" + partIndex;
    }
}
