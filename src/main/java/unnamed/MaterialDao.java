package unnamed;

import com.talratra.guang.adcore.ad.material.repo.db.MaterialInfo;

import java.util.List;

/** Access to the stored ad materials (MaterialDaoImpl implements it over Room). */
public interface MaterialDao {
    int countMatching(String requestId);

    List<MaterialInfo> findMatching(String requestId);

    int countByKey(String id);

    List<MaterialInfo> findByDayInYear(int dayInYear);

    void insert(MaterialInfo info);

    void insertAll(List<MaterialInfo> infos);

    List<MaterialInfo> getAll();

    int deleteById(int targetId);

    /** The materials stored on the given day of the year. */
    default List<MaterialInfo> queryByDay(int day) {
        return findByDayInYear(day);
    }

    /** Deletes the materials not stored on the given day of the year; answers how many were deleted. */
    default int deleteExpired(int day) {
        int deleted = 0;
        List<MaterialInfo> all = getAll();
        if (all != null) {
            for (MaterialInfo info : all) {
                if (info.insertDayInYear != day) {
                    deleted += deleteById(info.id);
                }
            }
        }
        return deleted;
    }
}
