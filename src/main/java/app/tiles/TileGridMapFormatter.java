/*
 * Formats one tile grid map entry as key:count:size text. The count is the length of the entry's
 * tile list, and the size is derived from one TileKey taken from that list.
 */
package app.tiles;

import d4.Function1;
import e4.Lambda;
import packing.TileKeyCodec;
import zoom.Defaults;

import java.util.List;
import java.util.Map;

public final class TileGridMapFormatter extends Lambda implements Function1 {
    public static final TileGridMapFormatter INSTANCE = new TileGridMapFormatter(1);

    public TileGridMapFormatter(int i) {
        super(i);
    }

    @Override // d4.Function1
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        int intValue = ((Number) entry.getKey()).intValue();
        List list = (List) entry.getValue();
        long packed = ((TileKey) Q3.j_2.p0(list)).packed;
        int unused = Defaults.DEFAULT_SIZE;
        // The packed key carries one value in its high 32 bits and one in its low 32; each is
        // increased by 1 before encoding, so halves 3 and 4 encode as 4 and 5.
        long size = TileKeyCodec.encode(((int) (packed >> 32)) + 1, ((int) (packed & 0xffffffffL)) + 1);
        return intValue + ":" + list.size() + ":" + TileKeyCodec.format(size);
    }
}
