// Test shadow: on a device ARouter finds the route tables that its annotation processor made (package
// com.alibaba.android.arouter.routes) by listing the classes of the app's dex files, which Robolectric has not;
// this lists the classes of that package on the class path instead.
package unnamed;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ClassUtils.class)
public class ClassPathRouteScan {
    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        Enumeration<URL> dirs = ClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            File[] files = new File(dirs.nextElement().toURI()).listFiles();
            for (File file : files == null ? new File[0] : files) {
                if (file.getName().endsWith(".class")) classNames.add(packageName + "." + file.getName().replace(".class", ""));
            }
        }
        return classNames;
    }
}
