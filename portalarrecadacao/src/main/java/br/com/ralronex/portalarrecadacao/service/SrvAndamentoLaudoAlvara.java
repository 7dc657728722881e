/*
 * Declares a single operation that saves one laudo andamento, reporting any failure as a
 * BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;

public interface SrvAndamentoLaudoAlvara {
	public void salvarAndamento(AndamentoLaudoAlvaraEntity andamento) throws BaseException;
}
