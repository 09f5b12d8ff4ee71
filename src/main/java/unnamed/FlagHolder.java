/*
 * Holds one volatile boolean, so each write is visible to other threads.
 */
package unnamed;

/**
 * 线程安全的标志位持有器
 */
public class FlagHolder {

    public volatile boolean flag;
}
