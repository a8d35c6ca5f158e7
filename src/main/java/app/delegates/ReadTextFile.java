/*
 * Reads the whole input stream into memory, decodes the bytes as UTF-8 and returns whatever block
 * makes of the text; FileBackedValue pairs it with DecodeValue to turn file contents into a value.
 */
package app.delegates;

import kotlin.text.Charsets;
import app.core.AppHelpers;
import app.support.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads the whole stream as text and passes the string to block. The stream goes to AppUtils.closeFinally on both
 * paths: with the throwable on failure, with null on success.
 */
public final class ReadTextFile extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        try {
            InputStream inputStream = (FileInputStream) obj;
            Intrinsics.checkNotNullParameter(inputStream, "inputStream");
            Function1<String, Object> block = this.block;
            Object result;
            try {
                // available() only sizes the initial buffer, which grows as needed: a stream
                // reporting 20000 bytes starts at 20000, and an empty or unknown one starts at
                // 8192.
                int size = Math.max(8192, inputStream.available());
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(size);
                AppHelpers.copyStream(inputStream, buffer);
                byte[] bytes = buffer.toByteArray();
                Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
                Charset charset = Charsets.UTF_8;
                // A failure in block, such as a decode error, also takes the catch path, so the
                // stream is passed on with that error.
                result = block.invoke(new String(bytes, charset));
            } catch (Throwable e) {
                try {
                    // Rethrowing inside try lets the finally block run first.
                    throw e;
                } finally {
                    AppUtils.closeFinally(inputStream, e);
                }
            }
            AppUtils.closeFinally(inputStream, null);
            return result;
        } catch (Throwable undeclared) {
            // Checked exceptions like IOException escape unchanged even though invoke declares
            // none.
            throw rethrow(undeclared);
        }
    }

    public ReadTextFile(Function1<? super String, Object> block) {
        super(1);
        this.block = (Function1<String, Object>) block;
    }

    // Throws a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public final Function1<String, Object> block;
}
