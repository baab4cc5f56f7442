package cometd.response;

import model.ActionType;

/**
 * Reads and writes SlimBrowseInputResponse. Only len (index 1) is required; the other four
 * elements may be absent.
 */
public final class SlimBrowseInputResponseSerializer implements L4.A_2 {

    public static final SlimBrowseInputResponseSerializer INSTANCE = new SlimBrowseInputResponseSerializer();
    private static final J4.e_2 descriptor;

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 descriptor2 = descriptor;
        K4.a_2 input = decoder.w(descriptor2);
        P3.e_2[] serializers = SlimBrowseInputResponse.childSerializers;

        boolean moreElements = true;
        int index = 0;
        // Bits 1, 2, 4, 8 and 16 mark title, len, allowedChars, initialText and _inputStyle. An
        // input with only len gives mask 2.
        int mask = 0;
        String title = null;
        int len = 0;
        String allowedChars = null;
        M4.B_2 initialText = null;
        ActionType inputStyle = null;

        while (moreElements) {
            index = input.d(descriptor2);
            switch (index) {
                case -1:
                    moreElements = false;
                    break;
                case 0:
                    // Fields that may hold null are read through input.a, the others through
                    // input.l or input.m.
                    title = (String) input.a(descriptor2, 0, L4.g0_2.a, title);
                    mask |= 1;
                    break;
                case 1:
                    len = input.l(descriptor2, 1);
                    mask |= 2;
                    break;
                case 2:
                    allowedChars = (String) input.a(descriptor2, 2, L4.g0_2.a, allowedChars);
                    mask |= 4;
                    break;
                case 3:
                    initialText = (M4.B_2) input.a(descriptor2, 3, M4.C_2.a, initialText);
                    mask |= 8;
                    break;
                case 4:
                    inputStyle = (ActionType) input.m(descriptor2, 4, (H4.a_2) serializers[4].getValue(), inputStyle);
                    mask |= 16;
                    break;
                default:
                    throw new H4.f_2(index);
            }
        }
        input.p(descriptor2);

        return new SlimBrowseInputResponse(mask, title, len, allowedChars, initialText, inputStyle);
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        SlimBrowseInputResponse slimBrowseInputResponse = (SlimBrowseInputResponse) value;
        e4.h_2.e(slimBrowseInputResponse, "value");
        J4.e_2 descriptor2 = descriptor;
        N4.u_2 output = encoder.a(descriptor2);
        P3.e_2[] serializers = SlimBrowseInputResponse.childSerializers;

        String title = slimBrowseInputResponse.title;
        // Optional fields are written only when output.v returns true or when they differ from the
        // constructor default (null, or ActionType.Text for input style). Omitting them therefore
        // decodes back to the same value.
        if (output.v(descriptor2) || title != null) {
            output.o(descriptor2, 0, L4.g0_2.a, title);
        }

        int len = slimBrowseInputResponse.len;
        ActionType inputStyle = slimBrowseInputResponse.inputStyle;

        M4.B_2 initialText = slimBrowseInputResponse.initialText;
        String allowedChars = slimBrowseInputResponse.allowedChars;
        // Writes still go in index order 0 to 4, even though the locals above were read out of
        // order.
        output.k(1, len, descriptor2);
        if (output.v(descriptor2) || allowedChars != null) {
            output.o(descriptor2, 2, L4.g0_2.a, allowedChars);
        }
        if (output.v(descriptor2) || initialText != null) {
            output.o(descriptor2, 3, M4.C_2.a, initialText);
        }
        if (output.v(descriptor2) || inputStyle != ActionType.Text) {
            output.p(descriptor2, 4, (H4.a_2) serializers[4].getValue(), inputStyle);
        }
        output.u(descriptor2);
    }

    @Override
    public H4.a_2[] b() {
        P3.e_2[] serializers = SlimBrowseInputResponse.childSerializers;
        // Title, allowedChars and initialText, the fields that may hold null, are the ones wrapped
        // in a2.f_2.w.
        return new H4.a_2[]{
                a2.f_2.w(L4.g0_2.a),
                L4.G_2.a,
                a2.f_2.w(L4.g0_2.a),
                a2.f_2.w(M4.C_2.a),
                (H4.a_2) serializers[4].getValue()
        };
    }

    static {
        L4.V_2 serialDescriptor = new L4.V_2("de.cydator.squeezeclient.cometd.response.SlimBrowseInputResponse", INSTANCE, 5);
        serialDescriptor.l("title", true);
        serialDescriptor.l("len", false);
        serialDescriptor.l("allowedChars", true);
        serialDescriptor.l("initialText", true);
        serialDescriptor.l("_inputStyle", true);
        descriptor = serialDescriptor;
    }
}
