package com.selravia.zombiecrushhd01;

/**
 * Holds this app's C2D_MESSAGE permission name as a compile-time constant.
 */
public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.selravia.zombiegamenew.permission.C2D_MESSAGE";
    }
}
