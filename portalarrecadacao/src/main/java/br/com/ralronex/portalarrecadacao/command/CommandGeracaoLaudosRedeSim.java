/*
 * Declares a non-transactional command whose single setter takes a SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandGeracaoLaudosRedeSim extends Command  {
	
	/**
	 * Unlike the other setters nearby, this one declares BaseException, so callers of the setter
	 * itself must be ready for that exception type.
	 */
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

}
