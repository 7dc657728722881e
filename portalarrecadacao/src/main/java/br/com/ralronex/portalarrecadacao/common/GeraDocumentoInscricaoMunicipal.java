/*
 * Payload for an inscrição municipal document: the constructor runs the overridden criarJson,
 * which fills every shared field through the parent and then sets only TipoDocumento and its
 * description.
 */
package br.com.ralronex.portalarrecadacao.common;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.rest.geradocumento.EnvioGeraDocumento;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect (fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE , setterVisibility = Visibility.NONE)
@JsonIgnoreProperties (ignoreUnknown = true)
public class GeraDocumentoInscricaoMunicipal extends CommonGeraDocumento {

	private static final long serialVersionUID = 3313040730735319836L;

	public static final String DESCRICAO_TIPO_DOCUMENTO = "INSCRIÇÃO MUNICIPAL";
	
	public GeraDocumentoInscricaoMunicipal(SolicitacaoAlvaraEntity solicitacao, EntidadeTributacaoEntity entidadeTributacao) {
		criarJson(solicitacao, entidadeTributacao);
	}

	// Runs the parent fill first so that the document type set afterwards is not overwritten;
	// Documento stays null because nothing here assigns it.
	@Override
	public void criarJson(SolicitacaoAlvaraEntity solicitacao, EntidadeTributacaoEntity entidadeTributacao) {
		super.criarJson(solicitacao, entidadeTributacao);
		
		this.setTipoDocumento(EnvioGeraDocumento.TIPO_DOCUMENTO_INSCRICAO_MUNICIPAL);
		this.setTipoDocumentoDescricao(DESCRICAO_TIPO_DOCUMENTO);
		
	}
	
}
