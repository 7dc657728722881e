/*
 * Declares a transactional command that takes one DebitoWebVo value object and exposes no result
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;

public interface CommandGeraDebitoAlvara extends CommandTransactional  {
	
	public void setDebitoWebVo(DebitoWebVo debitoWebVo);

}
