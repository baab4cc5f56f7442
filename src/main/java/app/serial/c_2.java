/*
 * Adds serial-descriptor elements on behalf of a SealedClassSerializer, and kind chooses which
 * elements. Kind 0 describes the outer sealed form, while kind 1, like any other non-zero value,
 * adds one element per subclass entry. Both kinds return v_2.a when they finish.
 */
package app.serial;

import J4.a_2;
import J4.e_2;
import J4.i_2;

import L4.g0_2;

import P3.v_2;

import Q3.k;

import d4.l_2;

import e4.h_2;

import java.util.Map;
import java.util.Set;

public final class c_2 implements l_2 {
    public final int kind;
    public final SealedClassSerializer parent;

    public c_2(SealedClassSerializer _this, int i){
        this.kind = i;
        this.parent = _this;
    }

    @Override
    public final Object a(Object _this) {
        int i = kind;
        a_2 builder = (a_2) _this;
        // Kind 0 adds "type" and then "value". The value element's descriptor is named
        // "kotlinx.serialization.Sealed<...>" around sealedSerializer.a.c() and is filled by a
        // nested c_2 of kind 1, which chains the two kinds together.
        switch (i){
            case 0:
                h_2.e(builder, "$this$buildSerialDescriptor");
                builder.a("type", g0_2.b);
                final SealedClassSerializer sealedSerializer = this.parent;
                var str = "kotlinx.serialization.Sealed<" + sealedSerializer.a.c() + ">";
                var serialDescriptorArr = new e_2[0];
                var valueDescriptor = new c_2(sealedSerializer, 1);
                var replacement = k.h(str, i_2.r, serialDescriptorArr, valueDescriptor);
                builder.a("value", replacement);
                return v_2.a;
                
            default:
                h_2.e(builder, "$this$buildSerialDescriptor");
                // Each entry of parent.d becomes one element, with the key as its name and the
                // serializer's descriptor as its type, in the map's iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) parent.d.entrySet()) {
                    builder.a((String) entry.getKey(), ((KSerializer) entry.getValue()).getDescriptor());
                }
                return v_2.a;
        }
    }
}
