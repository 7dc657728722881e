/*
 * Command contract that takes Long entidade and exercicio values and a SolicitacaoAlvaraEntity and
 * returns an amount as a BigDecimal; because the Long parameters are wrappers, they accept null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.math.BigDecimal;

public interface CommandRetornaValorLicencaSanitaria extends Command {
	
	public void setEntidade(Long entidade);
	
	public void setExercicio(Long exercicio);
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	
	public BigDecimal getValor();
 
}
