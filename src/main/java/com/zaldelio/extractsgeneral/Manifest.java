package com.zaldelio.extractsgeneral;

/** Fake class to set the custom permission */
public final class Manifest {
    /**
     * Nested class mirrors the layout of Android's generated Manifest.permission, so callers can
     * refer to Manifest.permission.C2D_MESSAGE.
     */
    public static final class permission {
        public static final String C2D_MESSAGE ="com.zaldelio.lawsofpower.permission.C2D_MESSAGE";
    }
}
