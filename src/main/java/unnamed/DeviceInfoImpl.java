package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/** The app's version code and channel package id for event reports (ServiceRegistrar registers it as DeviceInfo). */
public class DeviceInfoImpl implements DeviceInfo {

    @Override
    public int getVersionCode(Context context) {
        return AppUtils.getAppVersionCode(context.getPackageName());
    }

    @Override
    public int getPackageId(Context context) {
        try {
            return Integer.parseInt(AppConfig2.channel());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
