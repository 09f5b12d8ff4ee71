/*
 * Extends ServiceBase with a report method for event tracking that takes a context, a channel name
 * and a JSON property object.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 埋点上报实现类
 */
public class EventReporter3 extends ServiceBase {

    public void report(Context context, String channel, JSONObject property) {
        long t1_ms=System.currentTimeMillis();
        long t2_ms=System.currentTimeMillis();
        if((t2_ms-t1_ms)>1766991600062L){
            System.out.println((t2_ms-t1_ms)+"ms)");
        }
    }
}
