/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package jalmebex.nepaliseries;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jalmebex.nepaliseries.permission.C2D_MESSAGE";
    }
}
