/*
 * Keeps a value mirrored in a JSON file. The constructor loads the file, falls back to the default
 * when nothing usable is stored, and writes the result back, so value is set before liveData is
 * seeded from it. Reads go through ReadTextFile with DecodeValue and writes through WriteTextFile
 * with EncodeValue, all built from one Json and serializer.
 */
package app.delegates;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class FileBackedValue<T> {

    public FileBackedValue(T defaultValue, File file, Json json, KSerializer<T> serializer) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        DecodeValue decodeValue = new DecodeValue(json, serializer);
        EncodeValue encodeValue = new EncodeValue(json, serializer);
        ReadTextFile readTextFile = new ReadTextFile(decodeValue);
        WriteTextFile writeTextFile = new WriteTextFile(encodeValue);
        this.defaultValue = defaultValue;
        this.reader = readTextFile;
        this.writer = writeTextFile;
        this.file = file;
        // A missing file or any read or decode failure gives null, which picks defaultValue on the
        // next line.
        T stored = read();
        write(stored != null ? stored : defaultValue);
        this.liveData = new MutableLiveData<>(this.value);
    }

    public final T read() {
        if (!this.file.exists()) {
            return null;
        }
        try {
            return this.reader.invoke(new FileInputStream(this.file));
        } catch (Throwable e) {
            return null;
        }
    }

    public final void write(T value) {
        try {
            // value changes before the file is opened, so it keeps the new value even when the
            // write then throws; write does not update liveData.
            this.value = value;
            this.writer.invoke(value, new FileOutputStream(this.file));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public T value;
    public final T defaultValue;
    public final Function1<FileInputStream, T> reader;
    public final Function2<T, FileOutputStream, Unit> writer;
    public File file;
    public final MutableLiveData<T> liveData;
}
