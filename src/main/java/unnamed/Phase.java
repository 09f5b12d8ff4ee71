/*
 * Two integer phase constants, valued one and two.
 */
package unnamed;

public class Phase {
    public static final int phaseOne = 1;

    public static final int phaseTwo = 2;
}
