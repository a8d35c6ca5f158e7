package app.flatbuffers;

import java.nio.ByteBuffer;

public class Table {
    public ByteBuffer buffer;
    public int vtable; // offset of vtable in `buffer`
    public int vtableLength; // length of vtable in `buffer`
    public int pos; // offset of table in `buffer`

    public Table() {
        // Lazily create the shared instance.
        if (Utf8.instance == null) {
            Utf8.instance = new Utf8();
        }
    }

    public final int getOffset(int offset) {
        // Slots at or past the vtable's length are absent and read as 0.
        return offset < vtableLength ? (int) buffer.getShort(vtable + offset) : 0;
    }

    public final void init(int i, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        short s = 0;
        if (byteBuffer != null) {
            this.pos = i;
            // The int stored at the table start is the signed distance back to its vtable, so the
            // vtable sits at pos minus that value.
            this.vtable = i - byteBuffer.getInt(i);
            s = buffer.getShort(this.vtable);
        } else {
            this.pos = 0;
            this.vtable = 0;
        }
        // With a null buffer the length stays 0, so every getOffset returns 0.
        this.vtableLength = s;
    }
}
