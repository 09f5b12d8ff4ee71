// Stand-in for the JPush SDK (not served by Maven): only the members this app calls; no push service is reached.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Base of the app's push receiver: turns the push service's broadcasts into the callbacks. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED: {
                CustomMessage m = new CustomMessage();
                m.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                m.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                m.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                m.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                m.contentType = intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE);
                onMessage(context, m);
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage n = new NotificationMessage();
        n.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        n.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        n.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        n.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        n.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return n;
    }

    public void onRegister(Context context, String registrationId) { }
    public void onMessage(Context context, CustomMessage customMessage) { }
    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }
    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }
    public void onCommandResult(Context context, CmdMessage cmdMessage) { }
    public void onMultiActionClicked(Context context, Intent intent) { }
}
