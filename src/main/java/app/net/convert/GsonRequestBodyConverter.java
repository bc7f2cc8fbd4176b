/*
 * Serializes a request object to JSON with a TypeAdapter and wraps the bytes as a RequestBody
 * typed application/json; charset=UTF-8. The JSON is written into an in-memory okio Buffer, so the
 * whole body is built before it is sent. The media type and charset are created once in the static
 * block and shared by every instance.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
   public static final GsonRequestBodyConverter.Companion Companion = new GsonRequestBodyConverter.Companion((DefaultConstructorMarker)null);
   public static final MediaType mediaType;
   public static final Charset utf8;
   public final Gson gson;
   public final TypeAdapter<T> adapter;

   public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      super();
      Intrinsics.checkNotNullParameter(gson, "gson");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public RequestBody convert(T value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), utf8);
      // The JsonWriter comes from the Gson instance, so that instance's settings, such as null
      // serialization, apply here.
      JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
      this.adapter.write(jsonWriter, value);
      // Close flushes the characters still held in the OutputStreamWriter into the buffer; reading
      // before this step could lose the tail of the JSON.
      jsonWriter.close();
      RequestBody.Companion requestBodies = RequestBody.Companion;
      // Drains the buffer into an immutable ByteString, which the RequestBody then owns.
      ByteString content = buffer.readByteString();
      MediaType contentType = mediaType;
      return requestBodies.create(content, contentType);
   }

   static {
      // Both values are constants shared by every instance.
      mediaType = MediaType.Companion.get("application/json; charset=UTF-8");
      utf8 = Charset.forName("UTF-8");
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
