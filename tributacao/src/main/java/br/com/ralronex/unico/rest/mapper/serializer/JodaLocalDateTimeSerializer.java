/*
 * Writes Joda LocalDateTime values as JSON strings in one fixed pattern with no zone; reporting
 * the handled type lets Jackson tie it to that class when registered.
 */
package br.com.ralronex.unico.rest.mapper.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Serializador de JodaTime/LocalDateTime
 *
 */
public class JodaLocalDateTimeSerializer extends JsonSerializer<LocalDateTime> {
  /**
   * Seconds are the finest unit, so milliseconds are dropped: 08:30:15.250 is written as 08:30:15.
   */
  public static final DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

  @Override
  public void serialize(LocalDateTime dateTime, JsonGenerator jgen,
                        SerializerProvider provider) throws IOException,
          JsonProcessingException {
    // A null value makes this method write nothing.
    if (dateTime != null) {
      jgen.writeString(dateTime.toString(fmt));
    }
  }

  @Override
  public Class<LocalDateTime> handledType() {
    // Jackson reads this to know which type the serializer covers.
    return LocalDateTime.class;
  }
}
