/*
 * Runs a caller's action once a permission check passes, and otherwise either requests the
 * permissions through PermissionUtils or shows a tip dialog that links to this app's settings
 * page. A single lazily created instance loads two prompt timestamps from KeyValueStore2 when it
 * is built, and saveTimestamp keeps those fields current. requestPermission uses the settings
 * timestamp to skip the system request for a day after a settings prompt was recorded. Results
 * reach the caller only through the requestAction and settingsAction runnables.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class PermissionManager {
    /**
     * Created once by getInstance and returned to every later caller.
     */
    private static PermissionManager instance;
    private long lastPromptTime;
    /**
     * When nonzero and less than a day old, requestPermission shows the tip dialog instead of
     * requesting permissions.
     */
    private long lastSettingsPromptTime;
    private PermissionRecord permissionRecord;

    /**
     * 86,400,000 ms, which still fits in an int.
     */
    private static final int oneDayMillis = 24 * 60 * 60 * 1000;
    private static final String defaultKey = CipherFacade.keyedTransform("");

    private PermissionManager() {
        // Both timestamps are read only here; after this, the fields change only through
        // saveTimestamp.
        KeyValueStore2 keyValueStore2 = new KeyValueStore2(SdkCore.getApp(), CipherFacade.keyedTransform(""));
        lastPromptTime = keyValueStore2.getLong(CipherFacade.keyedTransform(""));
        lastSettingsPromptTime = keyValueStore2.getLong(CipherFacade.keyedTransform(""));
        permissionRecord = new PermissionRecord();
    }

    /**
     * Static bridge that lets the anonymous callback in requestPermission reach the private dialog
     * method.
     */
    public static void showTipDialog(PermissionManager manager, Activity activity, String requestTipText) {
        manager.showPermissionTipDialog(activity, requestTipText);
    }

    private void showPermissionTipDialog(Activity activity, String requestTipText) {
        PermissionTipDialog permissionTipDialog = new PermissionTipDialog(activity);
        // The first runnable shows a toast and starts an intent whose URI is built from this app's
        // package name, with FLAG_ACTIVITY_NEW_TASK added; the second runnable does nothing.
        permissionTipDialog.show(CipherFacade.keyedTransform(""), requestTipText,
                new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(CipherFacade.keyedTransform(""));
                        Intent intent = new Intent(CipherFacade.keyedTransform(""));
                        Uri uri = Uri.fromParts(CipherFacade.keyedTransform(""), activity.getPackageName(), null);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
    }

    /**
     * The null check is repeated inside the lock so that two threads racing past the outer check
     * still build only one instance.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public void requestPermission(Activity activity, String requestTipText, Runnable requestAction, Runnable settingsAction) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 33+ with a target of 33+, either of two permissions or all-files access from
        // Environment.isExternalStorageManager counts as granted; otherwise one permission is
        // checked.
        if (sdkInt >= 33 && activity.getApplicationInfo().targetSdkVersion >= 33) {
            int readMediaImages = ContextCompat.checkSelfPermission(activity, CipherFacade.keyedTransform(""));
            int readMediaVideo = ContextCompat.checkSelfPermission(activity, CipherFacade.keyedTransform(""));
            if (readMediaImages == PackageManager.PERMISSION_GRANTED || readMediaVideo == PackageManager.PERMISSION_GRANTED ||Environment.isExternalStorageManager()) {
                requestAction.run();
                return;
            }
        } else {
            int storagePermission = ContextCompat.checkSelfPermission(activity, CipherFacade.keyedTransform(""));
            if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                requestAction.run();
                return;
            }
        }

        // A null or empty tip falls back to a default text.
        String tipText = requestTipText;
        if (TextUtils.isEmpty(requestTipText)) {
            tipText = CipherFacade.keyedTransform("");
        }
        final String finalTipText = tipText;

        /* 一天内曾经展示过弹窗 */
        if (lastSettingsPromptTime != 0 && System.currentTimeMillis() - lastSettingsPromptTime < oneDayMillis) {
            // Example: a settings prompt recorded at T and a call at T+3h lands here, so
            // settingsAction runs and the tip dialog shows with no system request.
            AdLogger.log(defaultKey, CipherFacade.keyedTransform(""));
            settingsAction.run();
            showPermissionTipDialog(activity, finalTipText);
            return;
        }

        /* 更新弹窗记录 */
        saveTimestamp(CipherFacade.keyedTransform(""));

        // The tip text doubles as the PermissionRecord key that is removed before requesting.
        removeRecord(finalTipText);

        // Start time lets onDenied tell an instant denial apart from one the user made in a
        // dialog.
        long requestStartTime = System.currentTimeMillis();
        // Uses the same API 33 and target condition as the check above to choose between an
        // explicit pair of permissions and a PermissionConstants group.
        PermissionUtils.permission(sdkInt >= 33 && activity.getApplicationInfo().targetSdkVersion >= 33 ? new String[]{CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") } : PermissionConstants.getPermissions(CipherFacade.keyedTransform("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // After any rationale, the request is always repeated without custom UI.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 成功拿到权限
                        resetRecords();
                        // resetRecords clears the whole PermissionRecord, not just this request's
                        // key.
                        requestAction.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // 用户拒绝的权限
                        resetRecords();
                        boolean hasDeniedForeverPermissions = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0; // 拒绝且不再提醒的权限
                        boolean hasDeniedPermissions = permissionsDenied != null && permissionsDenied.size() > 0;  // 拒绝了权限

                        if (hasDeniedForeverPermissions && hasDeniedPermissions) {
                            // If both lists are nonempty and the denial arrives under 500 ms after
                            // the request, for example at 120 ms, no system dialog is assumed to
                            // have appeared and the settings tip is shown; at 800 ms it is not
                            // shown.
                            long currentTime = System.currentTimeMillis();
                            // 极短时间内被拒绝，说明系统没有弹出授权框，改为引导去设置页
                            if (currentTime - requestStartTime < 500) {
                                showTipDialog(PermissionManager.this, activity, finalTipText);
                            }
                        }
                        // Runs on every denial, whether or not the tip dialog was shown.
                        settingsAction.run();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // Applied to the helper activity that PermissionUtils creates for the
                        // request.
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
    }

    public void resetRecords() {
        permissionRecord.clear();
    }

    /**
     * Uses the same store name as the constructor, so values written by saveTimestamp are read
     * back here.
     */
    public long readTimestamp(String key) {
        KeyValueStore2 keyValueStore2 = new KeyValueStore2(SdkCore.getApp(), CipherFacade.keyedTransform(""));
        return keyValueStore2.getLong(key);
    }

    public void removeRecord(String key) {
        permissionRecord.remove(key);
    }

    /**
     * Persists the current time under key and copies it into whichever cached field matches, so
     * requestPermission's one-day check sees it without reloading the store.
     */
    public void saveTimestamp(String key) {
        long timestamp = System.currentTimeMillis();
        KeyValueStore2 keyValueStore2 = new KeyValueStore2(SdkCore.getApp(), CipherFacade.keyedTransform(""));
        keyValueStore2.putLong(key, timestamp);

        if (CipherFacade.keyedTransform("").equals(key)) {
            lastPromptTime = timestamp;
        } else if (CipherFacade.keyedTransform("").equals(key)) {
            lastSettingsPromptTime = timestamp;
        }
    }

    public void checkNotificationSetting(Context context) {
        // Below API 23 this logs and posts 1 to SessionManager; on newer versions it posts 2.
        if (Build.VERSION.SDK_INT < 23) {
            AdLogger.log(defaultKey, CipherFacade.keyedTransform(""));
            SessionManager.getInstance().postWithDelay(1);
            return;
        }
        SessionManager.getInstance().postWithDelay(2);
    }

}
