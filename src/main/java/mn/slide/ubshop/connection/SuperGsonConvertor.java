/*
 * Retrofit converter that uses one Gson instance in both directions with a chosen charset, UTF-8
 * by default. Replies are parsed from the response stream, and request objects become JSON bytes
 * wrapped in JsonTypedOutput.
 */
package mn.slide.ubshop.connection;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class SuperGsonConvertor implements Converter {
    private final Gson gson;
    private String encoding;

    public SuperGsonConvertor(Gson gson) {
        this(gson, "UTF-8");
    }

    public SuperGsonConvertor(Gson gson, String charset) {
        this.gson = gson;
        this.encoding = charset;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStream in = null;
        Object ret = null;
        try {
            in = body.in();
            // Decoding uses the same charset as encoding. A read error becomes a
            // ConversionException, and the stream is closed in finally, with any error on close
            // ignored.
            ret = gson.fromJson(new InputStreamReader(in, encoding), type);
        } catch (IOException e) {
            throw new ConversionException(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
        return ret;
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            // The charset name also goes into the content type, so UTF-8 gives application/json;
            // charset=UTF-8. An unknown charset name surfaces as an AssertionError.
            return new JsonTypedOutput(gson.toJson(object).getBytes(encoding), encoding);

        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

}
