/*
 * Keeps one JSON-serialized value in a file whose path depends on a folder name and an optional
 * user id, and mirrors it in a MutableLiveData. updateFolder computes the path and either creates
 * a FileBackedValue through the factory or repoints the existing one, while a null folder unbinds
 * it. setUserId rebinds using the stored folderName. getLiveData returns a delegate whose handler
 * writes non-null values to the bound file.
 */
package app.storage;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.delegates.FileBackedValue;
import app.delegates.LiveDataDelegate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.Json;
import kotlin.properties.ReadOnlyProperty;
import kotlinx.serialization.KSerializer;

public class BaseStore<T> {
    public FileStoreFactory factory;
    public FileBackedValue<T> cache;
    public final String baseName;
    public final MutableLiveData<T> liveData;
    public String folderName;
    public final String extension;
    public String userId;
    public final File directory;

    public BaseStore(Object initialValue, File directory, String filename, Json json, KSerializer codec) {
        super();
        Intrinsics.checkNotNullParameter(json, "json");
        // cache has not been assigned yet, so it is null and the live data always starts out
        // holding null.
        FileBackedValue<T> backed = this.cache;
        this.liveData = new MutableLiveData((backed == null ? null : backed.value));
        this.directory = directory;
        this.baseName = filename;
        this.extension = "json";
        this.factory = new FileStoreFactory(initialValue, json, codec);
        this.folderName = null;
        // folderName is null here, so this call only clears cache and publishes null; nothing is
        // bound until a folder name is supplied.
        this.updateFolder(null, this.userId);
    }

    public final void updateFolder(String folderName, String userId) {
        Object stored;
        File file;
        if(folderName == null) {
            file = null;
        }
        else {
            file = new File(this.directory, folderName);
            if(userId != null) {
                file = new File(file, userId);
            }

            file.mkdirs();
            // For example, directory /d, folder f, userId 7 and baseName prefs give
            // /d/f/7/prefs.json, and a null userId gives /d/f/prefs.json. mkdirs runs on the
            // folder before the file name is appended.
            file = new File(file, this.baseName + "." + this.extension);
        }

        if(file == null) {
            this.cache = null;
            this.liveData.setValue(null);
            return;
        }

        FileBackedValue<T> current = this.cache;
        if(current == null) {
            FileBackedValue backed = this.cache = this.factory.invoke(file);
            this.liveData.setValue((T) backed.value);
        }
        else {
            current.file = file;
            stored = current.read();
            if(stored == null) {
                // After repointing, whatever read() returns, or defaultValue when that is null, is
                // written back and published on the cache's own live data.
                stored = current.defaultValue;
            }

            current.write((T) stored);
            current.liveData.setValue((T) stored);
        }

        MutableLiveData<T> liveData = this.liveData;
        FileBackedValue<T> latest = this.cache;
        liveData.setValue((latest == null ? null : latest.value));
    }

    public final ReadOnlyProperty<Object, MutableLiveData<T>> getLiveData() {
        final class BaseStoreGetliveData extends Lambda implements Function1 {
            public BaseStoreGetliveData() {
                super(1);
            }

            @Override  // functions.Function1
            public Object invoke(Object value) {
                // Null values and an unbound store are ignored, so nothing is written while no
                // folder is set.
                if(value != null) {
                    FileBackedValue<T> backed = BaseStore.this.cache;
                    if(backed != null) {
                        backed.write((T) value);
                        backed.liveData.setValue((T) value);
                    }
                }
                return Unit.INSTANCE;
            }
        }

        return new LiveDataDelegate(this.liveData, new BaseStoreGetliveData());
    }

    public final void setUserId(String userId) {
        this.userId = userId;
        this.updateFolder(this.folderName, this.userId);
    }
}
