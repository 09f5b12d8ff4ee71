/*
 * Interface joining uf4 and xf4 that exposes a Modality, a bg4 visibility and three boolean
 * queries.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

public interface ig4 extends uf4, xf4 {

    @NotNull
    Modality 转畅转玩玩转想();

    @Override
    @NotNull
    bg4 getVisibility();

    boolean 玩转畅转想想玩畅转();

    boolean 转转畅想转玩();

    boolean isExternal();
}
