package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayoutApi {
    RefreshLayoutApi resetNoMoreData();

    @NonNull
    RefreshHeaderView getRefreshHeader();

    RefreshLayoutApi setEnableRefresh(boolean enabled);

    RefreshLayoutApi setRefreshHeader(@NonNull RefreshPart refreshHeader);

    RefreshLayoutApi setRefreshFooter(@NonNull RefreshPart refreshFooter, boolean isMon);

    RefreshLayoutApi setRefreshFooterOffset(@NonNull RefreshPart refreshFooter, int xx);

    RefreshLayoutApi setHeaderMaxDragRate(int rate);

    RefreshLayoutApi setState(@NonNull RefreshState state);

    @NonNull
    RefreshContentView getRefreshContent();

    ValueAnimator animateSpinner(int spinner);

    RefreshLayoutApi setSpinnerOffset(int spinner, boolean animate);

    RefreshLayoutApi setFooterGone(@NonNull RefreshPart refreshFooter, boolean isMon);
}
