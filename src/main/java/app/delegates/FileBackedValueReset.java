/*
 * A one-argument callback that stores its argument in the wrapped FileBackedValue, substituting
 * that value's default for null, so passing null resets it.
 */
package app.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileBackedValueReset extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        FileBackedValue<Object> fileBackedValue = this.fileValue;
        if (obj == null) {
            obj = fileBackedValue.defaultValue;
        }
        // write also sets the in-memory value and rethrows I/O errors unchecked.
        fileBackedValue.write(obj);
        return Unit.INSTANCE;
    }

    public FileBackedValueReset(FileBackedValue<Object> fileBackedValue) {
        super(1);
        this.fileValue = fileBackedValue;
    }

    public final FileBackedValue<Object> fileValue;
}
