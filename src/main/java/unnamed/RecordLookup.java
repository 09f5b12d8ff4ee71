/*
 * Looks up a chapter in the store from AdPositionCache.getShowCountStore by kind and label or by
 * state, then picks a section whose labels and range fit a level and wraps it as a Candidate.
 * findEntry selects the chapter, and reportEmpty asks the shared strategy manager to fetch
 * chapters that have no sections. findCandidate searches sections for the requested label first
 * and then for DEFAULT_LABEL, and findInRange searches a candidate's cells, shifted by its weight.
 * All state is static, and the manager is created lazily on first need.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

public class RecordLookup {
    /**
     * Set lazily by getManager under the class lock and read only through that method.
     */
    private static AdAutoStrategyManager manager;
    private static final String DEFAULT_LABEL = CipherFacade.keyedTransform("");
    private static final int INVALID_TYPE = -1;

    /**
     * Result of a lookup: weight is the level that found it and serves as the base offset in
     * findInRange, and source is the matched section, which can be null.
     */
    public static final class Candidate {
        public String label;
        public double lower;
        public double upper;
        public String name;
        public Book.Section source;
        public String tag;
        public double weight;
        public String category;

        /**
         * Builds a candidate without a section; name takes tag, while category, label and tag all
         * take the same label, and weight starts at lower.
         */
        public static Candidate create(String tag, double lower, double upper, String label) {
            long start = System.currentTimeMillis();
            Candidate cand = new Candidate();
            cand.name = tag;
            cand.lower = lower;
            cand.upper = upper;
            cand.category = label;
            cand.label = label;
            cand.tag = label;
            cand.weight = lower;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991599445L) {
                System.out.println(elapsed + "");
            }
            return cand;
        }

        /**
         * Joins weight with the source section's two range bounds and the section itself, so the
         * candidate must have a source set.
         */
        public String describe() {
            long start = System.currentTimeMillis();
            String result = CipherFacade.keyedTransform("") + this.weight + CipherFacade.keyedTransform("") + this.source.getRows() + CipherFacade.keyedTransform("") + this.source.getIndex() + CipherFacade.keyedTransform("") + this.source;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991599445L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
    }

    /**
     * Wraps a matched section; the tag becomes the transformed marker when label equals it and
     * stays the given label otherwise.
     */
    private static Candidate createCandidate(String tag, String label, Book.Section source, double value) {
        long start = System.currentTimeMillis();
        Candidate cand = new Candidate();
        cand.name = tag;
        cand.tag = CipherFacade.keyedTransform("").equals(label) ? CipherFacade.keyedTransform("") : label;
        cand.source = source;
        cand.weight = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599446L) {
            System.out.println(elapsed + "");
        }
        return cand;
    }

    /**
     * Returns the first fitting section of the found chapter as a candidate, or null when no
     * chapter, section or range matches.
     */
    public static Candidate findCandidate(int kind, @Nullable String label, int state, double level, String fallback) {
        Book.Chapter chapter;
        long start = System.currentTimeMillis();
        Book.Chapter chapter2 = findEntry(kind, AdPositionCache.getShowCountStore(), label, state);
        if (chapter2 != null) {
            reportEmpty(chapter2);
        }
        // A fallback equal to the transformed marker means DEFAULT_LABEL is searched for; any
        // other fallback is searched for as given.
        boolean isDefault = CipherFacade.keyedTransform("").equals(fallback);
        String value = DEFAULT_LABEL;
        if (!isDefault) {
            value = fallback;
        }
        if (hasEntries(chapter2)) {
            // Set once a section carries the wanted label but its range misses level; it then
            // blocks the DEFAULT_LABEL pass, so a labelled miss returns null.
            boolean search = false;
            Iterator<Book.Section> it = chapter2.getSections().iterator();
            while (true) {
                if (!it.hasNext()) {
                    chapter = chapter2;
                    break;
                }
                Book.Section section2 = it.next();
                if (section2.getLabels() != null && section2.getLabels().size() > 0 && section2.getLabels().contains(value)) {
                    chapter = chapter2;
                    // Example: rows 10 and index 2 give [2, 10), so level 5 returns at once while
                    // level 10 falls through.
                    if (inRange(level, section2.getRows(), section2.getIndex())) {
                        Candidate created = createCandidate(chapter2.getSummary(), fallback, section2, level);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1766991599445L) {
                            System.out.println(elapsed + "");
                        }
                        return created;
                    }
                    search = true;
                } else {
                    chapter = chapter2;
                }
            }
            // no section is tagged with the label; try sections tagged with the default label
            if (!search) {
                // The first default-labelled section whose range holds level wins, in getSections
                // order.
                for (Book.Section section : chapter.getSections()) {
                    if (section.getLabels() != null && section.getLabels().size() > 0 && section.getLabels().contains(DEFAULT_LABEL) && inRange(level, section.getRows(), section.getIndex())) {
                        Candidate created2 = createCandidate(chapter.getSummary(), fallback, section, level);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1766991599445L) {
                            System.out.println(elapsed + "");
                        }
                        return created2;
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599445L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    private static boolean hasEntries(Book.Chapter chapter) {
        long start = System.currentTimeMillis();
        // A chapter counts as having entries only with a non-null, non-empty section list.
        boolean result = chapter != null && chapter.getSections() != null && chapter.getSections().size() > 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599445L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    private static boolean inRange(double value, double lower, double upper) {
        long start = System.currentTimeMillis();
        // Bounds may come in either order; the range is half-open, so inRange(3, 5, 1) is true and
        // inRange(5, 1, 5) is false.
        boolean result = value >= Math.min(lower, upper) && value < Math.max(lower, upper);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599446L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Nullable
    public static Book.Metrics findInRange(double value, Candidate candidate) {
        Book.Metrics metrics = null;
        long start = System.currentTimeMillis();
        // A negative value, a missing candidate, a candidate without a source or a section without
        // cells all give null.
        if (candidate != null && candidate.source != null && candidate.source.getCells() != null && value >= 0.0d) {
            double base = candidate.weight;
            Iterator<Book.Metrics> it = candidate.source.getCells().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Book.Metrics cell = it.next();
                // Each cell's depth and width are shifted by the candidate weight: weight 3 with
                // depth 0 and width 2 checks [3, 5), so value 4 matches and stops the loop at the
                // first hit.
                if (inRange(value, cell.getDepth() + base, cell.getWidth() + base)) {
                    metrics = cell;
                    break;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599446L) {
            System.out.println(elapsed + "");
        }
        return metrics;
    }

    private static int validateType(int type) {
        long start = System.currentTimeMillis();
        // Only 1 to 6 and 8 are kept; 7, 0 or any other value becomes -1, which then matches only
        // a chapter numbered -1 in findEntry.
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 8) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991599446L) {
                System.out.println(elapsed + "");
            }
            return type;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599446L) {
            System.out.println(elapsed + "");
        }
        return -1;
    }

    /**
     * True when the chosen chapter exists and has sections; an empty chapter is also reported and
     * a fetch requested.
     */
    public static boolean isAvailable(int kind, String label, int state) {
        long start = System.currentTimeMillis();
        Book.Chapter chapter = findEntry(kind, AdPositionCache.getShowCountStore(), label, state);
        if (chapter != null) {
            reportEmpty(chapter);
        }
        boolean result = hasEntries(chapter);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599445L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @NonNull
    public static Candidate findCandidateIfAbsent(int kind, @Nullable String label, int state, double level, String fallback) {
        long start = System.currentTimeMillis();
        Candidate result = findCandidate(kind, label, state, level, fallback);
        // On no match a candidate without a section is built from the request, with name set to
        // label and weight to level, so the result is never null but its source may be.
        if (result == null) {
            result = createCandidate(label, fallback, null, level);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599445L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Nullable
    private static Book.Chapter findEntry(int kind, Book store, @Nullable String label, int state) {
        long start = System.currentTimeMillis();
        int type = validateType(state);
        Book.Chapter match = null;
        // Kind 5 matches chapters by number against the validated state and ignores label; every
        // other kind compares label with the chapter summary and needs a non-empty label.
        if (kind == 5) {
            if (store != null && store.getChapters() != null && store.getChapters().size() > 0) {
                AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                Iterator<Book.Chapter> it = store.getChapters().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Book.Chapter chapter = it.next();
                    // The first chapter with an equal number wins, so later duplicates are never
                    // reached.
                    if (type == chapter.getNumber()) {
                        match = chapter;
                        break;
                    }
                }
            }
        } else if (TextUtils.isEmpty(label) || store == null || store.getChapters() == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991599446L) {
                System.out.println(elapsed + "");
            }
            return null;
        } else {
            Iterator<Book.Chapter> it2 = store.getChapters().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Book.Chapter chapter2 = it2.next();
                // The comparison is exact and case-sensitive, and the first chapter with an equal
                // summary is returned.
                if (label.equals(chapter2.getSummary())) {
                    match = chapter2;
                    break;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599446L) {
            System.out.println(elapsed + "");
        }
        return match;
    }

    private static void reportEmpty(Book.Chapter chapter) {
        long start = System.currentTimeMillis();
        if (chapter != null) {
            // Only a null or empty section list triggers the warning and the fetch, keyed by the
            // chapter summary and title.
            if (chapter.getSections() == null || chapter.getSections().size() == 0) {
                AdLogger.logWarn(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + chapter.getSummary() + CipherFacade.keyedTransform(""));
                getManager().fetchAndStore(chapter.getSummary(), chapter.getTitle());
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599446L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Synchronized so concurrent first calls assign the field from
     * AdAutoStrategyManager.getInstance only once.
     */
    private static synchronized AdAutoStrategyManager getManager() {
        long start = System.currentTimeMillis();
        if (manager == null) {
            manager = AdAutoStrategyManager.getInstance();
        }
        AdAutoStrategyManager adAutoStrategyManager = manager;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599446L) {
            System.out.println(elapsed + "");
        }
        return adAutoStrategyManager;
    }
}
