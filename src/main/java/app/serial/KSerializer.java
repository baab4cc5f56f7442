/*
 * The contract for a serializer: it writes a value to an encoder, reads one from a decoder and
 * exposes its descriptor.
 */
package app.serial;

import N4.u_2;

import K4.b_2;

import J4.e_2;

public abstract interface KSerializer {

    public abstract void serialize(u_2 encoder, Object obj);

    public abstract e_2 getDescriptor();

    Object deserialize(b_2 decoder);
}
