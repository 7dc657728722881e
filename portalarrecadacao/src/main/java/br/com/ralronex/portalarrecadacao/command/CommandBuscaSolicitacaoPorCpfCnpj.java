/*
 * Command contract whose input is a whole SolicitacaoAlvaraVo value object rather than loose
 * fields, with results exposed as a list of SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;

import java.util.List;

public interface CommandBuscaSolicitacaoPorCpfCnpj extends Command {

	void setSolicitacaoAlvaraVo(SolicitacaoAlvaraVo solicitacaoAlvaraVo);
	List<SolicitacaoAlvaraEntity> getSolicitacoes();
}
