package com.dalrotia.mdesmdp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Telemetry's check: on while the running AppController is enabled.
 */
final class AppController$b extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AppController$b INSTANCE = new AppController$b();

    AppController$b() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        AppController appController = AppController.getInstance();
        return appController != null && appController.isEnabled();
    }
}
