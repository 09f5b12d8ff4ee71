package zzstubs;

import android.app.Activity;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class StubsSmokeTest {
    static class P extends CenterPopupView {
        int created, shown, dismissed;
        P(Activity a) { super(a); }
        @Override protected void onCreate() { created++; }
        @Override protected void onShow() { shown++; }
        @Override protected void onDismiss() { dismissed++; }
    }

    @Test
    public void popupAndRefresh() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        P p = new P(a);
        new XPopup.Builder(a).dismissOnBackPressed(true).asCustom(p).show();
        assertTrue(p.isShow());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(p.isDismiss());
        p.show();
        assertEquals(1, p.created); assertEquals(2, p.shown); assertEquals(1, p.dismissed);
        LoadingPopupView l = new XPopup.Builder(a).asLoading("t");
        l.show();
        assertTrue(l.isShow());
        com.scwang.smartrefresh.layout.SmartRefreshLayout s = new com.scwang.smartrefresh.layout.SmartRefreshLayout(a);
        s.addView(new TextView(a));
        s.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(a));
        s.finishRefresh();
        com.drake.brv.PageRefreshLayout pr = new com.drake.brv.PageRefreshLayout(a);
        assertEquals(1, pr.getIndex());
        androidx.recyclerview.widget.RecyclerView rv = new androidx.recyclerview.widget.RecyclerView(a);
        a.setContentView(rv);
        com.drake.brv.BindingAdapter ad = new com.drake.brv.BindingAdapter();
        ad.getTypePool().put(String.class, android.R.layout.simple_list_item_1);
        final int[] bound = {0};
        ad.onBind(h -> { ((TextView) h.itemView).setText((String) h.getModel()); bound[0]++; return kotlin.Unit.INSTANCE; });
        rv.setLayoutManager(new com.drake.brv.layoutmanager.HoverLinearLayoutManager(a));
        rv.setAdapter(ad);
        ad.setModels(java.util.Arrays.asList("a", "b", "c"));
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 800);
        assertEquals(3, bound[0]);
        final int[] err = {0};
        com.kwad.sdk.api.KsAdSDK.getLoadManager().loadDrawAd(new com.kwad.sdk.api.KsScene.Builder(1).build(), new com.kwad.sdk.api.KsLoadManager.DrawAdListener() {
            public void onError(int c, String m) { err[0] = c; }
            public void onDrawAdLoad(java.util.List<com.kwad.sdk.api.KsDrawAd> l) { }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(40003, err[0]);
    }
}
