/*
 * Holds a start and a page value as strings for paging requests, with three ready-made presets.
 * The int constructor turns numbers into decimal strings, so a preset built from ints compares
 * equal to one built from the same digits as text.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class PagingParams {
    public static final PagingParams LAST;
    public static final PagingParams FIRST;
    public static final PagingParams ALL;

    static {
        // Start is the text "-" rather than a number, so this preset can only be made through the
        // string constructor.
        LAST = new PagingParams("-", "1");
        FIRST = new PagingParams(0, 1);
        // The page value is Integer.MAX_VALUE, stored as the string 2147483647.
        ALL = new PagingParams(0, Integer.MAX_VALUE);
    }

    public final String page;

    public final String start;

    public PagingParams(String start, String page) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(page, "page");
        this.start = start;
        this.page = page;
    }

    public PagingParams(int start, int page) {
        // new PagingParams(0, 1) stores "0" and "1", so it equals new PagingParams("0", "1").
        this(String.valueOf(start), String.valueOf(page));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagingParams)) {
            return false;
        }
        PagingParams pagingParams = (PagingParams) obj;
        if (!Intrinsics.areEqual(this.start, pagingParams.start)) {
            return false;
        }
        return Intrinsics.areEqual(this.page, pagingParams.page);
    }

    @Override
    public final int hashCode() {
        return this.page.hashCode() + (this.start.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PagingParams(start=" + this.start + ", page=" + this.page + ")";
    }
}
