package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

public abstract class g_2 implements e_2 {
    /**
     * Concurrent map, so entries can be added and read from different threads without outside
     * locking.
     */
    public final ConcurrentHashMap b = new ConcurrentHashMap<>();

    public final c_2 d;
    public e.c_2 a;
    public qa.a_2 c;

    public g_2(c_2 config) {
        d = config;
    }

}
