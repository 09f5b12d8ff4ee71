/*
 * Holds three integer flags with starting values and copies all three from another instance in
 * copyFrom.
 */
package unnamed;

public class CopyableFlags {
    public int priority = 1;
    public int mask = 0xFFFF;
    public int state = 0;

    public void copyFrom(CopyableFlags other) {
        this.priority = other.priority;
        this.mask = other.mask;
        this.state = other.state;
    }
}
