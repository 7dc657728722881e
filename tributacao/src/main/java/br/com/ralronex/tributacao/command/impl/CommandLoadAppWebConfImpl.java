/*
 * Loads the web application configuration. execute stores the record returned by
 * RepositoryAppWebConf.loadFirst, and loadAppWebConf hands it out, so execute must run first.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.command.CommandLoadAppWebConf;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandLoadAppWebConf")
@Scope(value = "prototype")
public class CommandLoadAppWebConfImpl extends EloLogger implements CommandLoadAppWebConf {

	@Resource
	private RepositoryAppWebConf repositoryAppWebConf;

	/**
	 * Null before execute, and whatever loadFirst returned afterwards.
	 */
	private AppWebConfEntity appWebConf;

	@Override
	public void execute() {
		try {
			appWebConf = repositoryAppWebConf.loadFirst();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Exceptions are logged with their stack trace and rethrown unchanged.
			throw e;
		}
	}

	@Override
	public AppWebConfEntity loadAppWebConf() {
		return this.appWebConf;
	}
}
