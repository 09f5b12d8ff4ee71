package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;

/**
 * An item associated with a Name
 */
public interface NamedItem extends JavaElement {

    @NotNull
    Name getName();

}
