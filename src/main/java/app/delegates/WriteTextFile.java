/*
 * Turns a value into text with the serializer function and writes it to the output stream as UTF-8
 * bytes in a single write call; FileBackedValue pairs it with EncodeValue to save values as JSON.
 */
package app.delegates;

import kotlin.text.Charsets;
import app.support.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.io.FileOutputStream;

public final class WriteTextFile extends Lambda implements Function2 {

    @Override
    public final Object invoke(Object obj, Object stream) {
        try {
            FileOutputStream outputStream = (FileOutputStream) stream;
            Intrinsics.checkNotNullParameter(outputStream, "outputStream");
            Function1<Object, String> serializer = this.serializer;
            try {
                // If serialization throws, nothing is written and the catch passes the stream on
                // with that error; a file opened by FileBackedValue has already been truncated by
                // then.
                byte[] bytes = serializer.invoke(obj).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                outputStream.write(bytes);
            } catch (Throwable e) {
                try {
                    // Rethrowing inside try lets the finally block run before the error
                    // propagates.
                    throw e;
                } finally {
                    // The stream reaches AppUtils.closeFinally on both paths, with the throwable here and with
                    // null on success.
                    AppUtils.closeFinally(outputStream, e);
                }
            }
            AppUtils.closeFinally(outputStream, null);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException escape unchanged though invoke declares none.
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
