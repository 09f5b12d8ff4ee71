package unnamed;

/** An item that ItemMatcher compares. */
public class AdItem {
}
