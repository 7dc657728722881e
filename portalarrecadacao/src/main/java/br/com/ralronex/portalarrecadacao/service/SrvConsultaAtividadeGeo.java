/*
 * Extends the general activity consultation with steps that build ConsultaAtividadeEnvio requests.
 * One request is built per solicitation activity and one checks an activity's technical
 * responsible.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;

public interface SrvConsultaAtividadeGeo extends SrvConsultaAtividade{


	public ConsultaAtividadeEnvio prepararEnvioAtividade(SolicitacaoAlvaraEntity solicitacao,
            SolicitacaoAlvaraAtividadeEntity atividade);
	
	/**
	 * Takes only the activity, not the solicitation, and unlike prepararEnvioAtividade it may
	 * throw SolicitacaoAlvaraException.
	 */
	public ConsultaAtividadeEnvio prepararEnvioParaVerificacaoResponsavelTecnico(
            SolicitacaoAlvaraAtividadeEntity sa) throws SolicitacaoAlvaraException;
	
	/**
	 * Same signature and throws clause as the inherited declaration.
	 */
	@Override
	public void validaAtividadeNaoPermitida(SolicitacaoAlvaraEntity solicitacao) throws BaseException;
	
	
}
