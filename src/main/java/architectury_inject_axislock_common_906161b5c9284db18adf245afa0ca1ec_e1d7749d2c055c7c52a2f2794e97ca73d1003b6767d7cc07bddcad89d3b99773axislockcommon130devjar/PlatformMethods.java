/*
 * Supplies the current target name: getCurrentTarget takes no input and always returns the fixed
 * string "fabric".
 */
package architectury_inject_axislock_common_906161b5c9284db18adf245afa0ca1ec_e1d7749d2c055c7c52a2f2794e97ca73d1003b6767d7cc07bddcad89d3b99773axislockcommon130devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
