/*
 * Command contract whose only member accepts an EmailVo, with no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;

public interface CommandEnviarEmail extends Command {
	
	public void setEmailVo(EmailVo emailVo);
	
}
