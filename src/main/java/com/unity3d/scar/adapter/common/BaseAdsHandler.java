/*
 * Abstract ad handler base that holds the adapter config given at construction, a thread-safe map,
 * and assignable loaded-handler and signals-collector fields.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAdsHandler implements AdsHandler {
    public final ConcurrentHashMap b = new ConcurrentHashMap<>();

    public final AdapterConfig config;
    public e.AdsLoadedHandler loadedHandler;
    public qa.SignalsCollector signalsCollector;

    public BaseAdsHandler(AdapterConfig config) {
        this.config = config;
    }

}
