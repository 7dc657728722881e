/*
 * Lazily created shared ObjectMapper for serializing report-print DTOs to JSON, leaving out null
 * and empty values. jsonToString rejects null input, logs the produced JSON at info level and
 * returns it. A serialization failure is logged and becomes a null return, so callers must handle
 * null.
 */
package br.com.ralronex.unico.rest.mapper;

import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImprimeRelatorioMapper extends ObjectMapper {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(ImprimeRelatorioMapper.class);
	
	private static ObjectMapper mapper;

	private ImprimeRelatorioMapper() {
	}

	/**
	 * No modules are registered on this mapper, so ImprimeRelatorioUnicoDateModule is not applied
	 * here and Date fields use Jackson's default handling.
	 */
	public static ObjectMapper getInstance() {
		if (ImprimeRelatorioMapper.mapper == null) {
			ImprimeRelatorioMapper.mapper = new ImprimeRelatorioMapper();
			// NON_EMPTY drops null fields and also empty strings, collections, maps and arrays.
			ImprimeRelatorioMapper.mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
		}
		return ImprimeRelatorioMapper.mapper;
	}

	public static String jsonToString(ImprimeRelatorioDto value) {
		if (Objects.isNull(value)) {
			throw new IllegalArgumentException("O Objeto de impressão do relatório não pode ser nulo.");
		}
		try {
			String jsonAsString = ImprimeRelatorioMapper.getInstance().writeValueAsString(value);
			LOGGER.info("JSON do Relatório de Impressão do Único: {}", jsonAsString);
			return jsonAsString;
		} catch (JsonProcessingException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// Reached only after a JsonProcessingException has been logged.
		return null;
	}

}
