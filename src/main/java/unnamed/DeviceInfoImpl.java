package unnamed;

import android.content.Context;

import androidx.core.content.pm.PackageInfoCompat;

/** The app's version code and channel package id for event reports (ServiceRegistrar registers it as DeviceInfo). */
public class DeviceInfoImpl implements DeviceInfo {

    @Override
    public int getVersionCode(Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            return 0;
        }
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
