/*
 * Command contract that takes a SolicitacaoAlvaraEntity and exposes a BigDecimal value, a type
 * that holds decimal amounts exactly, together with its SrvConsultaTaxaMobiliaria service.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaTaxaMobiliaria;

import java.math.BigDecimal;

public interface CommandConsultaTaxaMobiliaria extends Command {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	public BigDecimal getValorTaxaMobiliaria();

	/**
	 * Of the three members, only this getter declares BaseException in its signature.
	 */
	public SrvConsultaTaxaMobiliaria getSrvConsultaTaxaMobiliaria() throws BaseException;

}
