package com.dalrotia.mdesmdp;

import kotlin.jvm.functions.Function0;

/**
 * Telemetry's check: on while the running AppController is enabled.
 */
final class AppEnabledCheck implements Function0<Boolean> {
    public static final AppEnabledCheck INSTANCE = new AppEnabledCheck();

    @Override
    public Boolean invoke() {
        AppController appController = AppController.getInstance();
        // Off while no AppController exists, so nothing is recorded before startup.
        return appController != null && appController.isEnabled();
    }
}
