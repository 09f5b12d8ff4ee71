/*
 * Wraps one AdLoader for sorted collections, with equality and hash taken from the wrapped
 * instance's identity, not its value.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A pooled loader offered to AdLoaderSelector; candidates sort by price, highest first. */
public class LoaderCandidate implements Comparable<LoaderCandidate> {
    public final AdLoader loader;

    public LoaderCandidate(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(LoaderCandidate other) {
        if (loader == other.loader) {
            return 0;
        }
        // The arguments are swapped so higher prices sort first, e.g. 2.5 before 1.0; equal prices
        // fall back to identity hashes, so distinct loaders at one price normally do not compare
        // as equal.
        int byPrice = Double.compare(other.loader.getPrice(), loader.getPrice());
        return byPrice != 0 ? byPrice : Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoaderCandidate && ((LoaderCandidate) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }
}
