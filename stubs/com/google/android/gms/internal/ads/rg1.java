// Stand-in for the consent SDK's provider of the running Application.
package com.google.android.gms.internal.ads;

import android.app.Application;

import app.state.InstanceProvider;

public final class rg1 implements InstanceProvider {
    public final Application application;

    public rg1(Application application) {
        this.application = application;
    }

    @Override
    public final Application get() {
        return this.application;
    }
}
