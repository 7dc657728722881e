/*
 * Builds the document data for a "TERMO DE DISPENSA" from an alvará request and a branch taxation
 * entity. The base class's criarJson fills the shared fields, and the override then sets the type
 * code and description. Jackson serializes the fields whatever their visibility, skips getters and
 * setters, and ignores unknown properties when reading.
 */
package br.com.ralronex.portalarrecadacao.common;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeraDocumentoTermoDispensa extends CommonGeraDocumento {    
	private static final long serialVersionUID = 1347737594263278370L;		
	
	public static final String DESCRICAO_TIPO_DOCUMENTO = "TERMO DE DISPENSA";
	
	private Long tipoDocumento;
	
	public GeraDocumentoTermoDispensa(SolicitacaoAlvaraEntity solicitacao, EntidadeTributacaoEntity filialEntidadeTributacaoEntity, final Long tipoDocumento) {
		// Assign this before calling criarJson, because the override reads it; a null value throws
		// NullPointerException at intValue.
		this.tipoDocumento = tipoDocumento;
		
		criarJson(solicitacao, filialEntidadeTributacaoEntity);
	}
	
	@Override
	public void criarJson(SolicitacaoAlvaraEntity solicitacao, EntidadeTributacaoEntity filialEntidadeTributacaoEntity) {
		// Base fields come first, so the type values below are written last.
		super.criarJson(solicitacao, filialEntidadeTributacaoEntity);
		
		this.setTipoDocumento(this.tipoDocumento.intValue());
		this.setTipoDocumentoDescricao(DESCRICAO_TIPO_DOCUMENTO);
	}	
}
