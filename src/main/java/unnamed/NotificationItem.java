/*
 * Holds the title, text, progress and id of one notification, and tracks a current value against
 * the value last shown so subclasses can skip redundant redraws. updateNotification calls
 * hasValueChanged, then syncPreviousValue, and passes both results to the subclass's
 * showNotification; syncing first would always report no change. setProgress stores progress and
 * max and then triggers that update with the sync flag true. The NotificationManager is fetched
 * lazily from AppConfig2's context and cached.
 */
package unnamed;

import android.app.NotificationManager;

public abstract class NotificationItem {
    private String title;
    private String content;

    /**
     * Both start at 0, so an update reports no change until setCurrentValue or updateCurrentValue
     * alters currentValue.
     */
    private int currentValue = 0;
    private int previousValue = 0;
    private int currentProgress;
    private int maxProgress;
    private int notificationId;
    private NotificationManager notificationManager;
    /**
     * Receives whether the value changed, the just-synced previous value, and the caller's refresh
     * flag.
     */
    public abstract void showNotification(boolean isNeedRefrash, int previousValue, boolean isSyncRefrash);
    public NotificationItem(int notificationId, String title, String content) {
        this.notificationId = notificationId;
        this.title = title;
        this.content = content;
    }
    public void setCurrentValue(int value) {
        this.currentValue = value;
    }

    public void cancelNotification() {
        getNotificationManager().cancel(notificationId);
    }
    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getPreviousValue() {
        return previousValue;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
    /**
     * 判读当前设置的值和之前设置的值是否发生变化
     *
     * @return true 表示发生变化，反之，false表示未变化
     */
    public boolean hasValueChanged() {
        // For example, previous 40 and current 55 give true; after syncPreviousValue both are 55
        // and the result is false.
        return this.previousValue != this.currentValue;
    }
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }
    public int getNotificationId() {
        return notificationId;
    }
    /**
     * 将之前的值同步为当前值
     * 返回值：同步后的值
     */
    public int syncPreviousValue() {
        previousValue = currentValue;
        return previousValue;
    }
    public int getMaxProgress() {
        return maxProgress;
    }

    public String getContent() {
        return content;
    }
    public void updateNotification(boolean isSyncRefrash) {
        // Arguments are evaluated left to right, so hasValueChanged reads the old previous value
        // before syncPreviousValue overwrites it.
        showNotification(hasValueChanged(), syncPreviousValue(), isSyncRefrash);
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void updateCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            // Looked up on the first call only; later calls reuse the cached manager.
            notificationManager = (NotificationManager) AppConfig2.getContext().getSystemService("notification");
        }
        return notificationManager;
    }
    public void setProgress(int currentProgress, int maxProgress) {
        this.currentProgress = currentProgress;
        this.maxProgress = maxProgress;
        // Leaves currentValue untouched, so this update reports a change only if the value was
        // altered elsewhere.
        this.updateNotification(true);
    }
    public void setContent(String content) {
        this.content = content;
    }

}
