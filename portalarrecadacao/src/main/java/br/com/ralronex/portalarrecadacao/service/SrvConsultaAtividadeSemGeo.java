/*
 * Extends the activity consultation with zoning and eixo checks against an activity configuration.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

public interface SrvConsultaAtividadeSemGeo extends SrvConsultaAtividade {

	/**
	 * Returns void, so a rejection can only surface as a thrown BaseException; the same holds for
	 * validarEixoPermitido.
	 */
	public void validarZoneamentoPermitido(ConfiguracaoAtividadeEntity configuracaoAtividade, Atividade atividade) throws BaseException;
	
	public void validarEixoPermitido(ConfiguracaoAtividadeEntity configuracaoAtividade, Atividade atividade) throws BaseException;
	
}
