/*
 * Holds one statistics record. Id, type and channel are fixed at construction. First-day flag, sex
 * and category start empty and are set later. toMap flattens these six into ordered string pairs
 * for sending. The wallpaper and position only ride along when the object travels as an EventBus
 * event, and are not in the map.
 */
package unnamed;

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics record sent with EventSender: the item id, the action type and the channel,
 * plus who the user is (first day, sex) and the category. As an EventBus event it also names the
 * wallpaper and position to play.
 */
public class EventData {
    private final String id;
    private final String type;
    private final String channel;
    /**
     * The three optional strings start as "" and their setters turn null into "", so toMap never
     * puts null for them; id, type and channel go in exactly as given.
     */
    private String firstDayFlag = "";
    private String userSex = "";
    private String categoryCode = "";
    private WallPaperBean wallpaper;
    private int position;

    public EventData(String id, String type, String channel) {
        this.id = id;
        this.type = type;
        this.channel = channel;
    }

    public String getId() { return id; }

    public String getType() { return type; }

    public String getChannel() { return channel; }

    public String getFirstDayFlag() { return firstDayFlag; }

    public void setFirstDayFlag(String flag) { firstDayFlag = flag == null ? "" : flag; }

    /**
     * Same as setFirstDayFlag under a second name; setSex and setCategory below do the same for
     * their fields.
     */
    public void setFirstDay(String flag) { setFirstDayFlag(flag); }

    public String getUserSex() { return userSex; }

    public void setUserSex(String sex) { userSex = sex == null ? "" : sex; }

    public void setSex(String sex) { setUserSex(sex); }

    public String getCategoryCode() { return categoryCode; }

    public void setCategoryCode(String code) { categoryCode = code == null ? "" : code; }

    public void setCategory(String code) { setCategoryCode(code); }

    public WallPaperBean getWallpaper() { return wallpaper; }

    public void setWallpaper(WallPaperBean wallpaper) { this.wallpaper = wallpaper; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    public Map<String, String> toMap() {
        // LinkedHashMap keeps insertion order, so the map prints as id, type, channel, firstDay,
        // sex, category.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("channel", channel);
        map.put("firstDay", firstDayFlag);
        map.put("sex", userSex);
        map.put("category", categoryCode);
        return map;
    }
}
