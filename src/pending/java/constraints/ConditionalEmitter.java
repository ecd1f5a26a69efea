/*
 * Turns each object passed to emit into a constraint result and sends it to the producer's
 * channel, carrying the controller's limit only when that object is constrained.
 */
package constraints;

import C6.u_2;
import kotlinx.coroutines.channels.ProducerScope;

public final class ConditionalEmitter {
    public final ConstraintController predicate;
    public final ProducerScope<Object> output;

    public ConditionalEmitter(ConstraintController controller, ProducerScope<Object> output) {
        this.predicate = controller;
        this.output = output;
    }

    /**
     * Emits one result per call: U1.b_2 of getLimit() when isConstrained(obj) holds, else U1.a_2.a.
     */
    public final void emit(Object obj) {
        ConstraintController controller = this.predicate;
        U1.c_2 result = controller.isConstrained(obj) ? new U1.b_2(controller.getLimit()) : U1.a_2.a;
        // The output must be a u_2 at runtime, or this cast throws ClassCastException and nothing
        // is sent.
        u_2 outputChannel = (u_2) this.output;
        outputChannel.j(result);
    }
}
