/*
 * Routes each download message to one of poolCount single-thread executors by task id. A task with
 * messages still pending stays on its executor, so they are handled one after another in arrival
 * order. A new task goes to the executor with the fewest pending entries.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Hands download message snapshots to DownloadMessageRouter's receiver on a few single-thread executors;
 * the messages of one task always go through the same executor, so they arrive in order.
 */
public class DownloadDispatcher {
    private final List<SerialExecutor> executors = new ArrayList<>();
    private final DownloadMessageRouter.MessageReceiver receiver;

    public DownloadDispatcher(int poolCount, DownloadMessageRouter.MessageReceiver receiver) {
        this.receiver = receiver;
        for (int i = 0; i < poolCount; i++) {
            executors.add(new SerialExecutor());
        }
    }

    public void dispatchMessage(final MessageSnapshot snapshot) {
        SerialExecutor target = null;
        // One lock on the executor list covers this lookup and the removal after each handled
        // message.
        synchronized (executors) {
            final int id = snapshot.getId();
            for (SerialExecutor executor : executors) {
                if (executor.taskIds.contains(id)) {
                    target = executor;
                    break;
                }
            }
            if (target == null) {
                for (SerialExecutor executor : executors) {
                    // Ties keep the earlier executor: with counts 2, 0, 0 the second one is
                    // picked.
                    if (target == null || executor.taskIds.size() < target.taskIds.size()) {
                        target = executor;
                    }
                }
            }
            // One entry is added per message, so a task with three queued messages holds three
            // entries and is bound here until all are handled.
            target.taskIds.add(id);
        }
        target.execute(snapshot);
    }

    private final class SerialExecutor {
        final List<Integer> taskIds = new ArrayList<>();
        private final Executor executor = Executors.newSingleThreadExecutor();

        void execute(final MessageSnapshot snapshot) {
            executor.execute(() -> {
                receiver.handleMessage(snapshot);
                synchronized (executors) {
                    // The Integer cast calls remove(Object), dropping one entry for this id rather
                    // than the element at that index; it runs after the receiver returns.
                    taskIds.remove((Integer) snapshot.getId());
                }
            });
        }
    }
}
