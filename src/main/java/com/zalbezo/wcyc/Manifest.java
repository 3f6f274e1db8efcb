/*
 * Holds the custom permission name string used for JPush messages.
 */
package com.zalbezo.wcyc;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zalbezo.wcyc.permission.JPUSH_MESSAGE";
    }
}
