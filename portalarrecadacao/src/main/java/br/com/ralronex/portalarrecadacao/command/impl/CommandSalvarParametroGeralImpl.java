package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarParametroGeral;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.util.crypto.EloCryptoUtils;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarParametroGeral")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarParametroGeralImpl implements CommandSalvarParametroGeral{

	/**
	 * Only the parameter with this name is encrypted. The comparison calls equals on the constant,
	 * so a null parameter name simply does not match.
	 */
	private final String PARAMETROSENHASMTP = "SENHASMTP";
	
	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;
	
	private ParametroGeralEntity parametroGeral;
	
	public void execute() throws BaseException {
		// a senha SMTP é gravada cifrada
		if (PARAMETROSENHASMTP.equals(this.parametroGeral.getId().getParametro())) {
			// Every call encrypts whatever getValor holds, so the value must be plain text when
			// execute runs. A null id fails with NullPointerException before the save.
			String senha = EloCryptoUtils.cifra(this.parametroGeral.getValor());
			this.parametroGeral.setValor(senha);
		}
		this.repositoryParametroGeral.saveOrUpdate(this.parametroGeral);
	}
	
	@Override
	public void setParametroGeral(ParametroGeralEntity parametro) {
		this.parametroGeral = parametro;
	}

	

}
