package cometd.response;

public enum DisplayStatusType {
    Update,
    TransientMessage;

    public static final DisplayStatusTypeCompanion Companion = new DisplayStatusTypeCompanion();
    public static final Object serializerLazy;

    static {
        // Built once during static initialization; DisplayStatusTypeCompanion reads it through
        // getValue.
        L4.Q_2 initializer = new L4.Q_2(9);
        serializerLazy = P3.a_2.c(P3.f_2.PUBLICATION, initializer);
    }
}
