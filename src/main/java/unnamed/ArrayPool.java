package unnamed;

/** What an array pool needs to know about one kind of array (IntArrayPool). */
public interface ArrayPool<T> {
    String getTag();

    int getSize(T array);

    int getElementSizeInBytes();

    T newArray(int length);
}
