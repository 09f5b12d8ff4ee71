package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 广告提供者
 */

public interface AdProvider extends AdRequestable, AdDisplayable, NamedItem {

    /**
     * 配置类
     */
    @NotNull
    JavaClassModel getSourceConfig();
}
