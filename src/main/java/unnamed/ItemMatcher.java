/*
 * Decides whether two non-null ad items count as a match.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ItemMatcher {
    boolean matches(@NotNull AdItem adItem1, @NotNull AdItem adItem2);
}
