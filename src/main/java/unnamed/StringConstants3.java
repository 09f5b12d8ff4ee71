/*
 * Holds named constants in nested groups: small int codes, and strings computed at load time. Each
 * String field is filled by a call to CipherFacade.keyedTransform when the interface that declares
 * it is initialized, so those fields are not compile-time constants. Reading one on first access
 * runs every keyedTransform call in that interface's initializer. The int fields are constant
 * expressions that javac copies into the calling classes, so a changed number reaches callers only
 * after they are recompiled. Each nested group is its own interface with its own initialization,
 * so touching one group does not run the outer interface's calls or another group's.
 */
package unnamed;

import java.io.File;

public interface StringConstants3 {
    /**
     * Computed when StringConstants3 itself initializes. An exception from keyedTransform here
     * surfaces as ExceptionInInitializerError on first access, and any later access gets
     * NoClassDefFoundError.
     */
    public String FIELD_1 = CipherFacade.keyedTransform("");
    /**
     * Read from java.io.File at initialization, so it holds the separator of the running platform,
     * for example a slash on Unix-like systems and a backslash on Windows. Being a field read
     * rather than a literal, it is not inlined into callers.
     */
    public String FIELD_2 = File.separator;
    /**
     * Nested interfaces are implicitly public and static, and their fields are public static
     * final. The two strings here are computed on first access to Group01, separately from the
     * outer interface's fields.
     */
    public interface Group01
    {
        public String FIELD_1 = CipherFacade.keyedTransform("");
        public String FIELD_2 = CipherFacade.keyedTransform("");
    }
    /**
     * Declared after Group01 but part of the outer interface, so it is computed with FIELD_1 and
     * FIELD_2, in textual order, when StringConstants3 initializes.
     */
    public String FIELD_3 = CipherFacade.keyedTransform("");

