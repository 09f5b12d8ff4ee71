/*
 * Declares the contract for a download-style task: URL, target path and filename, byte counts,
 * speed, retries, priority, tags, listeners and observers, plus lifecycle calls such as start,
 * pause, cancel, reset and reuse. Every set and add method returns AdConfigs, so configuration
 * calls can be chained before start. Nested interfaces cover per-task observers, begin, progress
 * and end listeners, a pending-count provider, a task pool with capacity and queue controls, and
 * an empty placement key type.
 */
package unnamed;

public interface AdConfigs {

    /**
     * Implicitly public static final, as is every interface field, so all implementers share the
     * same value.
     */
    int defaultPriority = 10;
    String speedLimitTag = "SpeedLimit";

    String getUrl();

    boolean isAutoRetry();

    AdConfigs startFromScratch(boolean rewind);

    interface TaskObserver {
        void onTaskUpdate(AdConfigs task);
    }

    interface StateListener {
        void onBegin();

        void onEnd();

        void onProgress();
    }

    int getSmallFileSoFarBytes();

    int getSmallFileTotalBytes();

    boolean isRunning();

    AdConfigs addHeader(String headerName, String headerValue);

    int getId();

    String getPath();

    String getFilename();

    boolean isFinished();

    /**
     * cancel and pause report their outcome as a boolean rather than returning the task for
     * chaining.
     */
    boolean cancel();

    boolean isPaused();

    boolean isWaiting();

    CountProvider getCountProvider();

    byte getStatusByte();

    long getElapsedTime();

    DownloadListener getListener();

    int start();

    AdConfigs setDownloadListener(DownloadListener listener);

    interface CountProvider {

        int getPendingCount();
    }

    Throwable getLastError();

    String getTargetName();

    int getRetryCount();

    AdConfigs setTagWithKey(int key, Object tag);

    boolean isSyncMode();

    boolean isStarted();

    boolean isAttached();

    long getStartTime();

    AdConfigs setSpeedLimit(int speedLimit);

    boolean removeTaskObserver(TaskObserver observer);

    AdConfigs setPath(String path);

    AdConfigs setTaskObserver(TaskObserver observer);

    AdConfigs addTaskObserver(TaskObserver observer);

    AdConfigs setPriority(int priority);

    int getPriority();

    boolean isLargeFile();

    /**
     * take returns a plain Object while peekTask returns an AdConfigs; getHandle exposes a message
     * handler type from the FileDownloader library's ITaskHunter.
     */
    interface TaskPool {
        void prepare();

        void free();

        Object take();

        void flush();

        AdConfigs peekTask();

        void close();

        void setCapacity(int capacity);

        boolean isClosed();

        boolean contains(DownloadListener listener);

        void clearQueue();

        boolean isOver();

        boolean isEmpty();

        int size();

        boolean hasIndex(int index);

        com.liulishuo.filedownloader.ITaskHunter.IMessageHandler getHandle();
    }

    int getTotalBytes();

    boolean reuse();

    boolean isReusable();

    AdConfigs setTagObject(Object tag);

    Object getTagByKey(int key);

    boolean isQueued();

    int getLargeFileLimit();

    String getTargetFilePath();

    AdConfigs setAutoRetry(boolean autoRetry);

    AdConfigs setFilename(String filename);

    int getSpeed();

    Throwable getThrowable();

    AdConfigs setCallbackInterval(int minInterval);

    int getErrorCode();

    AdConfigs setDirectory(String directory);

    AdConfigs setPathWithOverwrite(String absolutePath, boolean needSetPathMember);

    int getMaxSpeed();

    boolean pause();

    AdConfigs setSyncMode(boolean syncMode);

    int getRetryTimes();

    AdConfigs setRetryTimes(int retryTimes);

    AdConfigs reset();

    Object getTag();

    int getMaxRetries();

    /** Key of an ad placement handed to AdShowCallback. */
    interface AdPlacementKey {
    }
}
