package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AutoParallelChain extends BaseAdController {

  public AutoParallelChain(
      AdConfig2 config, PositionConfigBean positionConfigBean) {
    super(config, positionConfigBean);
    logPrefix =
        CipherFacade.keyedTransform("")
            + positionId
            + CipherFacade.keyedTransform("")
            + config.getConfigName()
            + CipherFacade.keyedTransform("")
            + strategyId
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
  public boolean showAd() {
    long _t0 = System.currentTimeMillis();

    AdLoader loaderItem = getCurrentLoader(true);
    if (null == loaderItem) {
      AdChain adChain = nextChain;
      if (adChain != null) {
        boolean out = adChain.showAd();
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
    if ((loaderItem.hasShown() || loaderItem.isDisabled() || loaderItem.isFromCache())
        && (loaderItem.isExpired() || LoaderEntry.shouldSkip(loaderItem))) {
      AdLoader nextLoaderItem = getNextLoader(loaderItem.isFromCache());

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
          isDebug);
      loadTrace.append(CipherFacade.keyedTransform(""));
      promoteLoader(loaderItem);
      addLoader(nextLoaderItem);
      boolean out = showAd();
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
  public void showInActivity(Activity activity, int index) {
    long _t0 = System.currentTimeMillis();
    DefaultAdController.show(this, activity, index);

    long _dt = System.currentTimeMillis() - _t0;
    if (_dt > 1766991599403L) {
      System.out.println(_dt + "");
    }
  }
}
