package unnamed;

public interface AdFilter {
    boolean accept(ContactShape shape);
}
