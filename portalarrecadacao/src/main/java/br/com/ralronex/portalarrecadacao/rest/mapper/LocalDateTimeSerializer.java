/*
 * Jackson serializer that writes a Joda LocalDateTime as a single JSON string.
 */
package br.com.ralronex.portalarrecadacao.rest.mapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.LocalDateTime;

/**
 * Writes a Joda LocalDateTime in the "dd-MM-yyyy HH:mm:ss" pattern read back by
 * LocalDateTimeDeserializer.
 */
public class LocalDateTimeSerializer extends JsonSerializer<LocalDateTime> {

	@Override
	public void serialize(LocalDateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
		// Jackson writes null values itself before calling a serializer, so value is non-null here
		// under the default configuration.
		gen.writeString(value.toString(AlvaraRestDateModule.DATE_TIME_FORMAT));
	}

	/**
	 * handledType lets a SimpleModule register this serializer without naming the type a second
	 * time.
	 */
	@Override
	public Class<LocalDateTime> handledType() {
		return LocalDateTime.class;
	}
}
