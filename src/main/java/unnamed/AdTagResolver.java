/*
 * Tags an ad by checking whether its title contains any string from one of two static sets, and
 * checks its play URL the same way if the title gives no tag. It returns one of two fixed tag
 * strings, or null. resolveAdTag runs the lookup and calls matchesKeywordSet before
 * matchesPhraseSet for each text, so the keyword set wins when both sets would match. On first
 * use, either matcher builds both sets through initPhraseSets, which fills them from
 * CipherFacade.keyedTransform results; the sets then stay in the static fields. Every method
 * records a start time and, before each return, prints the elapsed milliseconds only when they
 * exceed a fixed threshold, which never alters what is returned.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Classifies an ad by matching its title, then its URL, against built-in string sets.
 */
public class AdTagResolver {
    /**
     * Second-priority match strings, null until initPhraseSets first runs. A target that contains
     * one of these yields secondMatchValue, but only after the keyword set has failed for that
     * same text.
     */
    private static CopyOnWriteArraySet<String> phraseSet;
    /**
     * First-priority match strings, built in the same initPhraseSets call as phraseSet. A hit here
     * returns firstMatchValue, and the phrase set is not consulted for that text.
     */
    private static CopyOnWriteArraySet<String> keywordSet;
    /**
     * Tag for a keyword-set hit, computed once when the class loads. The same instance is returned
     * whether the title or the URL produced the hit.
     */
    private static final String firstMatchValue = CipherFacade.keyedTransform("");
    /**
     * Tag for a phrase-set hit, likewise computed once when the class loads and shared by the
     * title and URL paths.
     */
    private static final String secondMatchValue = CipherFacade.keyedTransform("");

