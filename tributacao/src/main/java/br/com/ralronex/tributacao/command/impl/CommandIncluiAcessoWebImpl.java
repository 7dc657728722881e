/*
 * Saves a web access record, stamping a registration date and a sequence id when the entity has no
 * id yet. The caller sets the AcessoWebEntity and calls execute. The saved instance returned by
 * saveOrUpdate replaces the field, and the caller reads it back through getAcessoWeb.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.command.CommandIncluiAcessoWeb;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.repository.RepositoryAcessoWeb;
import br.com.ralronex.type.elodate.EloDateTime;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandIncluiAcessoWeb")
@Scope(value = "prototype")
public class CommandIncluiAcessoWebImpl extends EloLogger implements CommandIncluiAcessoWeb {

	@Resource
	private RepositoryAcessoWeb repositoryAcessoWeb;

	private AcessoWebEntity acessoWeb;

	@Override
	public void execute() throws BaseException {
		try {
			// A null id marks a new record. Only then are the current date and a fresh sequence id
			// assigned, so an update keeps its original registration date.
			if (acessoWeb.getId() == null) {
				acessoWeb.setDataCadastro(EloDateTime.parseDateTime(new Date()));
				acessoWeb.setId(repositoryAcessoWeb.nextSequence());
			}
			acessoWeb = repositoryAcessoWeb.saveOrUpdate(acessoWeb);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// The exception is rethrown unchanged, so the info line below runs only after a save
			// that returned normally.
			throw e;
		}
		logger.info("USUARIO SALVO");
	}

	@Override
	public void setAcessoWeb(AcessoWebEntity acessoWeb) {
		this.acessoWeb = acessoWeb;
	}
	
	@Override
	public AcessoWebEntity getAcessoWeb() {
		return this.acessoWeb;
	}
}
