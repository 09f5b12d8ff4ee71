/*
 * Extends DataSource with a getter that must return a non-null Source2.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SourcedDataSource extends DataSource {

    @NotNull
    Source2 getSource();
}
