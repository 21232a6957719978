/*
 * Serves as the application object. The constructor loads a native library, and onCreate stores
 * the running instance in a static field, sets up telemetry and build and version info,
 * initializes a shared context manager and creates the navigation handler. The static accessor,
 * the companion accessor and getNavigationHandler all depend on onCreate having run. Before that,
 * the static accessor returns null, while the companion accessor and the handler getter throw.
 */
package com.dalrotia.mdesmdp;

import appcontext.AppContextManager;

import base.BaseApplication;

import build.BuildInfo;

import config.TelemetryConfig;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.NavigationStateHandler;

import release.ReleaseInfo;

import telemetry.Telemetry;

public final class AppController extends BaseApplication {
    public static final Companion companion = new Companion();
    private static AppController instance;
    private boolean enabled;
    public NavigationStateHandler navigationHandler;

    public AppController() {
        this.enabled = true;
        // Runs at construction, so the library is loaded before onCreate; if loading fails here,
        // no instance is created.
        System.loadLibrary("native-lib");
    }

    private void initTelemetry() {
        Telemetry.initialize(new TelemetryConfig<>(AppEnabledCheck.INSTANCE, null));
    }

    private void initLibraries() {
        BuildInfo.setBuildNumber("17");
        ReleaseInfo.Companion.setVersionName("15.0");
    }

    public final void setNavigationHandler(NavigationStateHandler navigationStateHandler) {
        this.navigationHandler = navigationStateHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init steps, so code they trigger can already reach this object through
        // getInstance.
        instance = this;

        initTelemetry();
        initLibraries();

        AppContextManager.Companion.getInstance().init(getApplicationContext());

        setNavigationHandler(new NavigationStateHandler());
    }

    public static final AppController getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final NavigationStateHandler getNavigationHandler() {
        NavigationStateHandler navigationStateHandler = this.navigationHandler;
        if (navigationStateHandler != null) {
            return navigationStateHandler;
        }
        // Throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("navigationHandler");
        return null;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static final class Companion {
        private Companion() {
        }

        public final synchronized AppController getInstance() {
            AppController appController = AppController.getInstance();
            if (appController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            return appController;
        }
    }
}
