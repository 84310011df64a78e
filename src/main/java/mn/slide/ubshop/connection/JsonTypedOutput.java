/*
 * Request body that Retrofit writes as a fixed array of JSON bytes, sent with a JSON content type
 * that carries the given charset name.
 */
package mn.slide.ubshop.connection;

import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;

class JsonTypedOutput implements TypedOutput {
    private final byte[] jsonBytes;
    private final String mimeType;

    JsonTypedOutput(byte[] jsonBytes, String encode) {
        this.jsonBytes = jsonBytes;
        this.mimeType = "application/json; charset=" + encode;
    }

    @Override
    public String fileName() {
        // The file name is null because this body is plain JSON, not a file part.
        return null;
    }

    @Override
    public long length() {
        return jsonBytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(jsonBytes);
    }

    @Override
    public String mimeType() {
        return mimeType;
    }
}
