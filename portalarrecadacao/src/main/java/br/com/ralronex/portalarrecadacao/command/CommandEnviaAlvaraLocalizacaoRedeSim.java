/*
 * Command contract that takes an AndamentoLaudoAlvaraEntity, a SolicitacaoAlvaraEntity and an
 * ImprimirTaxasAlvara helper, and returns a String resposta; its members match
 * CommandEnviaInscricaoMunicipalRedeSim exactly.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;

public interface CommandEnviaAlvaraLocalizacaoRedeSim extends Command {
	
	public void setAndamento(AndamentoLaudoAlvaraEntity andamento);
	
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
	
	public void setImprimirTaxasAlvara(ImprimirTaxasAlvara imprimirTaxasAlvara);
	
	/**
	 * The result is a plain String rather than a typed response object.
	 */
	public String getResposta();

}
