package constraints;

import C6.u_2;
import C6.v_2;
import V1.e_2;

public final class ConditionalEmitter {
    public final e_2 predicate;
    public final v_2 output;

    public ConditionalEmitter(e_2 controller, v_2 output) {
        this.predicate = controller;
        this.output = output;
    }

    /**
     * Emits one result per call: U1.b_2 of a() when c(obj) holds, else U1.a_2.a.
     */
    public final void emit(Object obj) {
        e_2 controller = this.predicate;
        U1.c_2 result = controller.c(obj) ? new U1.b_2(controller.a()) : U1.a_2.a;
        u_2 outputChannel = (u_2) this.output;
        outputChannel.j(result);
    }
}
