package model;

import java.util.List;

/**
 * Writes and reads DisplayMessage by element index 0-7. The indexes must match the descriptor's
 * name order, the bits of the seen mask and DisplayMessage.childSerializers.
 */
public final class DisplayMessageSerializer implements L4.A_2 {
    public static final DisplayMessageSerializer INSTANCE = new DisplayMessageSerializer();
    private static final J4.e_2 descriptor;

    static {
        // There are eight elements. All but "text" are marked optional with true, so text is the
        // only one input must contain.
        L4.V_2 serialDesc = new L4.V_2("com.example.squeezeclient.model.DisplayMessage", INSTANCE, 8);
        serialDesc.l("type", true);
        serialDesc.l("duration", true);
        serialDesc.l("is-remote", true);
        serialDesc.l("play-mode", true);
        serialDesc.l("text", false);
        serialDesc.l("icon-id", true);
        serialDesc.l("icon", true);
        serialDesc.l("style", true);
        
        descriptor = serialDesc;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        DisplayMessage obj = (DisplayMessage) value;
        e4.h_2.e(obj, "value");
        
        Integer internalDuration = obj.duration;
        DisplayMessageType type = obj.type;
        
        J4.e_2 desc = descriptor;
        N4.u_2 output = encoder.a(desc);
        
        P3.e_2[] childSerializers = DisplayMessage.childSerializers;
        
        // optional elements are only written when set or when defaults are to be encoded
        if (output.v(desc) || type != null) {
            output.o(desc, 0, (H4.a_2) childSerializers[0].getValue(), type);
        }
        
        if (output.v(desc) || internalDuration != null) {
            output.o(desc, 1, L4.G_2.a, internalDuration);
        }
        
        if (output.v(desc) || obj.isRemote != null) {
            output.o(desc, 2, app.slim.BooleanSerializers.INSTANCE, obj.isRemote);
        }
        
        if (output.v(desc) || obj.playMode != null) {
            output.o(desc, 3, L4.g0_2.a, obj.playMode);
        }
        
        // text is required, so it is written every time with p, not through a null-guarded o call.
        output.p(desc, 4, (H4.a_2) childSerializers[4].getValue(), obj.text);
        
        if (output.v(desc) || obj.iconId != null) {
            output.o(desc, 5, M4.C_2.a, obj.iconId);
        }
        
        if (output.v(desc) || obj.icon != null) {
            output.o(desc, 6, L4.g0_2.a, obj.icon);
        }
        
        if (output.v(desc) || obj.style != null) {
            output.o(desc, 7, L4.g0_2.a, obj.style);
        }
        
        // Closes what encoder.a(desc) opened, so it must follow the last element.
        output.u(desc);
    }

    @Override
    public final H4.a_2[] b() {
        P3.e_2[] childSerializers = DisplayMessage.childSerializers;
        // Slots follow the element indexes. Every slot except 4 (text) goes through a2.f_2.w,
        // matching the optional elements above.
        H4.a_2[] serializers = new H4.a_2[8];
        serializers[0] = a2.f_2.w((H4.a_2) childSerializers[0].getValue());
        serializers[1] = a2.f_2.w(L4.G_2.a);
        serializers[2] = a2.f_2.w(app.slim.BooleanSerializers.INSTANCE);
        serializers[3] = a2.f_2.w(L4.g0_2.a);
        serializers[4] = (H4.a_2) childSerializers[4].getValue();
        serializers[5] = a2.f_2.w(M4.C_2.a);
        serializers[6] = a2.f_2.w(L4.g0_2.a);
        serializers[7] = a2.f_2.w(L4.g0_2.a);
        return serializers;
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 desc = descriptor;
        K4.a_2 input = decoder.w(desc);
        P3.e_2[] childSerializers = DisplayMessage.childSerializers;
        
        boolean hasNext = true;
        // one bit per element that was present in the input
        int index = 0;
        DisplayMessageType type = null;
        Integer internalDuration = null;
        Boolean isRemote = null;
        String playMode = null;
        List text = null;
        M4.B_2 iconId = null;
        String icon = null;
        String style = null;
        
        while (hasNext) {
            // d gives the next element index, or -1 when none remain. Any other value reaches
            // default and throws H4.f_2.
            int i = input.d(desc);
            switch (i) {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    index |= 1;
                    // If an element appears twice, the later result overwrites the earlier one in
                    // the local.
                    type = (DisplayMessageType) input.a(desc, 0, (H4.a_2) childSerializers[0].getValue(), type);
                    break;
                case 1:
                    index |= 2;
                    internalDuration = (Integer) input.a(desc, 1, L4.G_2.a, internalDuration);
                    break;
                case 2:
                    index |= 4;
                    isRemote = (Boolean) input.a(desc, 2, app.slim.BooleanSerializers.INSTANCE, isRemote);
                    break;
                case 3:
                    index |= 8;
                    playMode = (String) input.a(desc, 3, L4.g0_2.a, playMode);
                    break;
                case 4:
                    index |= 16;
                    text = (List) input.m(desc, 4, (H4.a_2) childSerializers[4].getValue(), text);
                    break;
                case 5:
                    index |= 32;
                    iconId = (M4.B_2) input.a(desc, 5, M4.C_2.a, iconId);
                    break;
                case 6:
                    index |= 64;
                    icon = (String) input.a(desc, 6, L4.g0_2.a, icon);
                    break;
                case 7:
                    index |= 128;
                    style = (String) input.a(desc, 7, L4.g0_2.a, style);
                    break;
                default:
                    throw new H4.f_2(i);
            }
        }
        
        // Ends what decoder.w opened. The constructor then rejects input without text. Example:
        // only type and text give mask 1|16 = 17.
        input.p(desc);
        return new DisplayMessage(index, type, internalDuration, isRemote, playMode, text, iconId, icon, style);
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }
}
