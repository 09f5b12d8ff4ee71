/*
 * Contract for creating a task and for starting, stopping, flushing, resetting and reporting
 * running state.
 */
package unnamed;

public interface TaskScheduler {
    Runnable createTask();
    void flush();
    void start();
    void stop();
    void reset();
    boolean isRunning();
}
