/*
 * Before saving a LaudoAlvaraEntity, assigns ids from repository sequences to the laudo and to
 * those of its documents that lack one. It then saves the laudo with saveOrUpdate and keeps the
 * result in laudoSalvo.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvaraDocumento;
import br.com.ralronex.util.list.EloListUtils;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarLaudoAlvara")
public class CommandSalvarLaudoAlvaraImpl implements CommandSalvarLaudoAlvara {

	private LaudoAlvaraEntity laudo;
	private LaudoAlvaraEntity laudoSalvo;

	@Resource
	private RepositoryLaudoAlvara repositoryLaudoALvara;

	@Resource
	private RepositoryLaudoAlvaraDocumento repositoryLaudoAlvaraDocumento;

	@Override
	public void execute() throws BaseException {
		
		// laudo must be set, or getIdLaudoAlvara throws NullPointerException. An id that is
		// already set is kept, so saving an existing laudo again does not draw a new sequence
		// value.
		if (this.laudo.getIdLaudoAlvara() == null) {
			this.laudo.setIdLaudoAlvara(repositoryLaudoALvara.getSequence());
		}

		// When safeIsEmpty reports documents present, only documents with a null id draw from the
		// document repository's sequence. For example, with three documents of which one has a
		// null id, exactly one getSequence call is made.
		if (!EloListUtils.safeIsEmpty(this.laudo.getDocumentos())) {

			for (LaudoAlvaraDocumentoEntity obj : this.laudo.getDocumentos()) {
				if (obj.getId() == null) {
					obj.setId(repositoryLaudoAlvaraDocumento.getSequence());
				}
			}
		}
		
		// getLaudo returns this saved result. It returns null until execute has run.
		this.laudoSalvo = repositoryLaudoALvara.saveOrUpdate(laudo);
	
	}

	@Override
	public void setLaudo(LaudoAlvaraEntity laudo) {
		this.laudo = laudo;	
	}

	@Override
	public LaudoAlvaraEntity getLaudo() {
		return this.laudoSalvo;
	}

}
