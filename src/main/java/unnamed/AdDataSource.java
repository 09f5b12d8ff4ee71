package unnamed;

import org.jetbrains.annotations.Nullable;

public interface AdDataSource extends AdInfoBase {
    @Nullable
    ClassIdentifier getPrimaryAd();

    @Nullable
    Name getFallbackAd();

}
