package unnamed;

import androidx.fragment.app.Fragment;
import com.luck.picture.lib.permissions.PermissionResultCallback;

/**
 * 权限处理接口
 */
public interface PermissionHandler {

    /**
     * 检查是否有指定权限
     *
     * @param fragment    Fragment
     * @param permissions 权限数组
     * @return true表示已授权
     */
    boolean hasPermissions(Fragment fragment, String[] permissions);

    /**
     * 请求权限
     *
     * @param fragment    Fragment
     * @param permissions 权限数组
     * @param callback    权限结果回调
     */
    void requestPermissions(Fragment fragment, String[] permissions, PermissionResultCallback callback);
}
