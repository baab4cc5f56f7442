package cometd.response;

public final class SlimBrowseInputResponseCompanion {
    /**
     * Returns the single shared SlimBrowseInputResponseSerializer; no new instance per call.
     */
    public final H4.a_2 serializer() {
        return SlimBrowseInputResponseSerializer.INSTANCE;
    }
}
