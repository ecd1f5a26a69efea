/*
 * Subclass of A6.v_2 that passes a message, a cause, or both to its superclass.
 */
package q4;

public final class r_2 extends A6.v_2 {
    public r_2(String s) {
        super(s);
    }

    public r_2(String s, Throwable e) {
        super(s, e);
    }

    public r_2(Throwable e) {
        super(e);
    }
}
