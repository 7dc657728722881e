/*
 * Payload for an observation-query document whose type code is chosen by the caller. The
 * constructor stores that code and then runs the overridden criarJsonObservacao, which fills the
 * shared fields without solicitation data and converts the code into the int TipoDocumento.
 */
package br.com.ralronex.portalarrecadacao.common;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect (fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE , setterVisibility = Visibility.NONE)
@JsonIgnoreProperties (ignoreUnknown = true)
public class GeraDocumentoObservacaoConsulta extends CommonGeraDocumento {

	private static final long serialVersionUID = 3313040730735319836L;
	public static final String DESCRICAO_TIPO_DOCUMENTO = "Observação Consulta";
	private Long tipoDocumento;

	public GeraDocumentoObservacaoConsulta(SolicitacaoAlvaraEntity solicitacao, EntidadeTributacaoEntity entidadeTributacao, Long tipoDocumento) {
		// Must be assigned before criarJsonObservacao runs, because the override reads it; a null
		// code throws NullPointerException at intValue.
		this.tipoDocumento = tipoDocumento;
		criarJsonObservacao(entidadeTributacao);
	}

	@Override
	public void criarJsonObservacao(EntidadeTributacaoEntity entidadeTributacao) {
		super.criarJsonObservacao(entidadeTributacao);
		
		this.setTipoDocumento(tipoDocumento.intValue());
		this.setTipoDocumentoDescricao(DESCRICAO_TIPO_DOCUMENTO);
		
	}

}
