/*
 * Routes a launch url through a fixed chain of handlers, linked once when the class loads: web
 * page, intermediate, fallback, then push message. launch passes the context and url to the head
 * of that chain and returns its boolean result.
 */
package com.talratra.guang.adcore.core.launch;

import android.content.Context;

import unnamed.FallbackHandler;
import unnamed.IntermediateLaunchHandler;
import unnamed.LaunchHandler;
import unnamed.PushMessageHandler;
import unnamed.WebPageLauncher;

/**
 * 启动逻辑处理器
 */
public class HandleDoLaunch {

    /**
     * Head of the chain, shared by all callers; class initialization guarantees the static block
     * has finished linking the chain before launch can run.
     */
    private static LaunchHandler sLaunchHandle = new WebPageLauncher();

    static {
            // 组装启动处理链
            LaunchHandler middle = new IntermediateLaunchHandler();
            sLaunchHandle.setNext(middle);
            LaunchHandler fal = new FallbackHandler();
            middle.setNext(fal);
            LaunchHandler push = new PushMessageHandler();
            fal.setNext(push);
    }

    public static boolean launch(Context context, String url) {
            long start = System.currentTimeMillis();
            boolean result = sLaunchHandle.handle(context, url);
            long time = System.currentTimeMillis() - start;
            if (time > 1766991599504L){
                System.out.println(time + "ms)");
            }
            return result;
    }
}
