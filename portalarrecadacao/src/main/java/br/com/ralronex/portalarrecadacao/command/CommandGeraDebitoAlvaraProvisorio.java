/*
 * Takes the same DebitoWebVo input as CommandGeraDebitoAlvara, but extends plain Command rather
 * than CommandTransactional.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;

public interface CommandGeraDebitoAlvaraProvisorio extends Command {
	
	public void setDebitoWebVo(DebitoWebVo debitoWebVo);

}
