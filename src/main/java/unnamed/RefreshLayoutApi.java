/*
 * Declares a refresh layout's control operations using the SmartRefreshLayout component types.
 * These cover reading the header and content, enabling refresh, setting the state, and moving or
 * animating the spinner offset. They also cover setting the header's drag rate and attaching,
 * offsetting or hiding a footer. Nine of the twelve methods return the interface itself so calls
 * can be chained.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshContent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayoutApi {
    RefreshLayoutApi resetNoMoreData();

    @NonNull
    RefreshHeader getRefreshHeader();

    RefreshLayoutApi setEnableRefresh(boolean enabled);

    RefreshLayoutApi setRefreshHeader(@NonNull RefreshComponent refreshHeader);

    RefreshLayoutApi setRefreshFooter(@NonNull RefreshComponent refreshFooter, boolean isMon);

    RefreshLayoutApi setRefreshFooterOffset(@NonNull RefreshComponent refreshFooter, int xx);

    RefreshLayoutApi setHeaderMaxDragRate(int rate);

    RefreshLayoutApi setState(@NonNull RefreshState state);

    @NonNull
    RefreshContent getRefreshContent();

    /**
     * Returns the animator instead of the interface, so this call ends a chain.
     */
    ValueAnimator animateSpinner(int spinner);

    RefreshLayoutApi setSpinnerOffset(int spinner, boolean animate);

    RefreshLayoutApi setFooterGone(@NonNull RefreshComponent refreshFooter, boolean isMon);
}
