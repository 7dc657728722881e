/*
 * Writes a Joda LocalDate as a JSON string in the pattern EloJodaTimeModule.DATE_FORMAT. A single
 * static formatter serves every call, and handledType reports LocalDate so the serializer can be
 * registered by the type it declares.
 */
package br.com.ralronex.unico.rest.mapper.serializer;

import br.com.ralronex.unico.rest.mapper.EloJodaTimeModule;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Serializador de JodaTime/LocalDate
 *
 */
public class JodaLocalDateSerializer extends JsonSerializer<LocalDate> {

  /**
   * Built once when the class loads; Joda formatters are immutable, so sharing one instance across
   * calls needs no per-call copy.
   */
  public static final DateTimeFormatter fmt = DateTimeFormat.forPattern(EloJodaTimeModule.DATE_FORMAT);

  @Override
  public void serialize(LocalDate date, JsonGenerator jgen,
                        SerializerProvider provider) throws IOException,
          JsonProcessingException {
    // A null date leads to no write at all from this method.
    if (date != null) {
      jgen.writeString(date.toString(fmt));
    }
  }

  /**
   * Jackson uses this type when the serializer is added to a module without naming a class.
   */
  @Override
  public Class<LocalDate> handledType() {
    return LocalDate.class;
  }
}
