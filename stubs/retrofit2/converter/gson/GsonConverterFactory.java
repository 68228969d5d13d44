// Stand-in for retrofit2.converter.gson.GsonConverterFactory (converter-gson, left off the class
// path): it hands out the app's ResponseConverter for every reply type.
package retrofit2.converter.gson;

import com.bramerel.sdk.ResponseConverter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Null gson passes unchecked here; converter-gson throws NullPointerException.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Gives the app's ResponseConverter, not converter-gson's GsonResponseBodyConverter.
        return new ResponseConverter<>(gson, adapter, type, annotations);
    }
}
