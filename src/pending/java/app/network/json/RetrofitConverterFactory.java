/*
 * Creates converters per type from the s_2 given at construction. a wraps a w_2 built from its r
 * field and q.j(type) in a JsonRequestBodyConverter, and b wraps a t_2 built from its u field in a
 * kind 17 DelegatingAdapter.
 */
package app.network.json;

import Y2.s_2;
import Y2.t_2;
import Y2.w_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.media2.DelegatingAdapter;

import p7.k_2;
import p7.l_2;

public final class RetrofitConverterFactory extends k_2 {
    public final s_2 retrofit;

    public RetrofitConverterFactory(s_2 retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public final l_2 a(Type type) {
        s_2 base = this.retrofit;
        return new JsonRequestBodyConverter(new w_2(base, base.r, base.q.j(type)));
    }

    @Override
    public final l_2 b(Type type, Annotation[] annotations, D0.l_2 host) {
        s_2 base = this.retrofit;
        return new DelegatingAdapter(new t_2(base, base.u, base.q.j(type)), 17);
    }
}
