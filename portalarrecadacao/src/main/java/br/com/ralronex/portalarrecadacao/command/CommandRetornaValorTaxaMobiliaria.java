/*
 * Command contract that takes Long entidade and exercicio values, a taxaLocalizacao String and a
 * SolicitacaoAlvaraEntity, and returns the fee as a BigDecimal; the Long wrapper parameters accept
 * null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.math.BigDecimal;

public interface CommandRetornaValorTaxaMobiliaria extends Command {
	
	public void setEntidade(Long entidade);
	
	public void setExercicio(Long exercicio);
	
	public void setTaxaLocalizacao(String taxaLocalizacao);
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	
	public BigDecimal getValorTaxa();
 
}
