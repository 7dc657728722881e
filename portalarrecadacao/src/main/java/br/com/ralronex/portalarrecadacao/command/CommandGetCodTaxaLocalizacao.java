/*
 * Takes a SolicitacaoAlvaraEntity and a list of Atividade from the tributacao interfaces package
 * and returns a boxed Integer. CommandGetCodTaxaLocalizacaoWS, by contrast, takes only the request
 * and returns a String.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public interface CommandGetCodTaxaLocalizacao extends Command  {
	
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	public void setListaAtividade(List<Atividade> listaAtividade);

	public Integer getCodTaxaLocalizacao();

}
