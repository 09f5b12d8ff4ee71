/*
 * Records the on-screen rectangles of the rows shown in a ListView or RecyclerView in one static
 * list indexed by adapter position, so they can be looked up later. collectViewParams gathers the
 * visible children and pads the list with null placeholders for off-screen rows. It then replaces
 * the cache with one ViewParams per entry. getViewParams reads the cache and clearCachedParams
 * empties it. Because the cache is shared static state, each collect call overwrites the previous
 * result.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;
import java.util.List;

public class ViewPositionHelper {
    // 存储捕获的 View位置信息
    private static final List<ViewParams> cachedViewParams = new ArrayList<>();

    /**
     * 清空已缓存的 View 位置信息
     */
    public static void clearCachedParams() {
        if (cachedViewParams.size() > 0) {
            cachedViewParams.clear();
        }
    }

    /**
     * 获取指定位置View的缓存位置信息
     *
     * @param position view 的索引，用于区分哪个view
     * @return view 的位置信息
     */
    public static ViewParams getViewParams(int position) {
        // A position at or beyond the cache size gives null. A negative position passes this
        // check, and get then throws.
        return cachedViewParams.size() > position ? cachedViewParams.get(position) : null;
    }

    /**
     * 计算并记录 container 中显示出来的 View 的位置信息
     *
     * @param container 一个 ListView 或 RecyclerView
     * @param offset    container 的纵向偏移
     * @throws IllegalArgumentException 当参数 container 不是 ListView 或
     *                                  RecyclerView 时
     */
    public static void collectViewParams(ViewGroup container, int offset) {
        List<View> views = new ArrayList<>();

        int childCount;
        // Computed once and reused below to choose between the RecyclerView and ListView branches.
        boolean isRecyclerView = container instanceof RecyclerView;
        if (isRecyclerView) {
            RecyclerView rv = (RecyclerView) container;
            childCount = rv.getChildCount();
        } else if (container instanceof ListView) {
            ListView ev = (ListView) container;
            childCount = ev.getChildCount();
        } else {
            throw new IllegalArgumentException(
                    container.getClass().getCanonicalName() + " Must be " + RecyclerView.class + " or "
                            + ListView.class);
        }

        for (int i = 0; i < childCount; i++) {
            View v = container.getChildAt(i);
            if (v != null) {
                views.add(v);
            }
        }

        int dataCount;
        int firstVisiblePos;
        int lastVisiblePos;
        if (isRecyclerView) {
            RecyclerView rv = (RecyclerView) container;
            // The cast needs a GridLayoutManager and throws ClassCastException for any other
            // layout manager.
            GridLayoutManager layoutManager = (GridLayoutManager) rv.getLayoutManager();
            if (layoutManager == null)
                return;
            dataCount = layoutManager.getItemCount();
            firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        } else {
            ListView lv = (ListView) container;
            ListAdapter adapter = lv.getAdapter();
            if (adapter == null)
                return;
            dataCount = adapter.getCount();
            firstVisiblePos = lv.getFirstVisiblePosition();
            lastVisiblePos = lv.getLastVisiblePosition();
        }

        if (lastVisiblePos > dataCount) {
            // 修正 lastVisiblePos
            lastVisiblePos = dataCount - 1;
        }

        // After padding, a visible view's index in the list equals its adapter position.
        fillPlaceholders(views, dataCount, firstVisiblePos, lastVisiblePos);

        int size = views.size();
        // The cache is cleared only after the early returns above. A container with no adapter or
        // layout manager therefore leaves the earlier results in place.
        cachedViewParams.clear();
        for (int i = 0; i < size; i++) {
            View v = views.get(i);

            ViewParams params = new ViewParams();

            // A placeholder becomes a zero-size rectangle at 0,0.
            if (v == null) {
                params.setLeft(0);
                params.setTop(0);

                params.setWidth(0);
                params.setHeight(0);
            } else {
                int[] point = new int[2];
                v.getLocationOnScreen(point);

                params.setLeft(point[0]);
                // The top is shifted by the offset. For example, a screen y of 300 with offset 80
                // gives 220.
                params.setTop(point[1] - offset);

                params.setWidth(v.getWidth());
                params.setHeight(v.getHeight());
            }

            cachedViewParams.add(params);
        }
    }

    /*
     * For container with recycle feature such as RecyclerView, ListView to
     * insert placeholder for invisible item. So we can record all captured
     * ViewParams and its order.
     */
    private static void fillPlaceholders(List<View> views, int dataCount, int firstVisiblePos,
                                         int lastVisiblePos) {
        // Example: with dataCount 10, first 3, last 6 and four visible views, three nulls go in
        // front and 10 - 1 - 6 = 3 go at the end, giving ten entries.
        if (firstVisiblePos > 0) {
            for (int i = firstVisiblePos; i >= 1; i--) {
                views.add(0, null);
            }
        }

        if (lastVisiblePos < dataCount) {
            for (int i = dataCount - 1 - lastVisiblePos; i >= 1; i--) {
                views.add(null);
            }
        }
    }
}
