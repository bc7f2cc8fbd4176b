/*
 * Turns a response body into the target type with a TypeAdapter and requires the JSON to be fully
 * consumed. It then runs the optional ResponseChecker on the parsed value. The body is closed in a
 * finally block whether parsing, the consumption check or validation fails.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
   public final Gson gson;
   public final TypeAdapter<T> adapter;
   public final ResponseChecker checker;

   public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, ResponseChecker checker) {
      super();
      Intrinsics.checkNotNullParameter(gson, "gson");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      this.gson = gson;
      this.adapter = adapter;
      this.checker = checker;
   }

   @Override
   public T convert(ResponseBody value) throws IOException {
      Intrinsics.checkNotNullParameter(value, "value");
      // charStream takes the charset from the response's Content-Type and falls back to UTF-8.
      JsonReader jsonReader = this.gson.newJsonReader(value.charStream());
      T result;

      try {
         result = this.adapter.read(jsonReader);
         // Extra content after the first value, for example a second object after {"a":1}, fails
         // the conversion.
         if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw new JsonIOException("JSON document was not fully consumed.");
         }

         // The optional checker may reject a parsed response with an exception.
         ResponseChecker checker = this.checker;
         if (checker != null) {
            // A null result accepts the value; a non-null exception is thrown after the body is
            // closed.
            IOException error = checker.validate(result);
            if (error != null) {
               throw error;
            }
         }
      } finally {
         // Runs on every path, so the connection is released even when an exception is thrown.
         value.close();
      }

      return result;
   }
}
