package app.diagnostics;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/** Reads lines; the end of the stream throws EOFException. */
public final class TraceReader extends BufferedReader {
    public TraceReader(InputStream in, Charset charset) {
        super(new InputStreamReader(in, charset));
    }

    @Override
    public String readLine() throws IOException {
        String line = super.readLine();
        if (line == null) {
            throw new EOFException();
        }
        return line;
    }
}
