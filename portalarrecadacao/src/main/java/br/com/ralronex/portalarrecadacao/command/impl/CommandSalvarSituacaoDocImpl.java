/*
 * Saves a document status. The caller sets a SituacaoDocRedeSimEntity, and execute passes it to
 * SrvSituacaoDocRedeSim.salvaSituacaoDoc; nothing is returned or kept.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSituacaoDoc;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoDocRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarSituacaoDoc")
@Scope("prototype")
public class CommandSalvarSituacaoDocImpl implements CommandSalvarSituacaoDoc {

	private SituacaoDocRedeSimEntity situacaoDoc;
	
	@Resource
	private SrvSituacaoDocRedeSim srvSituacaoDocRedeSim;
	
	@Override
	public void execute() throws BaseException {
		srvSituacaoDocRedeSim.salvaSituacaoDoc(situacaoDoc);
	}

	@Override
	public void setSituacaoDoc(SituacaoDocRedeSimEntity situacaoDoc) {
		// A later call before execute replaces the entity that will be saved.
		this.situacaoDoc = situacaoDoc;		
	}

}
