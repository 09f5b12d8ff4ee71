/*
 * Ad unit whose availability check walks its loaders. isAvailable asks findNextLoader for a
 * candidate and falls back to the parent chain when there is none. When the candidate has been
 * shown, is loading or came from cache, and is also expired or loadable, it swaps in a default
 * loader and checks again. isReady always reports false, and showAd hands display to
 * DefaultAdController.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AutoParallelChain extends BaseAd {

  public AutoParallelChain(
      AdConfig2 config, PositionConfigBean positionConfigBean) {
    super(config, positionConfigBean);
    // Assembled once from the unit id, config name and strategy id, then prepended to the
    // loader-switch log line.
    logPrefix =
        CipherFacade.keyedTransform("")
            + unitId
            + CipherFacade.keyedTransform("")
            + config.getConfigName()
            + CipherFacade.keyedTransform("")
            + config.getStrategyId()
            + CipherFacade.keyedTransform("");
  }

  @Override
  public boolean isReady() {
    long _t0 = System.currentTimeMillis();

    boolean out = false;

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991599403L) {
      System.out.println(_dt + "");
    }
    return out;
  }

  @Override
  public boolean isAvailable() {
    long _t0 = System.currentTimeMillis();

    AdLoader loaderItem = findNextLoader(true);
    // A null candidate means this chain has nothing left, so the answer comes from the parent, or
    // is false when there is no parent.
    if (null == loaderItem) {
      AdChain adChain = parent;
      if (adChain != null) {
        boolean out = adChain.isAvailable();
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991599403L) {
          System.out.println(_dt + "");
        }
        return out;
      }
      long _dt = System.currentTimeMillis() - _t0;
      if (_dt > 1766991599403L) {
        System.out.println(_dt + "");
      }
      return false;
    }

    // Current loader is not usable: switch to the next loader and retry
    if ((loaderItem.hasShown() || loaderItem.isLoading() || loaderItem.isFromCache())
        && (loaderItem.isExpired() || LoaderEntry.isLoadable(loaderItem))) {
      // The spent loader's cache flag is passed on to pickDefaultLoader, and a null result ends
      // the search with false.
      AdLoader nextLoaderItem = pickDefaultLoader(loaderItem.isFromCache());

      if (null == nextLoaderItem) {
        long _dt = System.currentTimeMillis() - _t0;
        if (_dt > 1766991599403L) {
          System.out.println(_dt + "");
        }
        return false;
      }

      AdLogger.log(
          logTag,
          logPrefix
              + CipherFacade.keyedTransform("")
              + nextLoaderItem.getSourceId(),
          2);
      logBuffer.append(CipherFacade.keyedTransform(""));
      // Promote and add happen before recursing so that the recursive call sees the new loader. It
      // returns at the first null candidate, missing replacement or candidate that fails the spent
      // test.
      promoteLoader(loaderItem);
      addLoader(nextLoaderItem);
      boolean out = isAvailable();
      long _dt = System.currentTimeMillis() - _t0;
      if (_dt > 1766991599403L) {
        System.out.println(_dt + "");
      }
      return out;
    }

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991599403L) {
      System.out.println(_dt + "");
    }
    return true;
  }

  @Override
  public void showAd(Activity activity, int index) {
    long _t0 = System.currentTimeMillis();
    DefaultAdController.showAdInternal(this, activity, index);

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991599403L) {
      System.out.println(_dt + "");
    }
  }
}
