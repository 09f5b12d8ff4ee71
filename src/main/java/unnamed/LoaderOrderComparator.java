package unnamed;

import java.util.Comparator;

/** Orders the listed loaders of a position by price, highest first. */
public class LoaderOrderComparator implements Comparator<Item> {
    @Override
    public int compare(Item a, Item b) {
        return Double.compare(b.loader.getPrice(), a.loader.getPrice());
    }
}
