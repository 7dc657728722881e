/*
 * Declares the mobiliário tax lookup. A solicitation is passed in with setSolicitacaoAlvara, then
 * the tax value and the boletins are obtained, and getting the boletins can fail with four
 * distinct checked exceptions.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.BoletimMobiliarioAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ConfiguracaoAtividadeBoletimException;
import br.com.ralronex.portalarrecadacao.exception.ConsultaTaxaMobiliariaException;
import br.com.ralronex.portalarrecadacao.exception.ExercicioException;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;

import java.math.BigDecimal;
import java.util.List;

public interface SrvConsultaTaxaMobiliaria {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity sa);

	/**
	 * Takes no arguments, so the solicitation it prices can only come from state held by the
	 * implementation, such as what setSolicitacaoAlvara receives.
	 */
	public BigDecimal getValorTaxaMobiliaria() throws BaseException;
	
	public List<BoletimMobiliarioEntity> getBoletins(SolicitacaoAlvaraEntity sa, BoletimMobiliarioAlvaraEntity boletimAtual)
	        throws ConsultaTaxaMobiliariaException, ConfiguracaoAtividadeBoletimException, ExercicioException, BaseException;
}
