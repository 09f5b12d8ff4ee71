/*
 * Models a book as two lists of chapters (notes and chapters), where each chapter holds sections
 * and each section holds a list of Metrics cells plus string labels. The nested classes are
 * mutable holders with value-based equals, hashCode and toString. Equality and hashing recurse
 * downward: Book compares its lists, ArrayList.equals calls Chapter.equals, Chapter compares its
 * sections, and Section compares its Metrics cells. Every method, including plain accessors, reads
 * System.currentTimeMillis on entry and, before each return, prints the elapsed milliseconds if
 * they exceed a class-specific long constant. Setters store list references as given and getters
 * return those same references, so callers share the state that equals and hashCode read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/*
 * Every method measures its own running time and prints it when it exceeds
 * a fixed threshold.
 */
public class Book
{
    public static final int MIN_DEPTH = 2;
    public static final int DEFAULT_DEPTH = 5;

    /**
     * Holds whatever list setNotes received and may be null; equals and hashCode treat null as
     * distinct from an empty list.
     */
    private ArrayList<Chapter> notes;
    private ArrayList<Chapter> chapters;

    @Override
    public boolean equals(Object o)
    {
        // Start time for the elapsed check; each of the six exits below repeats the subtraction
        // and comparison, so early returns are timed too.
        long timestamp = System.currentTimeMillis();
        if (o == this)
        {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599259L)
                System.out.println(time + "");
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without calling any
        // getter.
        if (!(o instanceof Book))
        {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599259L)
                System.out.println(time + "");
            return false;
        }
        Book other = (Book) o;
        // Asks the other object whether it accepts this one; a subclass that overrides canEqual to
        // require its own type makes equals false in both directions, which keeps equality
        // symmetric.
        if (!other.canEqual(this))
        {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599259L)
                System.out.println(time + "");
            return false;
        }
        ArrayList<Chapter> thisNotes = getNotes();
        ArrayList<Chapter> otherNotes = other.getNotes();
        // Null-safe comparison: two null lists match, one null fails, and otherwise
        // ArrayList.equals compares elements pairwise in order, calling Chapter.equals on each
        // pair.
        if (thisNotes == null ? otherNotes != null : !thisNotes.equals(otherNotes))
        {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599259L)
                System.out.println(time + "");
            return false;
        }
        ArrayList<Chapter> thisChapters = getChapters();
        ArrayList<Chapter> otherChapters = other.getChapters();
        // Same null-safe rule for chapters, reached only after the notes match; hashCode folds the
        // two lists in this same order.
        if (thisChapters == null ? otherChapters != null : !thisChapters.equals(otherChapters))
        {
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599259L)
                System.out.println(time + "");
            return false;
        }
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991599259L)
            System.out.println(time + "");
        return true;
    }

    @Override
    public int hashCode()
    {
        long timestamp = System.currentTimeMillis();
        ArrayList<Chapter> thisNotes = getNotes();
        // Folds notes first: a null list counts as 43, while an empty list, whose List hashCode is
        // 1, gives 1 + 59 = 60, so null and empty notes hash differently, as equals requires.
        int result = (thisNotes == null ? 43 : thisNotes.hashCode()) + 59;
        ArrayList<Chapter> thisChapters = getChapters();
        // Worked example with both lists null: result is 43 + 59 = 102, then 102 * 59 + 43 = 6061.
        // Large list hashes wrap silently on int overflow.
        int hash = result * 59 + (thisChapters != null ? thisChapters.hashCode() : 43);
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991599259L)
            System.out.println(time + "");
        return hash;
    }

    /**
     * Returns a string representation of this book.
     *
     * @return the string representation
     */
    @Override
    public String toString()
    {
        long timestamp = System.currentTimeMillis();
        // Builds the text from fragments returned by CipherFacade.decode, interleaved with the two
        // lists; ArrayList.toString renders each Chapter through its own toString, and a null list
        // appears as the word null.
        String result = CipherFacade.decode("")
                + getNotes() + CipherFacade.decode("")
                + getChapters() + CipherFacade.decode("");

        // The measured time covers the decode calls and the rendering of every nested Chapter,
        // Section and Metrics reached through the lists.
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991599259L)
            System.out.println(time + "");
        return result;
    }

    /**
     * Called by equals on the other object; it returns false for null and for any non-Book, and it
     * is public so subclasses can narrow it.
     */
    public boolean canEqual(Object o)
    {
        long timestamp = System.currentTimeMillis();
        boolean result = o instanceof Book;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991599259L)
            System.out.println(time + "");
        return result;
    }

    /**
     * Replaces notes
     *
     * @param notes some ArrayList notes
     */
    public void setNotes(ArrayList<Chapter> notes)
    {long timestamp = System.currentTimeMillis();
        // Stores the reference itself, so later changes to the caller's list show up in this
        // book's equals, hashCode and toString.
        this.notes = notes;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991599259L)
            System.out.println(time + "");
    }

    /**
     * Returns the stored list without copying, so callers can change the chapters in place; do
     * that before the book is used as a hash key, because its hash changes with the list.
     */
    public ArrayList<Chapter> getChapters()
    {
        long timestamp = System.currentTimeMillis();
        ArrayList<Chapter> result = chapters;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991599259L)
            System.out.println(time + "");
        return result;
    }

    /**
     * Returns the live notes list, with the same sharing as getChapters.
     */
    public ArrayList<Chapter> getNotes()
    {
        long timestamp = System.currentTimeMillis();
        ArrayList<Chapter> result = notes;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991599259L)
            System.out.println(time + "");
        return result;
    }

    /**
     * Replaces chapters
     *
     * @param chapters some ArrayList chapters
     */
    public void setChapters(ArrayList<Chapter> chapters)
    {long timestamp = System.currentTimeMillis();
        // Stores the reference as given, the same way setNotes does; null is accepted and kept.
        this.chapters = chapters;
        long time = System.currentTimeMillis() - timestamp;
        if (time > 1766991599259L)
            System.out.println(time + "");
    }

    /**
     * Final holder for one chapter; because it cannot be subclassed, equals relies on instanceof
     * alone and has no canEqual step.
     */
    public static final class Chapter
    {
        /**
         * Defaults to 0 until setNumber is called; equals compares it first, before any list or
         * string.
         */
        private int number;
        private String title;
        private String summary;
        /**
         * Each Section in this list is compared and hashed through Section.equals and
         * Section.hashCode.
         */
        private ArrayList<Section> sections;

        @Override
        public boolean equals(Object o)
        {
            // Each of the six return paths repeats the elapsed-time check against the constant
            // used throughout Chapter.
            long timestamp = System.currentTimeMillis();
            if (o == this)
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return true;
            }
            if (!(o instanceof Chapter))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            Chapter other = (Chapter) o;
            // A primitive comparison; a different number returns false before the sections list or
            // the strings are read.
            if (getNumber() != other.getNumber())
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            ArrayList<Section> thisSections = getSections();
            ArrayList<Section> otherSections = other.getSections();
            // Sections are compared before title and summary; a null list equals only another null
            // list, and ArrayList.equals calls Section.equals for each pair.
            if (thisSections == null ? otherSections != null : !thisSections.equals(otherSections))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            String thisTitle = getTitle();
            String otherTitle = other.getTitle();
            if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            String thisSummary = getSummary();
            String otherSummary = other.getSummary();
            // Summary is the last field checked; this order matches the order hashCode folds the
            // fields in, but not the order toString prints them in.
            if (thisSummary == null ? otherSummary != null : !thisSummary.equals(otherSummary))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return true;
        }

        @Override
        public int hashCode()
        {
            long timestamp = System.currentTimeMillis();
            // The hash seed is number + 59, so number 1 gives 60.
            int result = getNumber() + 59;
            ArrayList<Section> thisSections = getSections();
            int withSections = result * 59 + (thisSections == null ? 43 : thisSections.hashCode());
            String thisTitle = getTitle();
            int withTitle = withSections * 59 + (thisTitle == null ? 43 : thisTitle.hashCode());
            String thisSummary = getSummary();
            // Worked example with number 1 and every other field null: 60 * 59 + 43 = 3583, then
            // 3583 * 59 + 43 = 211440, then 211440 * 59 + 43 = 12475003. Each null field
            // contributes 43.
            int hash = withTitle * 59 + (thisSummary != null ? thisSummary.hashCode() : 43);
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return hash;
        }

        /**
         * Returns a string representation of this chapter.
         *
         * @return the string representation
         */
        @Override
        public String toString()
        {
            long timestamp = System.currentTimeMillis();
            // Prints sections, title, number and summary in that order between decoded fragments;
            // nested Section and Metrics values are expanded through their own toString.
            String result = CipherFacade.decode("")
                    + getSections() + CipherFacade.decode("")
                    + getTitle() + CipherFacade.decode("")
                    + getNumber() + CipherFacade.decode("") + getSummary()
                    + CipherFacade.decode("");

            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Returns the live list, so edits through it change this chapter's equality and hash.
         */
        public ArrayList<Section> getSections()
        {
            long timestamp = System.currentTimeMillis();
            ArrayList<Section> result = sections;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Stores the value with no range check; any int, negative ones included, is accepted.
         */
        public void setNumber(int number)
        {
            long timestamp = System.currentTimeMillis();
            this.number = number;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
        }

        public String getSummary()
        {
            long timestamp = System.currentTimeMillis();
            String result = summary;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Null is accepted; equals treats two null summaries as equal, and hashCode maps null to
         * 43.
         */
        public void setSummary(String summary)
        {
            long timestamp = System.currentTimeMillis();
            this.summary = summary;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
        }

        public String getTitle()
        {
            long timestamp = System.currentTimeMillis();
            String result = title;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Stores the title as given; null is accepted and handled like a null summary in equals
         * and hashCode.
         */
        public void setTitle(String title)
        {
            long timestamp = System.currentTimeMillis();
            this.title = title;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
        }

        public int getNumber()
        {
            long timestamp = System.currentTimeMillis();
            int result = number;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Stores the reference without copying, so the caller and this chapter share one list.
         */
        public void setSections(ArrayList<Section> sections)
        {
            long timestamp = System.currentTimeMillis();
            this.sections = sections;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
        }
    }

    /**
     * Final holder for three ints (rows, columns, index), a list of Metrics cells and a list of
     * labels; nothing here ties the number of cells to rows or columns.
     */
    public static final class Section
    {
        /**
         * All three default to 0; equals compares them in declaration order before it looks at
         * either list.
         */
        private int rows, columns, index;
        private ArrayList<Metrics> cells;
        /**
         * Declared as List rather than ArrayList, so any List implementation is accepted; equals
         * still works across implementations because List.equals compares elements in order.
         */
        private List<String> labels;

        @Override
        public boolean equals(Object o)
        {
            // Seven return paths, each timed against the constant used throughout Section.
            long timestamp = System.currentTimeMillis();
            if (o == this)
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599257L)
                    System.out.println(time + "");
                return true;
            }
            if (!(o instanceof Section))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599257L)
                    System.out.println(time + "");
                return false;
            }
            Section other = (Section) o;
            // Rows, columns and index are compared as ints first, so unequal sections are rejected
            // before the cell list is walked.
            if (getRows() != other.getRows())
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599257L)
                    System.out.println(time + "");
                return false;
            }
            if (getColumns() != other.getColumns())
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599257L)
                    System.out.println(time + "");
                return false;
            }
            if (getIndex() != other.getIndex())
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599257L)
                    System.out.println(time + "");
                return false;
            }
            ArrayList<Metrics> thisCells = getCells();
            ArrayList<Metrics> otherCells = other.getCells();
            // Cells are compared through Metrics.equals, which includes its canEqual step, so a
            // Metrics subclass that narrows canEqual can make otherwise matching cell lists
            // unequal.
            if (thisCells == null ? otherCells != null : !thisCells.equals(otherCells))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599257L)
                    System.out.println(time + "");
                return false;
            }
            List<String> thisLabels = getLabels();
            List<String> otherLabels = other.getLabels();
            // Labels are compared with String.equals in list order; null equals only null.
            if (thisLabels == null ? otherLabels != null : !thisLabels.equals(otherLabels))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599257L)
                    System.out.println(time + "");
                return false;
            }
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
            return true;
        }

        @Override
        public int hashCode()
        {
            long timestamp = System.currentTimeMillis();
            // Worked example for rows 2, columns 3, index 0: (2 + 59) * 59 + 3 = 3602, then 3602 *
            // 59 + 0 = 212518.
            int result = ((getRows() + 59) * 59 + getColumns()) * 59
                    + getIndex();
            ArrayList<Metrics> thisCells = getCells();
            int withCells = result * 59 + (thisCells == null ? 43 : thisCells.hashCode());
            List<String> thisLabels = getLabels();
            // Continuing with null cells and labels: 212518 * 59 + 43 = 12538605, then 12538605 *
            // 59 + 43 = 739777738, still below Integer.MAX_VALUE; larger inputs wrap silently.
            int hash = withCells * 59 + (thisLabels != null ? thisLabels.hashCode() : 43);
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
            return hash;
        }

        /**
         * Returns a string representation of this section.
         *
         * @return the string representation
         */
        @Override
        public String toString()
        {
            long timestamp = System.currentTimeMillis();
            // Prints rows, columns, index, cells and labels in that order; each Metrics cell is
            // rendered by Metrics.toString.
            String result = CipherFacade.decode("")
                    + getRows() + CipherFacade.decode("")
                    + getColumns() + CipherFacade.decode("")
                    + getIndex()
                    + CipherFacade.decode("")
                    + getCells() + CipherFacade.decode("")
                    + getLabels() + CipherFacade.decode("");

            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
            return result;
        }

        public int getRows()
        {
            long timestamp = System.currentTimeMillis();
            int result = rows;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Stores any int without validation; equals and hashCode use the value as given.
         */
        public void setRows(int rows)
        {
            long timestamp = System.currentTimeMillis();
            this.rows = rows;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
        }

        public int getColumns()
        {
            long timestamp = System.currentTimeMillis();
            int result = columns;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Stores the given list reference; a null list is kept and hashes as 43.
         */
        public void setCells(ArrayList<Metrics> cells)
        {
            long timestamp = System.currentTimeMillis();
            this.cells = cells;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
        }

        public void setIndex(int index)
        {
            long timestamp = System.currentTimeMillis();
            this.index = index;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
        }

        public ArrayList<Metrics> getCells()
        {
            long timestamp = System.currentTimeMillis();
            ArrayList<Metrics> result = cells;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
            return result;
        }

        public void setColumns(int columns)
        {
            long timestamp = System.currentTimeMillis();
            this.columns = columns;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
        }

        /**
         * Accepts any List and keeps the reference as is, so later changes made by the caller show
         * up in this section.
         */
        public void setLabels(List<String> labels)
        {
            long timestamp = System.currentTimeMillis();
            this.labels = labels;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
        }

        public List<String> getLabels()
        {
            long timestamp = System.currentTimeMillis();
            List<String> result = labels;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
            return result;
        }

        public int getIndex()
        {
            long timestamp = System.currentTimeMillis();
            int result = index;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599257L)
                System.out.println(time + "");
            return result;
        }
    }

    /**
     * Holder for three ints and a double; unlike the other nested classes it is not final, so
     * equals uses canEqual to stay symmetric when subclasses are involved.
     */
    public static class Metrics
    {
        private int width;
        private int height;
        private int depth;
        /**
         * Compared with Double.compare and hashed from its bit pattern, so NaN equals NaN while
         * 0.0 and -0.0 are unequal.
         */
        private double weight;

        @Override
        public boolean equals(Object o)
        {
            long timestamp = System.currentTimeMillis();
            if (o == this)
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return true;
            }
            if (!(o instanceof Metrics))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            Metrics other = (Metrics) o;
            // The other side's canEqual must accept this object; a subclass that overrides
            // canEqual can refuse a plain Metrics.
            if (!other.canEqual(this))
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            if (getWidth() != other.getWidth())
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            if (getHeight()
                    != other.getHeight())
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            // Double.compare is used instead of != so that NaN weights compare equal and signed
            // zeros differ, which matches the doubleToLongBits hashing below.
            if (Double.compare(getWeight(),
                    other.getWeight()) != 0)
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            // Depth is checked last; hashCode also folds it last.
            if (getDepth() != other.getDepth())
            {
                long time = System.currentTimeMillis() - timestamp;
                if (time > 1766991599258L)
                    System.out.println(time + "");
                return false;
            }
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return true;
        }

        @Override
        public int hashCode()
        {
            long timestamp = System.currentTimeMillis();
            int result = (getWidth() + 59) * 59 + getHeight();
            // Raw IEEE bits of the weight; 0.0 gives 0 while -0.0 sets the sign bit, so the two
            // hash differently, as equals requires.
            long weightBits = Double.doubleToLongBits(getWeight());
            // XOR of the high and low 32 bits folds the long into an int, the same fold
            // Double.hashCode uses. Example with width 1, height 2, weight 0.0, depth 3: (1 + 59)
            // * 59 + 2 = 3542, 3542 * 59 + 0 = 208978, 208978 * 59 + 3 = 12329705.
            int hash = (result * 59 + (int) (weightBits ^ weightBits >>> 32)) * 59 + getDepth();
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return hash;
        }

        @Override
        public String toString()
        {
            long timestamp = System.currentTimeMillis();
            // Prints width, height, weight and depth, the same order equals uses; the double is
            // appended in Java's default text form for doubles.
            String result = CipherFacade.decode("")
                    + getWidth() + CipherFacade.decode("")
                    + getHeight() + CipherFacade.decode("")
                    + getWeight() + CipherFacade.decode("")
                    + getDepth() + CipherFacade.decode("");
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Public so subclasses can override it; returns false for null.
         */
        public boolean canEqual(Object o)
        {
            long timestamp = System.currentTimeMillis();
            boolean result = o instanceof Metrics;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Setters store values directly with no validation, so negative sizes are kept as given.
         */
        public void setWidth(int width)
        {
            long timestamp = System.currentTimeMillis();
            this.width = width;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
        }

        public int getDepth()
        {
            long timestamp = System.currentTimeMillis();
            int result = depth;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        public void setDepth(int depth)
        {
            long timestamp = System.currentTimeMillis();
            this.depth = depth;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
        }

        public int getHeight()
        {
            long timestamp = System.currentTimeMillis();
            int result = height;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        /**
         * Any double is stored, including NaN and infinities; see equals for how NaN compares.
         */
        public void setWeight(double weight)
        {
            long timestamp = System.currentTimeMillis();
            this.weight = weight;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
        }

        public void setHeight(int height)
        {
            long timestamp = System.currentTimeMillis();
            this.height = height;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
        }

        public int getWidth()
        {
            long timestamp = System.currentTimeMillis();
            int result = width;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }

        public double getWeight()
        {
            long timestamp = System.currentTimeMillis();
            double result = weight;
            long time = System.currentTimeMillis() - timestamp;
            if (time > 1766991599258L)
                System.out.println(time + "");
            return result;
        }
    }

}
