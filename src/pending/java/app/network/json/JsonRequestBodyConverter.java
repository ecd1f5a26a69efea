/*
 * Turns an object into a request body with a JSON UTF-8 media type. f gives the object and a new
 * c_2 output to the held w_2, takes the resulting bytes, stores the output's pending array in slot
 * 2 of its recycler, and wraps the bytes with their length and MEDIA_TYPE.
 */
package app.network.json;

import P2.S_2;

import Q2.k_2;

import T6.F_2;

import X2.c_2;

import Y2.j_2;
import Y2.w_2;

import java.io.IOException;
import java.util.regex.Pattern;

import p7.l_2;

public final class JsonRequestBodyConverter implements l_2 {
    public static final F_2 MEDIA_TYPE;
    public final w_2 requestBuilder;

    static {
        // reading the static field makes sure F_2 is initialised first
        Pattern pattern = F_2.d;
        MEDIA_TYPE = S_2.n("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(w_2 writer) {
        this.requestBuilder = writer;
    }

    @Override
    public final Object f(Object obj) {
        try {
            w_2 writer = this.requestBuilder;
            c_2 output = new c_2(writer.s.q0());
            try {
                writer.c(writer.d(output), obj);
            } catch (k_2 e4) {
                // k_2 is rethrown as it is, and any other IOException is converted through j_2.e.
                throw e4;
            } catch (IOException e5) {
                throw j_2.e(e5);
            }
            byte[] s = output.s();
            output.o();
            // hand the pending buffer back to the recycler
            X2.a_2 recycler = output.c;
            if (recycler != null) {
                byte[] pending = output.s;
                if (pending != null) {
                    recycler.a.set(2, pending);
                    // Clearing the field after storing the array keeps the same array from being
                    // handed back a second time.
                    output.s = null;
                }
            }
            return T6.b_2.d(s.length, MEDIA_TYPE, s);
        } catch (Throwable undeclared) {
            // rethrow lets any throwable, including a checked one, leave f unwrapped even though f
            // declares none.
            throw rethrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
