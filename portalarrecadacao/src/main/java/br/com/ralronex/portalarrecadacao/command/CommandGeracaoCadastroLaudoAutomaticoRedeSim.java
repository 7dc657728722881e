/*
 * Declares a transactional command that takes a primitive boolean flag, a protocol string and a
 * SolicitacaoDocRedeSimEntity and returns a SolicitacaoRedeSimEntity. Its members use default
 * interface visibility, which is still public.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGeracaoCadastroLaudoAutomaticoRedeSim extends CommandTransactional  {

	void setGeraLaudos(boolean gera);

	void setProtocolo(String protocolo);

	void setSolicitacaoDocRedeSim(SolicitacaoDocRedeSimEntity solicitacaoDocRedeSim);

	SolicitacaoRedeSimEntity getSolicitacaoRedeSim();

}
