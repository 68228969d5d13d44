// Stand-in for retrofit2.converter.gson.GsonResponseBodyConverter (converter-gson), whose served
// class is package-private and final. This one is open for ResponseConverter: a 4-argument
// constructor, protected gson/type and the onResponseInterceptor hook.
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    protected final Gson gson;
    protected final TypeAdapter<T> adapter;
    protected final Type type;
    protected final Annotation[] annotations;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type, Annotation[] annotations) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
        this.annotations = annotations;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return onResponseInterceptor(value, adapter, type, annotations);
        } finally {
            value.close();
        }
    }

    /**
     * Reads the body as the target type. Subclasses override it to unwrap the reply first.
     */
    protected T onResponseInterceptor(ResponseBody value, TypeAdapter<T> adapter, Type type, Annotation[] annotations) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        return adapter.read(jsonReader);
    }
}
