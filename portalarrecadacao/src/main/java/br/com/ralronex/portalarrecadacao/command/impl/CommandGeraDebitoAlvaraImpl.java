/*
 * Prototype command that passes a DebitoWebVo, set beforehand through setDebitoWebVo, to the
 * RedeSim service's gerarDebitos when executed; it keeps no result, so callers get nothing back
 * from execute beyond exceptions.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGeraDebitoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGeraDebitoAlvara")
@Scope("prototype")
public class CommandGeraDebitoAlvaraImpl extends EloLogger implements CommandGeraDebitoAlvara {

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	private DebitoWebVo debitoWebVo;
	
	@Override
	public void setDebitoWebVo(DebitoWebVo debitoWebVo) {
		this.debitoWebVo = debitoWebVo;
	}

	/**
	 * If the setter was never called, a null value object is passed on unchecked.
	 */
	public void execute() throws BaseException {
		srvSolicitacaoAlvaraRedeSim.gerarDebitos(debitoWebVo);	
	}

}
