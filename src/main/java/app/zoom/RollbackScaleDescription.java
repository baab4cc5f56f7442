/*
 * Builds a text describing a scale rollback from the focus point and the start and end scales,
 * formatting each scale with a.a_2.t and 4.
 */
package app.zoom;

public final class RollbackScaleDescription extends e4.i_2 implements d4.a_2 {
    public final float startScale;
    public final Float endScale;
    public final x2.g_2 focus;

    public RollbackScaleDescription(x2.g_2 focus, float startScale, Float endScale) {
        super(0);
        this.startScale = startScale;
        this.endScale = endScale;
        this.focus = focus;
    }

    @Override
    public final Object b() {
        StringBuilder sb = new StringBuilder("rollbackScale. focus=");
        x2.g_2 focusPoint = this.focus;
        // A null focus is written as "null".
        sb.append(focusPoint != null ? android.support.v4.media.session.b_2.b0(focusPoint.a) : null);
        sb.append(". startScale=");
        sb.append(a.a_2.t(4, this.startScale));
        sb.append(", endScale=");
        // endScale is unboxed here, so a null endScale throws NullPointerException.
        sb.append(a.a_2.t(4, this.endScale.floatValue()));
        return sb.toString();
    }
}
