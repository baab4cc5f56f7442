/*
 * Allocates an empty array the length of elements, of P3.g_2 when classId is 0 and of P3.l_2 for
 * any other classId.
 */
package app.discovery;

public final class ArrayFactory implements d4.a_2 {
    public final s4.i_2[] elements;
    public final int classId;

    public ArrayFactory(s4.i_2[] elements, int i) {
        this.classId = i;
        this.elements = elements;
    }

    @Override
    public final Object b() {
        switch (this.classId) {
            case 0:
                return new P3.g_2[this.elements.length];
            default:
                return new P3.l_2[this.elements.length];
        }
    }
}