    /**
     * Returns the tag for the loader's ad, checking the title first and the URL second,
     * or null when neither matches.
     */
    public static String resolveAdTag(AdLoader adLoader) {
        // Start time for the elapsed-time check repeated before every return below. For example,
        // start 1000 and end 1003 give 3 ms, which is compared with the threshold and printed only
        // if larger; the returned tag is the same either way.
        long start = System.currentTimeMillis();

        // Without a loader or its ad info there is nothing to read, so the method returns null
        // before any logging or set building.
        if (adLoader == null || adLoader.getAdInfo() == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1766991608571L) {
                System.out.println((end - start) + "");
            }
            return null;
        }
        // The title is read outside the try block below, so an exception thrown by getAdInfo() or
        // getTitle() here goes to the caller rather than being swallowed.
        String adTitle = adLoader.getAdInfo().getTitle();
        // Logs the raw title before the emptiness test, so empty titles are logged too, and a null
        // title is appended as the text "null".
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adTitle);
        // A null or empty title skips straight to the URL check. A title that matches neither set
        // also falls through to the URL check instead of returning null.
        if(!TextUtils.isEmpty(adTitle)){
            // Any Throwable from the matchers is swallowed, including one raised while the sets
            // are being built, and control moves on to the URL check. A failure therefore never
            // reaches the caller from here; it only defers the decision to the URL or to null.
            try {
                // Keyword set first. Take the title "abc" with keyword entry "b" and phrase entry
                // "a": this branch returns firstMatchValue and the phrase set is never scanned.
                if (matchesKeywordSet(adTitle)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1766991608571L) {
                        System.out.println((end - start) + "");
                    }
                    return firstMatchValue;
                } else if (matchesPhraseSet(adTitle)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1766991608571L) {
                        System.out.println((end - start) + "");
                    }
                    return secondMatchValue;
                }
            } catch (Throwable t) {
                //do not care.
            }
        }

        // Reached when the title was empty, matched nothing or threw. The URL is read through a
        // fresh getAdInfo() call, and, like the title, this read sits outside any try.
        String playUrl = adLoader.getAdInfo().getPlayUrl();
        // Logs the URL before the emptiness test, in the same way as the title log above.
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + playUrl);
        // Same two-step test and the same two return values as for the title. The tag alone
        // therefore does not tell the caller whether the title or the URL matched.
        if(!TextUtils.isEmpty(playUrl)) {
            try {
                if (matchesKeywordSet(playUrl)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1766991608571L) {
                        System.out.println((end - start) + "");
                    }
                    return firstMatchValue;
                } else if (matchesPhraseSet(playUrl)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1766991608571L) {
                        System.out.println((end - start) + "");
                    }
                    return secondMatchValue;
                }
            } catch (Throwable t) {
                //do not care.
            }
        }
        // Neither text matched either set, or every check threw, so null is the no-tag result.
        long end = System.currentTimeMillis();
        if (end - start > 1766991608571L) {
            System.out.println((end - start) + "");
        }
        return null;
    }

    /**
     * Returns true if the target contains any entry of the keyword set.
     */
    private static boolean matchesKeywordSet(String target) {
        // Null or empty targets return false before the sets are touched, so they never trigger a
        // build.
        long start = System.currentTimeMillis();
        if(TextUtils.isEmpty(target)) {
            long end = System.currentTimeMillis();
            if (end - start > 1766991608571L) {
                System.out.println((end - start) + "");
            }
            return false;
        }
        // Lazy build on first use. initPhraseSets assigns new instances to both fields, so this
        // call also replaces whatever phraseSet held.
        if (keywordSet == null) {
            initPhraseSets();
        }
        if (keywordSet != null) {
            // Linear scan in the set's insertion order that stops at the first entry found in the
            // target. When nothing matches, every entry is tested, so the cost grows with set size
            // times target length.
            for (String str : keywordSet) {
                // Plain substring test that is case-sensitive. With entry "ab", the targets "xaby"
                // and "ab" match, but "AB" does not.
                if (target.contains(str)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1766991608571L) {
                        System.out.println((end - start) + "");
                    }
                    return true;
                }
            }
        }
        // Reached only when no entry occurs anywhere in the target.
        long end = System.currentTimeMillis();
        if (end - start > 1766991608571L) {
            System.out.println((end - start) + "");
        }
        return false;
    }

    /**
     * Returns true if the target contains any entry of the phrase set.
     */
    private static boolean matchesPhraseSet(String target) {
        // Same steps as matchesKeywordSet but over phraseSet. resolveAdTag only calls it after the
        // keyword scan has failed for the same text.
        long start = System.currentTimeMillis();
        if(TextUtils.isEmpty(target)) {
            long end = System.currentTimeMillis();
            if (end - start > 1766991608571L) {
                System.out.println((end - start) + "");
            }
            return false;
        }

        // Either matcher may be the first caller. Whichever one finds its own set null rebuilds
        // both sets.
        if (phraseSet == null) {
            initPhraseSets();
        }
        if (phraseSet != null) {
            // Same case-sensitive substring scan as the keyword matcher, stopping at the first
            // entry contained in the target.
            for (String str : phraseSet) {
                if (target.contains(str)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1766991608571L) {
                        System.out.println((end - start) + "");
                    }
                    return true;
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1766991608571L) {
            System.out.println((end - start) + "");
        }
        return false;
    }

    /**
     * init phrase and key word set.
     */
    private static void initPhraseSets() {
        // Fills both static sets from fixed transformed strings. It runs again whenever a matcher
        // finds its set null, and each run gives both fields new instances instead of adding to
        // the old ones.
        long start = System.currentTimeMillis();
        // The phrase set receives only the next two entries; every add after keywordSet is created
        // goes to the keyword set.
        phraseSet = new CopyOnWriteArraySet<String>();
        phraseSet.add(CipherFacade.keyedTransform(""));
        phraseSet.add(CipherFacade.keyedTransform(""));
        // Each entry is the output of a CipherFacade.keyedTransform call. Because this is a set,
        // add ignores a result equal to one already present, so the final size can be smaller than
        // the number of add calls.
        keywordSet = new CopyOnWriteArraySet<String>();
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        keywordSet.add(CipherFacade.keyedTransform(""));
        // Elapsed-time print as elsewhere. The method returns nothing; its whole effect is the two
        // reassigned fields that the matchers read.
        long end = System.currentTimeMillis();
        if (end - start > 1766991608571L) {
            System.out.println((end - start) + "");
        }
    }

}
