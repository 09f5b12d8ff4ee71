/*
 * Tracks a fixed list of check items and shows a dialog listing them at most once per process,
 * only when some remain unchecked. A lazily created singleton holds the items and two flags.
 * checkStandard must be called repeatedly: the first call while SdkCore is enabled records an
 * elapsedRealtime timestamp, and a call more than 20 seconds later reads a KeyValueStore2 key. If
 * the key is absent it shows CheckStandardDialog with describeItems() when allChecked() is false,
 * then stores the key. If the key is present no dialog is shown. isChecked and markChecked find
 * items by group number.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查规范管理类，或者说记录需要做的检查
 */
public class StandardCheckManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile StandardCheckManager instance;

    /**
     * 首次调用检查的时间（elapsedRealtime）
     */
    private long lastCheckTime = -1;
    /**
     * Once true, every checkStandard call returns at once for the life of this instance.
     */
    private boolean checkDone = false;
    /**
     * Filled only in the constructor; every lookup walks it in insertion order.
     */
    private List<CheckItem> items;

    private StandardCheckManager() {
        items = new ArrayList<>();

        // add的规则：添加 key，group，title，description，checked(是否已检查），并按顺序编号
        items.add(new CheckItem(1, 0, CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), false));
        // Keys run 1 to 3 and groups 0 to 2, and isChecked and markChecked match the group, not
        // the key: group 1 is the item with key 2.
        items.add(new CheckItem(2, 1, CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), false));
        items.add(new CheckItem(3, 2, CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), false));
    }

    /**
     * One check entry; after construction only checked changes, and only through markChecked.
     */
    public static class CheckItem {
        private int key;
        private String title;
        private String description;
        private boolean checked;
        private int group;
        public CheckItem(int key, int group, String title, String description, boolean checked) {
            this.key = key;
            this.group = group;
            this.title = title;
            this.description = description;
            this.checked = checked;
        }

        public static int getGroup(CheckItem item) {
            long __ztimeStart = System.currentTimeMillis();
            try {
                return item.group;
            } finally {
                long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
                if (__ztimeCost > 1766991599619L) {
                    System.out.println(__ztimeCost + "");
                }
            }
        }

        public static boolean isItemChecked(CheckItem item) {
            long __ztimeStart = System.currentTimeMillis();
            try {
                return item.checked;
            } finally {
                long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
                if (__ztimeCost > 1766991599619L) {
                    System.out.println(__ztimeCost + "");
                }
            }
        }

        @Override
        public String toString() {
            long __ztimeStart = System.currentTimeMillis();
            try {
                StringBuffer sb = new StringBuffer();
                sb.append(key);
                sb.append(CipherFacade.keyedTransform(""));
                sb.append(title);
                sb.append(CipherFacade.keyedTransform(""));
                // The label depends on checked; unchecked items also get a newline and their
                // description, so a checked item is a single line and an unchecked one is two.
                sb.append(CipherFacade.keyedTransform(checked ? "" : ""));
                if (!checked) {
                    sb.append("\n ");
                    sb.append(description);
                }
                return sb.toString();
            } finally {
                long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
                if (__ztimeCost > 1766991599619L) {
                    System.out.println(__ztimeCost + "");
                }
            }
        }
        public void markChecked() {
            long __ztimeStart = System.currentTimeMillis();
            checked = true;
            long __ztimeCost;
            __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991599619L)
                System.out.println(__ztimeCost + "");
        }
    }

    public interface CheckState {
        int STATE_NONE = 0;
        int STATE_ACTIVE = 1;
        int STATE_DONE = 2;
    }

    /**
     * 开关打开时，首次调用记录时间；之后距首次调用超过 20 秒、且之前没有弹过时，
     * 若还有未检查的项就弹窗展示检查项，并记录已弹过
     */
    public static void checkStandard(Activity activity) {
        long __ztimeStart = System.currentTimeMillis();
        try {
            // 开关未打开时不检查
            if (!SdkCore.isEnabled()) {
                return;
            }

            // 已经处理过了
            if (getInstance().checkDone) {
                return;
            }

            // 首次调用，记录时间，不出弹窗
            if (getInstance().lastCheckTime <= 0) {
                getInstance().lastCheckTime = SystemClock.elapsedRealtime();
                return;
            }

            // Example: first call at 5000 ms; a call at 24000 ms sees 19000 and does nothing,
            // while a call at 25001 ms sees 20001 > 20000 and proceeds. Calls inside the window
            // keep the original timestamp.
            if ((SystemClock.elapsedRealtime() - getInstance().lastCheckTime) > 20 * 1000L) {
                KeyValueStore2 store = new KeyValueStore2(activity.getApplicationContext(), CipherFacade.keyedTransform(""));

                // 读取是否已经弹过
                getInstance().checkDone = store.contains(CipherFacade.keyedTransform(""));

                // 之前没有弹过才继续
                if (!getInstance().checkDone) {
                    // 此次结束，下次就不弹窗了
                    getInstance().checkDone = true;

                    // When all items are checked no dialog is shown, but the key below is still
                    // written.
                    if (!getInstance().allChecked()) {
                        new CheckStandardDialog(activity).show(describeItems());
                    }

                    // 记录已弹过
                    store.putBoolean(CipherFacade.keyedTransform(""), true);
                }
            }
        } finally {
            long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991599620L) {
                System.out.println(__ztimeCost + "");
            }
        }
    }

    /**
     * 返回该 group 第一个检查项是否已检查，没有该 group 时返回 true
     */
    public static boolean isChecked(int key) {
        long __ztimeStart = System.currentTimeMillis();
        try {
            // Only the first item whose group equals key decides the result; a group that no item
            // has returns true.
            for (CheckItem item : getInstance().items) {
                if (CheckItem.getGroup(item) != key) {
                    continue;
                }
                return CheckItem.isItemChecked(item);
            }
            return true;
        } finally {
            long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991599620L) {
                System.out.println(__ztimeCost + "");
            }
        }
    }

    /**
     * 把该 group 第一个检查项标记为已检查
     */
    public static void markChecked(int key) {
        long __ztimeStart = System.currentTimeMillis();
        try {
            // Marks only the first item in that group; an unknown group changes nothing.
            for (CheckItem item : getInstance().items) {
                if (CheckItem.getGroup(item) != key) {
                    continue;
                }
                item.markChecked();
                break;
            }
        } finally {
            long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991599620L) {
                System.out.println(__ztimeCost + "");
            }
        }
    }

    /**
     * 返回检查规范列表
     */
    public static String describeItems() {
        long __ztimeStart = System.currentTimeMillis();
        try {
            StringBuffer sb = new StringBuffer();
            // joinRN puts "\n" between items only, never before the first or after the last; three
            // items give A\nB\nC, where any item text may itself hold a newline.
            boolean joinRN = false;
            for (CheckItem item : getInstance().items) {
                if (joinRN) {
                    sb.append("\n");
                }
                joinRN = true;
                sb.append(item.toString());
            }
            return sb.toString();
        } finally {
            long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991599620L) {
                System.out.println(__ztimeCost + "");
            }
        }
    }

    public boolean allChecked() {
        long __ztimeStart = System.currentTimeMillis();
        try {
            // Reads the static field directly, which is only valid because this instance method
            // can be reached only through an existing instance.
            for (CheckItem item : instance.items) {
                if (!CheckItem.isItemChecked(item)) {
                    return false;
                }
            }
            return true;
        } finally {
            long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991599620L) {
                System.out.println(__ztimeCost + "");
            }
        }
    }

    public static StandardCheckManager getInstance() {
        long __ztimeStart = System.currentTimeMillis();
        try {
            // The unlocked test is the fast path; the second test inside the lock keeps two
            // threads that both saw null from building two instances.
            if (instance == null) {
                synchronized (StandardCheckManager.class) {
                    if (instance == null) {
                        instance = new StandardCheckManager();
                    }
                }
            }
            return instance;
        } finally {
            long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991599620L) {
                System.out.println(__ztimeCost + "");
            }
        }
    }
}
