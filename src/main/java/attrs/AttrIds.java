/*
 * Holds five fixed arrays of int IDs, filled once by the static initializer when the class loads.
 * The class is abstract and has only static members, so the arrays are reached through the class
 * itself.
 */
package attrs;

/**
 * Constant arrays of attribute resource IDs.
 */
public abstract class AttrIds {

    public static final int colorAttrs[];
    public static final int dimensionAttrs[];
    public static final int textAttrs[];
    public static final int layoutAttrs[];
    public static final int sizeAttrs[];

    static 
    {
        colorAttrs = (new int[] {
            16843173, 16843551, 16844359, 2130968622, 2130968965
        });
        dimensionAttrs = (new int[] {
            2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864
        });
        textAttrs = (new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968856, 2130968865, 2130968866, 
            2130968867, 2130969388
        });
        layoutAttrs = (new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 
            16844048, 16844049, 16844050, 16844051
        });
        // The first value here is the same as the first value of colorAttrs, so one ID appears in
        // two arrays.
        sizeAttrs = (new int[] {
            16843173, 16844052
        });

    }

}
