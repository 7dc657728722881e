/*
 * Declares one lookup from a CadastroGeralAiseEntity to a RestricoesLote object, with no declared
 * exception.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RestricoesLote;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

public interface SrvRestricaoLote {

  public RestricoesLote getRestricaoLote(CadastroGeralAiseEntity cadastroGeralAiseEntity);

}
