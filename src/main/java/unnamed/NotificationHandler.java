/*
 * Shows notifications through the DownloadManager3 singleton. It shows them right away when the
 * singleton reports ready, and otherwise schedules the same showNotification call through
 * runWhenReady.
 */
package unnamed;

import android.app.Notification;

public class NotificationHandler {
    /**
     * 显示通知
     * @param notificationId 通知ID
     * @param notification 通知对象
     * @return 如果立即显示返回true，否则返回false
     */
    public boolean postNotification(int notificationId, Notification notification) {
        // True means the notification was shown synchronously. False means it was deferred, not
        // that it failed.
        if (DownloadManager3.getInstance().isReady()) {
            DownloadManager3.getInstance().showNotification(notificationId, notification);
            return true;
        } else {
            // 通过回调稍后显示通知
            DownloadManager3.getInstance().runWhenReady(new Runnable() {
                @Override
                public void run() {
                    DownloadManager3.getInstance().showNotification(notificationId, notification);
                }
            });
            return false;
        }
    }
}
