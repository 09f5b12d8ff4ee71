package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaNamedElement;
import org.jetbrains.annotations.NotNull;

/**
 * 广告提供者
 */

public interface AdProvider extends JavaAnnotationOwner, JavaModifierListOwner, JavaNamedElement {

    /**
     * 配置类
     */
    @NotNull
    JavaClass getSourceConfig();
}
