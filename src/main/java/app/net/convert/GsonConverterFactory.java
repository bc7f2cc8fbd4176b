/*
 * Connects Gson to Retrofit. For each type Retrofit asks about, the factory gets Gson's
 * TypeAdapter for that type and wraps it in a converter. Response converters also receive the
 * optional ResponseChecker, so a parsed body can be rejected before it reaches the caller; request
 * converters only serialize. Instances are built through Companion.create, which forwards to the
 * constructor that takes the marker.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
	public final Gson gson;
	public final ResponseChecker checker;
	public static final GsonConverterFactory.Companion Companion = new GsonConverterFactory.Companion((DefaultConstructorMarker)null);

	public GsonConverterFactory(ResponseChecker checker, Gson gson) {
		// gson is required; checker may be null, which turns validation off.
		Objects.requireNonNull(gson, "gson == null");
		this.gson = gson;
		this.checker = checker;
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(annotations, "annotations");
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		// Gson caches adapters per type, so asking once per converter costs little.
		TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
		Gson gson = this.gson;
		Intrinsics.checkNotNullExpressionValue(adapter, "adapter");
		return new GsonResponseBodyConverter<>(gson, adapter, this.checker);
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(parameterAnnotations, "parameterAnnotations");
		Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
		Gson gson = this.gson;
		Intrinsics.checkNotNullExpressionValue(adapter, "adapter");
		return new GsonRequestBodyConverter<>(gson, adapter);
	}

	public GsonConverterFactory(ResponseChecker checker, Gson gson, DefaultConstructorMarker $constructor_marker) {
		this(checker, gson);
	}

	public static final class Companion {
		public Companion() {
		}

		/**
		 * Passes a null marker to pick the forwarding constructor.
		 */
		public final GsonConverterFactory create(ResponseChecker checker, Gson gson) {
			return new GsonConverterFactory(checker, gson, (DefaultConstructorMarker)null);
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
