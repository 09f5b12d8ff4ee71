/*
 * Registers a TypeInfo that pairs KuaishouAdSource with KuaishouAdLoaderFactory during
 * androidx.startup initialization. create forwards to initialize, which obtains the TypeInfo from
 * createConfig, registers it through AdSourceManager.registerSourceInfo and returns Boolean true.
 * dependencies is empty, so this initializer needs no other one to run first.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceManager;
import unnamed.CipherFacade;
import unnamed.KuaishouAdLoaderFactory;
import unnamed.KuaishouAdSource;
import unnamed.TypeInfo;

public class KuaishouSourceInitializer implements Initializer {

    /**
     * Returns a newly built TypeInfo; label and description are taken from
     * CipherFacade.keyedTransform, and index is a fixed value copied unchanged.
     */
    private TypeInfo createConfig() {
            long start = System.currentTimeMillis();
            TypeInfo typeInfo = new TypeInfo();
            typeInfo.label = CipherFacade.keyedTransform("");
            typeInfo.type = KuaishouAdSource.class;
            typeInfo.valueType = KuaishouAdLoaderFactory.class;
            typeInfo.index = 30930;
            typeInfo.description = CipherFacade.keyedTransform("");
            long time = System.currentTimeMillis() - start;
            if (time > 1766991603794L){
                System.out.println(time + "");
            }
            return typeInfo;
    }

    /**
     * Invoked by androidx.startup; it passes back initialize's Boolean, which is true once
     * registration has returned without throwing.
     */
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
            long start = System.currentTimeMillis();
            Boolean result = initialize(context);
            long time = System.currentTimeMillis() - start;
            if (time > 1766991603794L){
                System.out.println(time + "");
            }
            return result;
    }

    /**
     * Declares no prerequisites, so the startup library imposes no ordering on this initializer.
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
            long start = System.currentTimeMillis();
            List<Class<? extends Initializer<?>>> result = Collections.emptyList();
            long time = System.currentTimeMillis() - start;
            if (time > 1766991603794L){
                System.out.println(time + "");
            }
            return result;
    }

    @NonNull
    public Boolean initialize(@NonNull Context context) {
            long start = System.currentTimeMillis();
            AdSourceManager.registerSourceInfo(createConfig());
            Boolean result = true;
            long time = System.currentTimeMillis() - start;
            if (time > 1766991603794L){
                System.out.println(time + "");
            }
            return result;
    }
}
