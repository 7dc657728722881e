/*
 * Declares saving an activity's document configuration, which may fail with ValidacaoException,
 * and two yes/no checks on document types.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;

public interface SrvConfiguracaoAtividadeDocumento {

	public ConfiguracaoAtividadeDocumentoEntity salvar(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDocumento) throws ValidacaoException;

	/**
	 * The inscription type is passed as a plain String, not as an entity or an enum.
	 */
	public boolean isPossuiTipoDocEmTipoDocInscricaoAlvara(TipoDocumentoEntity tipoDoc, String tipoDocInsAlvara);

	public boolean existeTipoDocumentoAdicionado(ConfiguracaoAtividadeDocumentoEntity td);

}
