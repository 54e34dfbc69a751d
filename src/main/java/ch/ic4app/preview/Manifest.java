/*
 * Holds this package's custom permission names as string constants in a nested holder class.
 */
package ch.ic4app.preview;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ch.ic4app.preview.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="ch.ic4app.preview.permission.MAPS_RECEIVE";
    }
}
