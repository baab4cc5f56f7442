package model;

/**
 * Serializer for Window with two optional elements, 0 windowStyle and 1 textarea. The indexes
 * match Window.childSerializers and the mask bits.
 */
public final class WindowSerializer implements L4.A_2 {
    public static final WindowSerializer INSTANCE = new WindowSerializer();
    private static final J4.e_2 descriptor;

    static {
        L4.V_2 serialDesc = new L4.V_2("com.example.squeezeclient.model.SlimBrowseItemList.Window", INSTANCE, 2);
        serialDesc.l("windowStyle", true);
        serialDesc.l("textarea", true);
        
        descriptor = serialDesc;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        Window obj = (Window) value;
        e4.h_2.e(obj, "value");
        
        String textArea = obj.textArea;
        WindowStyle windowStyle = obj.windowStyle;
        
        J4.e_2 desc = descriptor;
        N4.u_2 output = encoder.a(desc);
        
        P3.e_2[] childSerializers = Window.childSerializers;
        
        // Each element is skipped when null unless v(desc) is true.
        if (output.v(desc) || windowStyle != null) {
            output.o(desc, 0, (H4.a_2) childSerializers[0].getValue(), windowStyle);
        }
        
        if (output.v(desc) || textArea != null) {
            output.o(desc, 1, L4.g0_2.a, textArea);
        }
        
        output.u(desc);
    }

    @Override
    public final H4.a_2[] b() {
        P3.e_2[] childSerializers = Window.childSerializers;
        // Both slots go through a2.f_2.w, since neither element is required.
        return new H4.a_2[]{
            a2.f_2.w((H4.a_2) childSerializers[0].getValue()),
            a2.f_2.w(L4.g0_2.a)
        };
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 desc = descriptor;
        K4.a_2 input = decoder.w(desc);
        P3.e_2[] childSerializers = Window.childSerializers;
        
        boolean hasNext = true;
        // one bit per element that was present in the input
        int index = 0;
        WindowStyle windowStyle = null;
        String textArea = null;
        
        while (hasNext) {
            int i = input.d(desc);
            switch (i) {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    // Bit 1 marks windowStyle and bit 2 textarea. An empty object gives mask 0.
                    index |= 1;
                    windowStyle = (WindowStyle) input.a(desc, 0, (H4.a_2) childSerializers[0].getValue(), windowStyle);
                    break;
                case 1:
                    index |= 2;
                    textArea = (String) input.a(desc, 1, L4.g0_2.a, textArea);
                    break;
                default:
                    // Indexes other than 0 and 1 are rejected.
                    throw new H4.f_2(i);
            }
        }
        
        input.p(desc);
        return new Window(index, windowStyle, textArea);
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }
}
