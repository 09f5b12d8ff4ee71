/*
 * Mutable record pairing an ad loader with its callbacks, position index and config item; the
 * loading flag starts false and supports compare-and-set across threads.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoaderItem {
  public AdLoader loader;
  public Book.Metrics stateCallback;
  public RecordLookup.Candidate listener;
  public int positionIndex;
  public PositionConfigBean.PositionConfigItem configItem;
  public final AtomicBoolean loading = new AtomicBoolean(false);
}
