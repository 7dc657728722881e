/*
 * Builds the RedeSim alvará request DTO from raw JSON. The text is sanitized and parsed into a
 * tree. The controle node is bound to Controle, and the whole tree, not a subnode, is passed to
 * DadosSolicitacao.of. Lombok's @Data supplies the accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import br.com.ralronex.exception.common.runtime.ValorInvalidoException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.utils.JsonUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Serializable;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class SolicitacaoAlvaraRedeSimDTO implements Serializable {

	private Controle controle;
	private DadosSolicitacao dados_solicitacao;

	public static SolicitacaoAlvaraRedeSimDTO of(String json) {
		// This is a fresh default ObjectMapper rather than AlvaraObjectMapper, so its NON_EMPTY
		// setting and date module do not apply here.
		ObjectMapper objectMapper = new ObjectMapper();

		if (StringUtils.isBlank(json))
			throw new ValorInvalidoException("Não há um valor a ser convertido");

		SolicitacaoAlvaraRedeSimDTO dto = new SolicitacaoAlvaraRedeSimDTO();
		try {
			JsonNode jsonNode = objectMapper.readTree(JsonUtils.sanitize(json));
			dto.setControle(objectMapper.treeToValue(jsonNode.get("controle"), Controle.class));
			dto.setDados_solicitacao(DadosSolicitacao.of(jsonNode));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return dto;
	}
}
