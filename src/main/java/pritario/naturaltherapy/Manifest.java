/*
 * Holds the app's custom permission name as a string constant.
 */
package pritario.naturaltherapy;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE="pritario.naturaltherapy.permission.C2D_MESSAGE";
    }
}
