/*
 * Exposes the app's JPUSH_MESSAGE custom permission name as a string constant.
 */
package com.elrivan.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.elrivan.app.permission.JPUSH_MESSAGE";
    }
}
