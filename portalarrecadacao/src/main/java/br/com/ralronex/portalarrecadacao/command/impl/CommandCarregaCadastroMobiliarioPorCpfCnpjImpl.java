/*
 * Retrieves the mobiliary registrations tied to a CPF or CNPJ by delegating to the
 * SrvConsultaPrevia service, with no loading or filtering of its own. The caller sets the document
 * with setCpfcnpj, runs execute and reads the list from getCarregaCadastrosMobiliarios, which
 * stays null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroMobiliarioPorCpfCnpj;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaCadastroMobiliarioPorCpfCnpj")
public class CommandCarregaCadastroMobiliarioPorCpfCnpjImpl implements CommandCarregaCadastroMobiliarioPorCpfCnpj{

	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;
	private String cpfcnpj;
	private List<CadastroMobiliarioEntity> cadastrosMobiliarios;
			
	@Override
	public void setCpfcnpj(String cpfcnpj) 
	{
		this.cpfcnpj = cpfcnpj;		
	}
	
	@Override
	public void execute() throws BaseException {
		// The string goes to the service unchanged.
		cadastrosMobiliarios = srvConsultaPrevia.loadCadastroMobiliarioByCpfCnpj(cpfcnpj);
	}
	
	@Override
	public List<CadastroMobiliarioEntity> getCarregaCadastrosMobiliarios() 
	{
		return cadastrosMobiliarios;
	}
}
