/*
 * Routes download message snapshots to one registered receiver. Snapshots that implement
 * IFlowDirectly go straight to the receiver's handleMessage. All others pass through a
 * DownloadDispatcher built from that receiver. Until setListener is given a non-null receiver,
 * every message is silently dropped.
 */
package unnamed;

import com.liulishuo.filedownloader.message.IFlowDirectly;
import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * 文件下载消息路由管理
 */
public class DownloadMessageRouter {

    public static DownloadMessageRouter getInstance() {
        return DownloadMessageRouter.SingletonHolder.getInstance();
    }

    public interface MessageReceiver {
        void handleMessage(final MessageSnapshot snapshot);
    }

    private volatile DownloadDispatcher dispatcher;
    private volatile MessageReceiver listener;

    /**
     * Replaces the receiver and builds a new dispatcher for it, or clears both when given null.
     */
    public void setListener(MessageReceiver listener) {
        this.listener = listener;
        if (listener == null) {
            dispatcher = null;
        } else {
            dispatcher = new DownloadDispatcher(5, listener);
        }
    }

    public void dispatchMessage(MessageSnapshot snapshot) {
        if (snapshot instanceof IFlowDirectly) {
            if (listener != null) {
                listener.handleMessage(snapshot);
            }
        } else {
            // A null dispatcher means no receiver is set, so the snapshot is discarded.
            if (dispatcher != null) {
                dispatcher.dispatchMessage(snapshot);
            }
        }
    }

    public static final class SingletonHolder {
        private static final DownloadMessageRouter INSTANCE = new DownloadMessageRouter();

        public static DownloadMessageRouter getInstance() {
            return INSTANCE;
        }
    }
}
