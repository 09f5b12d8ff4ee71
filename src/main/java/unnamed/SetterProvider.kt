package unnamed

/**
 * A property whose value can also be set through [setter].
 */
public interface SetterProvider<V> : PropertyRef<V> {

    public val setter: Setter<V>

    public interface Setter<V> : PropertyRef.Accessor<V>, FunctionRef<UnitValue>
}
