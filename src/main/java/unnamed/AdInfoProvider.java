package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import org.jetbrains.annotations.NotNull;

/**
 * 广告信息提供者接口
 */
public interface AdInfoProvider extends JavaAnnotationArgument {

    /**
     * 获取广告详细信息
     */
    @NotNull
    JavaAnnotation getAdInfo();


}
