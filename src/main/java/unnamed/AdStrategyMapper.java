/*
 * Turns ad auto-strategy protobuf responses into a Book tree and flattens a Book into one
 * delimited string. fromResponse and fromFileResponse fill the Book's notes and chapters from two
 * strategy lists. Each strategy becomes a Chapter through convertStrategy (or the same mapping
 * written inline), whose tables become Sections through convertTables, whose details become
 * Metrics through convertDetails. serialize works the other way: it picks notes or chapters and
 * writes a flag, a count and each chosen chapter's summary, joined by transformed separator
 * tokens. The methods share no state and can be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyMapper {

    // 将Book转化成字符串
    public static String serialize(Book book) {
        // Wall-clock milliseconds are measured around the body, and the duration is printed only
        // when it exceeds the constant in the check below; the same pattern repeats in the other
        // methods.
        long startTimeNano = System.currentTimeMillis();
        
        ArrayList<Book.Chapter> summaries = book.getNotes();
        ArrayList<Book.Chapter> details = book.getChapters();
        StringBuilder sb = new StringBuilder();
        List<Book.Chapter> results = new ArrayList<>();
        int summariesSize = 0;
        String flag1 = "";
        // A null notes list counts as zero notes, so flag1 stays "" and no notes are added.
        if (summaries != null) {
            summariesSize = summaries.size();
        }
        // With at least one note, the notes become the result list and flag1 takes the transformed
        // value.
        if (summariesSize > 0) {
            flag1 = CipherFacade.keyedTransform("");
            results.addAll(summaries);
        }

        // This counts notes plus chapters, with a null chapter list as zero; for example, 2 notes
        // and 3 chapters give 5. It is not the size of results, which may hold only the notes.
        int detailsSize = summariesSize + (details != null ? details.size() : 0);
        String flag2 = flag1;
        // When there are no notes, flag1 is still "", so this branch runs and the chapters become
        // the result. When there are notes, it runs only if the transformed flag1 is itself empty.
        if (TextUtils.isEmpty(flag2)) {
            flag2 = CipherFacade.keyedTransform("");
            results.addAll(details);
        }

        // 格式：flag+len+sections
        sb.append(flag2).append(CipherFacade.keyedTransform(""))
                .append(results.size()).append(CipherFacade.keyedTransform(""));

        // The bracketed summary block is written only when notes plus chapters number more than
        // zero. With neither, the string holds just the flag, the separators and a count of 0.
        if (detailsSize > 0) {
            sb.append(CipherFacade.keyedTransform(""));
            for (Book.Chapter chapter : results) {
                // Only each chapter's summary is written; its number, title and sections are not
                // part of the string.
                sb.append(chapter.getSummary()).append(CipherFacade.keyedTransform(""));
            }
            sb.append(CipherFacade.keyedTransform(""));
        }

        String result = sb.toString();
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599260L) {
            System.out.println(durationMs + "");
        }
        return result;
    }

    public static Book fromResponse(AdAutoStrategyProto.AdAutoStrategyResponse adAutoStrategyResponse) {
        long startTimeNano = System.currentTimeMillis();
        
        Book book = new Book();
        
        
        // The first strategy list becomes the Book's notes with the same field mapping as
        // convertStrategy. The notes list is attached before it is filled, so it is set even when
        // the proto list is empty.
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategiesList = adAutoStrategyResponse.getAutoStrategiesList();
        if (autoStrategiesList != null) {
            ArrayList<Book.Chapter> chapter = new ArrayList<>();
            book.setNotes(chapter);
            for (AdAutoStrategyProto.AdAutoStrategy s : autoStrategiesList) {
                Book.Chapter section = new Book.Chapter();
                section.setSummary(s.getAutoStrategyId());
                section.setNumber(s.getAdPositionType());
                section.setSections(convertTables(s.getAdAutoStrategyTablesList()));
                chapter.add(section);
            }
        }
        
        // The second strategy list becomes the chapters, one Chapter per strategy, through
        // convertStrategy.
        List<AdAutoStrategyProto.AdAutoStrategy> autoV2StrategiesList = adAutoStrategyResponse.getAutoV2StrategiesList();
        if (autoV2StrategiesList != null) {
            ArrayList<Book.Chapter> chapter = new ArrayList<>();
            book.setChapters(chapter);
            for (AdAutoStrategyProto.AdAutoStrategy s : autoV2StrategiesList) {
                chapter.add(convertStrategy(s));
            }
        }

        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599260L) {
            System.out.println(durationMs + "");
        }
        return book;
    }

    /**
     * The strategy-file answer as a Book: the inline strategies as notes, the files to fetch as chapters
     * (summary = strategy id, number = ad position type, title = the file's url).
     */
    public static Book fromFileResponse(com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        Book book = new Book();
        ArrayList<Book.Chapter> notes = new ArrayList<>();
        // Unlike fromResponse, neither list is null-checked here, and notes and chapters are
        // always set. File chapters carry a url as their title but get no sections.
        for (AdAutoStrategyProto.AdAutoStrategy s : response.getAutoStrategiesList()) {
            notes.add(convertStrategy(s));
        }
        book.setNotes(notes);
        ArrayList<Book.Chapter> files = new ArrayList<>();
        for (com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyFile f : response.getAutoV2StrategyFilesList()) {
            Book.Chapter chapter = new Book.Chapter();
            chapter.setSummary(f.getAutoStrategyId());
            chapter.setNumber(f.getAdPositionType());
            chapter.setTitle(f.getUrl());
            files.add(chapter);
        }
        book.setChapters(files);
        return book;
    }

    /**
     * The strategy id becomes the summary and the ad position type becomes the number. The tables
     * become the sections, which stay null when the strategy has no tables.
     */
    public static Book.Chapter convertStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        long startTimeNano = System.currentTimeMillis();
        
        Book.Chapter section = new Book.Chapter();
        section.setSummary(strategy.getAutoStrategyId());
        section.setNumber(strategy.getAdPositionType());
        section.setSections(convertTables(strategy.getAdAutoStrategyTablesList()));
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599260L) {
            System.out.println(durationMs + "");
        }
        return section;
    }

    private static ArrayList<Book.Metrics> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> details) {
        long startTimeNano = System.currentTimeMillis();
        
        // The result is null, not an empty list, for a null or empty input, so callers must expect
        // null cells.
        ArrayList<Book.Metrics> cells = null;
        if (details != null && details.size() > 0) {
            cells = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail e : details) {
                Book.Metrics cell = new Book.Metrics();
                // The casts narrow both ecpm gap values to int, so values with a fraction or
                // outside the int range do not survive unchanged. Ordinate and probability are
                // stored without a cast.
                cell.setWidth((int) e.getEcpmGapHigh());
                cell.setDepth((int) e.getEcpmGapLow());
                cell.setHeight(e.getOrdinate());
                cell.setWeight(e.getProbability());
                cells.add(cell);
            }
        }
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599260L) {
            System.out.println(durationMs + "");
        }
        return cells;
    }

    private static ArrayList<Book.Section> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tables) {
        long startTimeNano = System.currentTimeMillis();
        
        // The result is null for a null or empty table list, which leaves a Chapter's sections
        // null.
        ArrayList<Book.Section> sections = null;
        if (tables != null && tables.size() > 0) {
            sections = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable t : tables) {
                Book.Section section = new Book.Section();
                section.setColumns(t.getAbscissa());
                // The high bid price is cast into index and the low bid price into rows; the
                // abscissa goes to columns. The platform list is stored as labels exactly as the
                // proto returns it.
                section.setIndex((int) t.getBidPriceHigh());
                section.setRows((int) t.getBidPriceLow());
                section.setCells(convertDetails(t.getAutoStrategyDetailsList()));
                section.setLabels(t.getAdPlatformsList());
                sections.add(section);
            }
        }
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599260L) {
            System.out.println(durationMs + "");
        }
        return sections;
    }
}
