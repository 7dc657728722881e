/*
 * Saves an activity-document configuration through its service and exposes the entity the save
 * returns. The order is setConfiguracaoAtividadeDoc, then execute, then
 * getConfiguracaoAtividadeDoc.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvaConfiguracaoAtividadeDoc;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividadeDocumento;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvaConfiguracaoAtividadeDoc")
@Scope("prototype")
public class CommandSalvaConfiguracaoAtividadeDocImpl implements CommandSalvaConfiguracaoAtividadeDoc {

	private ConfiguracaoAtividadeDocumentoEntity conf;

	@Resource
	private SrvConfiguracaoAtividadeDocumento srvConfiguracaoAtividadeDocumento;

	@Override
	public void execute() throws BaseException {
		// The same field holds both input and output. After execute it is replaced by what salvar
		// returns, so the getter gives back the caller's own object before execute and the
		// service's result after it.
		conf = srvConfiguracaoAtividadeDocumento.salvar(conf);
	}

	@Override
	public void setConfiguracaoAtividadeDoc(ConfiguracaoAtividadeDocumentoEntity conf) {
		this.conf = conf;
	}

	@Override
	public ConfiguracaoAtividadeDocumentoEntity getConfiguracaoAtividadeDoc() {
		return conf;
	}

}
