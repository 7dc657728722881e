/*
 * Holds a JSON record with id, abbreviation, description and nested permission and observation
 * objects; Lombok supplies the accessors, and unknown JSON fields are ignored.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.io.Serializable;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EixoGeo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Long id;
	private String sigla;
	private String descricao;
	private PermissaoGeo permissao;
	private ObservacaoGeo observacao;

}
