/*
 * Reads lines of text from a byte stream through an 8192-byte buffer, returning each line without
 * its LF or a CR just before it. readLine first scans the buffered bytes for LF. If the line runs
 * past the buffer, it copies chunks into a growing byte stream, calling fill to replace the buffer
 * each time. pos and end track the unread bytes between calls. readLine and close lock on the
 * stream, and close nulls the buffer so later reads fail.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;

    /**
     * Buffered data is stored in {@code buf[pos .. end]}.
     */
    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(InputStream stream, Charset charset) {
        // Only IoUtil.CHARSET is accepted; any other charset throws before the stream is kept.
        if (!charset.equals(IoUtil.CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = stream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    /**
     * Reads new input data into the buffer.
     */
    public final void fill() throws IOException {
        // Overwrites the whole buffer, so it may only be called once every byte from pos to end
        // has been consumed or copied out. End of stream becomes EOFException, so a final line
        // with no LF is never returned.
        int result = stream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }

        pos = 0;
        end = result;
    }

    public final String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Look for a complete line in the buffer.
            if (pos >= end) {
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Example: buffer "ab\r\ncd" with pos 0 finds LF at 3, sees CR at 2, returns
                    // "ab" and moves pos to 4.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(this.buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Accumulate the data into a byte array output stream.
            ByteArrayOutputStream out =
                    new ByteArrayOutputStream(end - pos + 80) {
                        @Override
                        public final String toString() {
                            // Stripping CR here handles a CRLF split across two fills: the CR ends
                            // one chunk and the LF opens the next, so nothing more is written
                            // before toString.
                            int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                            try {
                                return new String(buf, 0, length, charset.name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e);
                            }
                        }
                    };
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fill throws EOFException or IOException.
                end = -1;
                fill();
                // Try to find LF in the remaining characters.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }
}