    /**
     * The int groups from here on are constant expressions, so they can serve as switch case
     * labels, which the String fields cannot.
     */
    public interface Group02
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
    }

    public interface Group03
    {
        public String FIELD_1 = CipherFacade.keyedTransform("");
        public String FIELD_2 = CipherFacade.keyedTransform("");
    }

    public interface Group04
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
    }

    public interface Group05
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
    }

    public interface Group06
    {
        public int FIELD_1 = 1;
    }

    public interface Group07
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
    }

    public interface Group08
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
        /**
         * FIELD_7 jumps from 6 to 9, so 7 and 8 belong to no field. An array sized by the field
         * count (7) would be too short to index by value.
         */
        public int FIELD_7 = 9;
    }

    public interface Group09
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 8;
        public int FIELD_6 = 12;
    }

    public interface Group10
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
        public int FIELD_7 = 12;
    }

    public interface Group11
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 9;
        public int FIELD_6 = 10;
        /**
         * FIELD_7 is 8, below FIELD_5 (9) and FIELD_6 (10), so declaration order is not numeric
         * order. Compare against the names rather than relying on ordering.
         */
        public int FIELD_7 = 8;
    }

    public interface Group12
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 4;
    }

    public interface Group13
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 4;
        public int FIELD_4 = 8;
        public int FIELD_5 = 9;
        public int FIELD_6 = 12;
    }

    public interface Group14
    {
        public int FIELD_1 = 1;
        /**
         * FIELD_2 is -1, the only negative value in the file. The codes also run out of order (5,
         * then 2, 4, 6, 3), so a test such as value <= FIELD_3 does not select a prefix of the
         * list.
         */
        @Deprecated
        public int FIELD_2 = -1;
        public int FIELD_3 = 5;
        public int FIELD_4 = 2;
        public int FIELD_5 = 4;
        public int FIELD_6 = 6;
        public int FIELD_7 = 3;
    }

    public interface Group15
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 4;
        public int FIELD_4 = 5;
        public int FIELD_5 = 8;
        public int FIELD_6 = 9;
        public int FIELD_7 = 12;
    }

    public interface Group16
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 6;
        public int FIELD_3 = 8;
    }

    public interface Group17
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 4;
    }

    public interface Group18
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
        public int FIELD_7 = 7;
    }

    public interface Group19
    {
        /**
         * Four strings computed together when Group19 is first accessed. They stay fixed from then
         * on, as final fields.
         */
        public String FIELD_1 = CipherFacade.keyedTransform("");
        public String FIELD_2 = CipherFacade.keyedTransform("");
        public String FIELD_3 = CipherFacade.keyedTransform("");
        public String FIELD_4 = CipherFacade.keyedTransform("");
    }

    public interface Group20
    {
        public String FIELD_1 = CipherFacade.keyedTransform("");
        public String FIELD_2 = CipherFacade.keyedTransform("");
        public String FIELD_3 = CipherFacade.keyedTransform("");
    }

    public interface Group21
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
    }

    public interface Group22
    {
        /**
         * The only group that starts at 0, so an int left at its default of zero equals FIELD_1
         * here, unlike in the groups that start at 1.
         */
        public int FIELD_1 = 0;
        public int FIELD_2 = 1;
    }

    public interface Group23
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 3;
        public int FIELD_3 = 4;
        public int FIELD_4 = 5;
        public int FIELD_5 = 6;
        public int FIELD_6 = 8;
    }

    public interface Group24
    {
        public int FIELD_1 = 1;
    }

    public interface Group25
    {
        public int FIELD_1 = 1;
    }

    public interface Group26
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
    }

    public interface Group27
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
        public int FIELD_7 = 7;
    }

    public interface Group28
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
    }

    public interface Group29
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
    }

    public interface Group30
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
    }

    public interface Group31
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
        public int FIELD_7 = 7;
        /**
         * Skips 8 between FIELD_7 and FIELD_8, so the twelve fields cover 1 to 13 with one gap.
         */
        public int FIELD_8 = 9;
        public int FIELD_9 = 10;
        public int FIELD_10 = 11;
        public int FIELD_11 = 12;
        public int FIELD_12 = 13;
    }

    public interface Group32
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
    }

    public interface Group33
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        /**
         * FIELD_6 holds 7 and FIELD_7 holds 6, the reverse of their order in the list.
         */
        public int FIELD_6 = 7;
        public int FIELD_7 = 6;
    }

    public interface Group34
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
    }

    public interface Group35
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
    }

    public interface Group36
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
    }

    public interface Group37
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
    }

    public interface Group38
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
    }

    public interface Group39
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
    }

    public interface Group40
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        @Deprecated
        public int FIELD_3 = 3;
        public int FIELD_4 = 4;
        @Deprecated
        public int FIELD_5 = 5;
        /**
         * Has the same value, 5, as the deprecated FIELD_5, so a value of 5 matches both and a
         * switch cannot list them as separate case labels. From here on each value is one below
         * its field number, ending with FIELD_12 at 11.
         */
        public int FIELD_6 = 5;
        public int FIELD_7 = 6;
        @Deprecated
        public int FIELD_8 = 7;
        public int FIELD_9 = 8;
        public int FIELD_10 = 9;
        public int FIELD_11 = 10;
        public int FIELD_12 = 11;
    }

    public interface Group41
    {
        /**
         * Numbering starts at 2, not 1. Deprecated FIELD_3 holds 9, out of sequence, and 16 and 17
         * are skipped before FIELD_15 at 18.
         */
        public int FIELD_1 = 2;
        public int FIELD_2 = 3;
        @Deprecated
        public int FIELD_3 = 9;
        public int FIELD_4 = 4;
        public int FIELD_5 = 5;
        public int FIELD_6 = 6;
        @Deprecated
        public int FIELD_7 = 7;
        public int FIELD_8 = 8;
        public int FIELD_9 = 10;
        public int FIELD_10 = 11;
        public int FIELD_11 = 12;
        public int FIELD_12 = 13;
        public int FIELD_13 = 14;
        public int FIELD_14 = 15;
        public int FIELD_15 = 18;
    }

    public interface Group42
    {
        public int FIELD_1 = 1;
        public int FIELD_2 = 2;
        public int FIELD_3 = 4;
        public int FIELD_4 = 5;
        public int FIELD_5 = 6;
        public int FIELD_6 = 7;
        /**
         * FIELD_7 is 22, placed among the single-digit codes, and FIELD_16 (26) comes before
         * FIELD_17 (25), so this group is neither contiguous nor sorted. Look a code up by name,
         * not by position.
         */
        public int FIELD_7 = 22;
        public int FIELD_8 = 8;
        public int FIELD_9 = 12;
        public int FIELD_10 = 15;
        public int FIELD_11 = 16;
        public int FIELD_12 = 17;
        public int FIELD_13 = 20;
        public int FIELD_14 = 21;
        public int FIELD_15 = 23;
        public int FIELD_16 = 26;
        public int FIELD_17 = 25;
        public int FIELD_18 = 27;
        public int FIELD_19 = 29;
    }

    public interface Group43
    {
        /**
         * Starts at 3 and leaves 4 unused. Like Group42, it places 22 and 23 among lower codes,
         * here at FIELD_6 and FIELD_12.
         */
        public int FIELD_1 = 3;
        public int FIELD_2 = 5;
        public int FIELD_3 = 6;
        public int FIELD_4 = 7;
        public int FIELD_5 = 8;
        public int FIELD_6 = 22;
        public int FIELD_7 = 9;
        public int FIELD_8 = 10;
        public int FIELD_9 = 11;
        public int FIELD_10 = 12;
        public int FIELD_11 = 13;
        public int FIELD_12 = 23;
    }

    /**
     * The largest string group. All 27 values are computed in one pass when Group44 first
     * initializes, so the first access to any one of them pays for all 27, and one throwing call
     * makes the whole group unusable.
     */
    public interface Group44
    {
        public String FIELD_1 = CipherFacade.keyedTransform("");
        public String FIELD_2 = CipherFacade.keyedTransform("");
        /**
         * Deprecated, yet still computed at initialization like the others, since the annotation
         * does not change the initializer.
         */
        @Deprecated
        public String FIELD_3 = CipherFacade.keyedTransform("");
        public String FIELD_4 = CipherFacade.keyedTransform("");
        public String FIELD_5 = CipherFacade.keyedTransform("");
        public String FIELD_6 = CipherFacade.keyedTransform("");
        public String FIELD_7 = CipherFacade.keyedTransform("");
        public String FIELD_8 = CipherFacade.keyedTransform("");
        public String FIELD_9 = CipherFacade.keyedTransform("");
        public String FIELD_10 = CipherFacade.keyedTransform("");
        public String FIELD_11 = CipherFacade.keyedTransform("");
        public String FIELD_12 = CipherFacade.keyedTransform("");
        public String FIELD_13 = CipherFacade.keyedTransform("");
        public String FIELD_14 = CipherFacade.keyedTransform("");
        public String FIELD_15 = CipherFacade.keyedTransform("");
        public String FIELD_16 = CipherFacade.keyedTransform("");
        public String FIELD_17 = CipherFacade.keyedTransform("");
        public String FIELD_18 = CipherFacade.keyedTransform("");
        public String FIELD_19 = CipherFacade.keyedTransform("");
        public String FIELD_20 = CipherFacade.keyedTransform("");
        public String FIELD_21 = CipherFacade.keyedTransform("");
        public String FIELD_22 = CipherFacade.keyedTransform("");
        public String FIELD_23 = CipherFacade.keyedTransform("");
        public String FIELD_24 = CipherFacade.keyedTransform("");
        public String FIELD_25 = CipherFacade.keyedTransform("");
        public String FIELD_26 = CipherFacade.keyedTransform("");
        public String FIELD_27 = CipherFacade.keyedTransform("");
    }

    /**
     * Group45 and Group46 each hold two strings and initialize independently of each other and of
     * Group44.
     */
    public interface Group45
    {
        public String FIELD_1 = CipherFacade.keyedTransform("");
        public String FIELD_2 = CipherFacade.keyedTransform("");
    }

    public interface Group46
    {
        public String FIELD_1 = CipherFacade.keyedTransform("");
        public String FIELD_2 = CipherFacade.keyedTransform("");
    }

    /**
     * Eighteen strings initialized together on first access to Group47. Each field added here adds
     * one more keyedTransform call to that initialization.
     */
    public interface Group47
    {
        public String FIELD_1 = CipherFacade.keyedTransform("");
        public String FIELD_2 = CipherFacade.keyedTransform("");
        public String FIELD_3 = CipherFacade.keyedTransform("");
        public String FIELD_4 = CipherFacade.keyedTransform("");
        public String FIELD_5 = CipherFacade.keyedTransform("");
        public String FIELD_6 = CipherFacade.keyedTransform("");
        public String FIELD_7 = CipherFacade.keyedTransform("");
        public String FIELD_8 = CipherFacade.keyedTransform("");
        public String FIELD_9 = CipherFacade.keyedTransform("");
        public String FIELD_10 = CipherFacade.keyedTransform("");
        public String FIELD_11 = CipherFacade.keyedTransform("");
        public String FIELD_12 = CipherFacade.keyedTransform("");
        public String FIELD_13 = CipherFacade.keyedTransform("");
        public String FIELD_14 = CipherFacade.keyedTransform("");
        public String FIELD_15 = CipherFacade.keyedTransform("");
        public String FIELD_16 = CipherFacade.keyedTransform("");
        public String FIELD_17 = CipherFacade.keyedTransform("");
        /**
         * Runs last in textual order. If it throws, the earlier fields of Group47 become
         * unreachable too, because the whole interface fails to initialize.
         */
        public String FIELD_18 = CipherFacade.keyedTransform("");
    }
}
