/*
 * Exposes one static array of twelve integer ids in a fixed order.
 */
package app.ui.theme;

public abstract class ThemeAttrs {
    /**
     * Callers that index into this array depend on the order shown here.
     */
    public static final int[] ids = {16842948, 16842987, 16842993, 2130968825, 2130968826, 2130968827, 2130968828,
            2130968829, 2130968970, 2130969224, 2130969284, 2130969295};
}
