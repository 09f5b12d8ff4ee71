package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * An item associated with a Name
 */
public interface NamedItem extends NamedObject {

    @NotNull
    Name getName();

}
