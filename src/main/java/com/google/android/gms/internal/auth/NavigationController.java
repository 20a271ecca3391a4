package com.google.android.gms.internal.auth;

import android.app.Application;

/**
 * Holds the application for the input-layout setting (IS_VERTICAL) and gives that setting's
 * default while the user has not chosen a layout yet.
 */
public final class NavigationController {
    public final Application application;

    public NavigationController(Application application) {
        this.application = application;
    }

    /**
     * The vertical input form (with dictation) is the default layout.
     */
    public final boolean isVerticalByDefault() {
        // This is a constant: the answer depends neither on the held application nor on any stored
        // value.
        return true;
    }
}
