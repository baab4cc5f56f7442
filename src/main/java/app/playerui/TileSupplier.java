/*
 * One Function0 class that serves several unrelated jobs, chosen by kind, with its input in
 * payload. invoke switches on kind and casts payload to the type that job expects, so a mismatched
 * pair fails with ClassCastException. Kinds 0 to 6 are handled explicitly, and any other value
 * falls through to the default job.
 */
package app.playerui;

import D1.u_2;
import D1.z_2;

import J1.g_2;
import J1.h_2;
import J1.j_2;

import a2.t;

import android.content.Context;
import android.graphics.Paint;

import androidx.work.impl.WorkDatabase;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s4.m0;

import y1.P;
import y1.T_2;
import y1.W_2;
import y1.Y_2;

public final class TileSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Object payload;

    @Override
    public final Object invoke(){
        switch(kind) {
            case 0:{
                Paint paint = new Paint();
                TileRenderer self = (TileRenderer) this.payload;
                paint.setStyle(Paint.Style.STROKE);
                // The stroke width is half a density-independent pixel, so at density 2.0 the line
                // is 1.0 px wide.
                paint.setStrokeWidth(0.5f * self.view.getResources().getDisplayMetrics().density);
                return paint;
            }
            case 1:{
                return ((z_2) this.payload).b();
            }
            case 2:{
                h_2 c = (h_2) this.payload;
                Context context = c.n;
                String str = c.o;
                g_2 g;
                // When a name is present and c.q is set, the database file lives under
                // noBackupFilesDir as an absolute path. Otherwise c.o is passed through as it is,
                // including null.
                if (str != null && c.q) {
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                    J1.d_2 callback = new J1.d_2();
                    g = new g_2(context, new File(noBackupFilesDir, str).getAbsolutePath(), callback, c.p, c.r);
                } else {
                    J1.d_2 callback = new J1.d_2();
                    g = new g_2(context, c.o, callback, c.p, c.r);
                }
                g.setWriteAheadLoggingEnabled(c.t);
                return g;
            }
            case 3:{
                ((Function0) (Lambda) this.payload).invoke();
                return Unit.INSTANCE;
            }
            case 4:{
                // Returns an array as long as the payload array, with every slot null.
                return new W1.c_2[((s4.i_2[]) this.payload).length];
            }
            case 5:{
                t dao = ((WorkDatabase) this.payload).t();
                WorkDatabase db = dao.a;
                db.b();
                z_2 statement = dao.m;
                j_2 stmt = statement.a();
                // The nested finally blocks make db.k() follow db.c() even if stmt.a() throws.
                // They also make statement.d(stmt) run in every case once the statement has been
                // taken.
                try {
                    db.c();
                    try {
                        stmt.a();
                        db.o();
                    } finally {
                        db.k();
                    }
                } finally {
                    statement.d(stmt);
                }
                return Unit.INSTANCE;
            }
            case 6:{
                Y_2 item = (Y_2) Q3.j_2.k0(((y1.z_2) ((u_2) ((T_2) this.payload).b.n).p_3).b());
                // Only a W_2 whose a is P.REFRESH is returned; any other item gives null.
                if (item instanceof W_2 && ((W_2) item).a == P.REFRESH) {
                    return (W_2) item;
                }
                return null;
            }
            default:{
                // Passes Unit to r on the payload's l and returns the same Unit.
                m0 flow = ((y1.e_2) this.payload).l;
                Unit unit = Unit.INSTANCE;
                flow.r(unit);
                return unit;
             }
        }
    }
    public TileSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.payload = obj;
    }
    /**
     * Shortcut for kind 3: each invoke runs the given function and returns Unit.
     */
    public TileSupplier(Function0 obj) {
        super(0);
        this.kind = 3;
        this.payload = (Lambda) obj;
    }
}
