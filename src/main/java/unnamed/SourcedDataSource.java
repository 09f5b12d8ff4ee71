package unnamed;

import org.jetbrains.annotations.NotNull;
import com.bumptech.glide.load.DataSource;

public interface SourcedDataSource extends DataSource {

    @NotNull
    Source2 getSource();
}
