package app.delegates;

import ba.Charsets;
import app.support.y_2;
import j2.Intrinsics;
import j9.Unit;
import s9.Function1;
import s9.Function2;
import t9.Lambda;

import java.io.FileOutputStream;

/**
 * Serializes the first argument with serializer and writes the bytes to the stream given as the
 * second argument.
 */
public final class WriteTextFile extends Lambda implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            FileOutputStream outputStream = (FileOutputStream) obj2;
            Intrinsics.l(outputStream, "outputStream");
            Function1<Object, String> serializer = this.serializer;
            try {
                // This uses the same charset that ReadTextFile decodes with, so text written here
                // reads back unchanged.
                byte[] bytes = serializer.invoke(obj).getBytes(Charsets.a);
                Intrinsics.k(bytes, "this as java.lang.String).getBytes(charset)");
                outputStream.write(bytes);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // The stream reaches y_2.j on both paths, with the throwable here and with
                    // null on success.
                    y_2.j(outputStream, e);
                }
            }
            y_2.j(outputStream, null);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public WriteTextFile(Function1<Object, String> serializer) {
        super(2);
        this.serializer = serializer;
    }

    // Throws a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public final Function1<Object, String> serializer;
}
