/*
 * Lets a caller register one callback that is handed a start and an end as longs.
 */
package unnamed;

public interface RangeSource {
    void setRangeCallback(RangeCallback callback);

    interface RangeCallback {
        void onRangeChanged(long start, long end);
    }
}
