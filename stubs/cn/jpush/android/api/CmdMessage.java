// Stand-in for the JPush SDK (not served by Maven): only the members this app calls; no push service is reached.
package cn.jpush.android.api;

import android.os.Bundle;

/** The result of a command (alias, tags, ...). */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;
}
