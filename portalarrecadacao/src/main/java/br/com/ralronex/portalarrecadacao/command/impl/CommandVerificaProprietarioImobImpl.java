/*
 * Command that passes a mobiliary and an immobiliary registration id to the general registration
 * repository's owner check and keeps the Boolean that check returns. Both ids are set before
 * execute, and getIsProprietario reads the result afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaProprietarioImob;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaProprietarioImob")
@Scope("prototype")
public class CommandVerificaProprietarioImobImpl implements CommandVerificaProprietarioImob {

	private Long cadMobiliario;
	
	private Long cadImobiliario;

	/**
	 * Boxed, so it is null before execute; setIsProprietario can also overwrite it directly.
	 */
	private Boolean isProprietario;
	
	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;

	@Override
	public void execute() throws BaseException {
		// Reads both ids through their getters, so the repository receives the mobiliary id first
		// and the immobiliary id second.
		isProprietario = repositoryCadastroGeral.verificaProprietarioImobiliario(getCadMobiliario(), getCadImobiliario());
	}

	public Long getCadMobiliario() {
		return cadMobiliario;
	}

	@Override
	public void setCadMobiliario(Long cadMobiliario) {
		this.cadMobiliario = cadMobiliario;
	}

	public Long getCadImobiliario() {
		return cadImobiliario;
	}

	@Override
	public void setCadImobiliario(Long cadImobiliario) {
		this.cadImobiliario = cadImobiliario;
	}

	@Override
	public Boolean getIsProprietario() {
		return isProprietario;
	}

	public void setIsProprietario(Boolean isProprietario) {
		this.isProprietario = isProprietario;
	}

}
