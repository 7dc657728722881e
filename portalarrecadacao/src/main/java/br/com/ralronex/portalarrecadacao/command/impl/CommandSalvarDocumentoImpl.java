/*
 * Passes a permit-request document to the helper's validarDocumento and lets callers read the same
 * object back through getDocumento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarDocumento;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarDocumento")
@Scope("prototype")
public class CommandSalvarDocumentoImpl implements CommandSalvarDocumento{
	
	private SolicitacaoAlvaraDocumentoEntity documento;
	
	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;
	
	public void execute() throws BaseException {
		// An exception from validation propagates out of execute. The field is never replaced, so
		// getDocumento returns the instance that was set.
		srvSolicitacaoAlvaraHelper.validarDocumento(documento);
	}
	
	@Override
	public SolicitacaoAlvaraDocumentoEntity getDocumento() {
		return documento;
	}
	
	@Override
	public void setDocumento(SolicitacaoAlvaraDocumentoEntity documento) {
		this.documento = documento;
	}
}
