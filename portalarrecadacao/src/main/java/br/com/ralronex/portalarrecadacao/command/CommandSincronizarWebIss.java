/*
 * Command contract extending CommandTransactional that takes a SolicitacaoRedeSimEntity and an
 * AlvaraSincronizacaoCadastroEntity through two setters. Neither setter returns a value, so the
 * RespostaSincronizacaoWebIssDTO result is read separately through the getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.dto.webiss.RespostaSincronizacaoWebIssDTO;

public interface CommandSincronizarWebIss extends CommandTransactional {

	void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity);

	RespostaSincronizacaoWebIssDTO getRespostaSincronizacaoWebIssDTO();

	void setSincronizacao(AlvaraSincronizacaoCadastroEntity sincronizacao);
}
