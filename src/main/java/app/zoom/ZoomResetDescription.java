/*
 * Stores the inputs of a zoom reset and turns them into one text line each time b is called. The
 * line holds the reason, the three sizes through a2.f_2.Z, the content scale, alignment, scales
 * calculator, read mode, three scale limits, and the base, user and combined transforms.
 */
package app.zoom;

public final class ZoomResetDescription extends e4.i_2 implements d4.a_2 {
    public final String reason;
    public final long containerSize;
    public final long contentSize;
    public final long contentOriginSize;
    public final F2.d_2 contentScale;
    public final F2.b_2 alignment;
    public final F2.o_2 scalesCalculator;
    public final F2.n_2 readMode;
    public final F2.h_2 scaleLimits;
    public final x2.l_2 baseTransform;
    public final x2.l_2 userTransform;

    public ZoomResetDescription(x2.l_2 baseTransform, x2.l_2 userTransform, String reason, long containerSize, long contentSize, long contentOriginSize, F2.d_2 contentScale, F2.b_2 alignment, F2.o_2 scalesCalculator, F2.n_2 readMode, F2.h_2 scaleLimits) {
        super(0);
        this.reason = reason;
        this.containerSize = containerSize;
        this.contentSize = contentSize;
        this.contentOriginSize = contentOriginSize;
        this.contentScale = contentScale;
        this.alignment = alignment;
        this.scalesCalculator = scalesCalculator;
        this.readMode = readMode;
        this.scaleLimits = scaleLimits;
        this.baseTransform = baseTransform;
        this.userTransform = userTransform;
    }

    @Override
    public final Object b() {
        String transformText;
        x2.l_2 base = this.baseTransform;
        x2.l_2 user = this.userTransform;
        // The combined transform is recomputed from base and user by x1.f_2.G on every call rather
        // than stored.
        x2.l_2 combined = x1.f_2.G(base, user);
        StringBuilder sb = new StringBuilder("reset:");
        sb.append(this.reason);
        sb.append(". containerSize=");
        sb.append(a2.f_2.Z(this.containerSize));
        sb.append(", contentSize=");
        sb.append(a2.f_2.Z(this.contentSize));
        sb.append(", contentOriginSize=");
        sb.append(a2.f_2.Z(this.contentOriginSize));
        sb.append(", contentScale=");
        sb.append(a.a_2.J(this.contentScale));
        sb.append(", alignment=");
        sb.append(R1.D_2.x(this.alignment));
        // Rotation is written as the fixed text 0, not read from any field.
        sb.append(", rotation=0, scalesCalculator=");
        // scalesCalculator and readMode are printed through their own toString.
        sb.append(this.scalesCalculator);
        sb.append(", readMode=");
        sb.append(this.readMode);
        sb.append(". minScale=");
        F2.h_2 limits = this.scaleLimits;
        // Limits a, b and c are printed in that order as minScale, mediumScale and maxScale.
        sb.append(a.a_2.t(4, limits.a));
        sb.append(", mediumScale=");
        sb.append(a.a_2.t(4, limits.b));
        sb.append(", maxScale=");
        sb.append(a.a_2.t(4, limits.c));
        sb.append(", baseTransform=");
        // All three transforms are formatted by x1.f_2.M, so base, user and combined read alike.
        sb.append(x1.f_2.M(base));
        sb.append(", userTransform=");
        sb.append(x1.f_2.M(user));
        sb.append(", transform=");
        transformText = x1.f_2.M(combined);
        sb.append(transformText);
        return sb.toString();
    }
}
