/*
 * Declares a command that takes an enquadramento value and three lists of integration consulta
 * DTOs (TipoUnidade, FormasAtuacao and Atividades) and returns one TipoInscricaoAlvaraEntity from
 * the tributacao aise domain package.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.FormasAtuacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.TipoUnidade;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface CommandFindTipoInscricaoAlvara extends Command  {
	
	/**
	 * Declared as a primitive int, so unlike the three list inputs this value can never be null.
	 */
	public void setEnquadramento(int enquadramento);

	public void setTiposUnidade(List<TipoUnidade> tiposUnidade);

	public void setFormasAtuacao(List<FormasAtuacao> formasAtuacao);
	
	public void setAtividades(List<Atividades> atividades);

	public TipoInscricaoAlvaraEntity getTipoInscricaoAlvara();

}
