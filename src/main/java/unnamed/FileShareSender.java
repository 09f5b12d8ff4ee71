/*
 * Declares one operation that hands a context, a list of URIs and a callback to an implementation.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public interface FileShareSender {
    void shareUris(Context context, ArrayList<Uri> list, AdCallback adCallback);
}
