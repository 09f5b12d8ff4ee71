/*
 * Plain mutable record of a label, description, two types and an index.
 */
package unnamed;

public class TypeInfo {
    public String label;
    public String description;
    public Class<?> type;
    public Class<?> valueType;
    public int index;
}
