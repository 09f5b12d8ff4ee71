/*
 * Attaches AndroidX lifecycle observers to an Activity, picking a binder by the kind of activity.
 * A FragmentActivity already owns a Lifecycle, so its binder forwards calls straight to it; any
 * other Activity gets a headless fragment, found or added under a fixed tag, whose Lifecycle hosts
 * the observers. attachObserver returns the binder it used, and callers pass that same binder and
 * observer to detachObserver to remove it.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {

    /**
     * Returns the binder so the caller can detach through the same route later; the observer is
     * already added when this returns.
     */
    public static ObserverBinder attachObserver(Activity activity, androidx.lifecycle.LifecycleObserver observer) {
        long ts = System.currentTimeMillis();
        ObserverBinder binder;
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            binder = new FragmentActivityObserverBinder((androidx.fragment.app.FragmentActivity) activity);
        } else {
            binder = new ActivityObserverBinder(activity);
        }
        binder.addObserver2(observer);
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599381L) {
            System.out.println(cost + "");
        }
        return binder;
    }

    /**
     * A null binder is ignored, so detaching before any attach does nothing.
     */
    public static void detachObserver(ObserverBinder binder, androidx.lifecycle.LifecycleObserver observer) {
        long ts = System.currentTimeMillis();
        if (binder != null) {
            binder.removeObserver2(observer);
        }
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599381L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Uses the activity's own Lifecycle; unlike ActivityObserverBinder, it does not call
     * bindLifecycle on AutoUnregisterLifeObserver instances.
     */
    public static final class FragmentActivityObserverBinder implements ObserverBinder {

        private final FragmentActivity activity;

        public FragmentActivityObserverBinder(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void removeObserver2(androidx.lifecycle.LifecycleObserver observer) {
            long ts = System.currentTimeMillis();
            activity.getLifecycle().removeObserver(observer);
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1766991599380L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void addObserver2(androidx.lifecycle.LifecycleObserver observer) {
            long ts = System.currentTimeMillis();
            activity.getLifecycle().addObserver(observer);
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1766991599380L) {
                System.out.println(cost + "");
            }
        }
    }

    public static final class ActivityObserverBinder implements ObserverBinder {

        /**
         * Both methods use this one tag, so remove finds the same fragment that add created.
         */
        private static final String fragmentTag = CipherFacade.keyedTransform("");
        private final Activity activity;

        public ActivityObserverBinder(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void removeObserver2(androidx.lifecycle.LifecycleObserver observer) {
            long ts = System.currentTimeMillis();
            // If no fragment was ever added under the tag, there is nothing to remove from and the
            // call does nothing.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentTag);
            // The fragment under the tag is cast to LifecycleOwner, so anything else stored under
            // that tag would throw ClassCastException.
            if (fragment != null) {
                ((androidx.lifecycle.LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
            }
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1766991599381L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void addObserver2(androidx.lifecycle.LifecycleObserver observer) {
            long ts = System.currentTimeMillis();
            // The transaction is begun up front but only committed when a new fragment has to be
            // added.
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentTag);
            // Reusing a fragment found by tag keeps one lifecycle fragment per activity across
            // calls.
            if (fragment == null) {
                // plain Activities get a headless fragment that carries the lifecycle
                fragment = new LifecycleFragment();
                transaction.add(fragment, fragmentTag);
                // commitAllowingStateLoss lets the add go through even after the activity state
                // has been saved, where commit would throw.
                transaction.commitAllowingStateLoss();
            }
            androidx.lifecycle.Lifecycle lifecycle = ((androidx.lifecycle.LifecycleOwner) fragment).getLifecycle();
            // Binding comes before addObserver because LifecycleRegistry dispatches catch-up
            // events to a new observer inside addObserver, so the observer already holds its
            // lifecycle when those first callbacks arrive.
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).bindLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1766991599381L) {
                System.out.println(cost + "");
            }
        }
    }

    public interface ObserverBinder {

        void removeObserver2(androidx.lifecycle.LifecycleObserver observer);

        void addObserver2(androidx.lifecycle.LifecycleObserver observer);
    }
}
