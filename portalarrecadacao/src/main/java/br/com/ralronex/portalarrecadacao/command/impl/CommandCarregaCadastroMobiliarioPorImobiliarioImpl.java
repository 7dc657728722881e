/*
 * Lists the mobiliary registrations linked to one general property registration within a contract
 * window, then touches three collections of each result. Callers set the registration id and both
 * contract dates before execute and read the list from getCadastrosMobiliarios afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroMobiliarioPorImobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaCadastroMobiliarioPorImobiliario")
public class CommandCarregaCadastroMobiliarioPorImobiliarioImpl implements CommandCarregaCadastroMobiliarioPorImobiliario {
	
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	private Long cadastroGeralImobiliario;
	/**
	 * Package-private, unlike the other fields; both dates reach the repository as given,
	 * including null if their setters were never called.
	 */
	Date inicioContrato, fimContrato;
	private List<CadastroMobiliarioEntity> cadastrosMobiliarios;
	@Override
	public void execute() throws BaseException 
	{
		cadastrosMobiliarios = repositoryCadastroMobiliario.cadastrosMobiliariosByCadastroGeralImobiliario(cadastroGeralImobiliario,inicioContrato,fimContrato);
		// Each size() call touches the expense-type, contract and situation collections of every
		// registration; a null list from the repository or a null collection throws
		// NullPointerException.
		for (CadastroMobiliarioEntity mobiliario : cadastrosMobiliarios) {
			if(mobiliario.getMobiliarioTipoDespesa().size() <= 0)
				mobiliario.getMobiliarioTipoDespesa();
			if(mobiliario.getMobiliarioContrato().size() <= 0)
				mobiliario.getMobiliarioContrato();
			if(mobiliario.getMobiliarioSituacao().size() <= 0)
				mobiliario.getMobiliarioSituacao();
		}
		
	}
	
	@Override
	public List<CadastroMobiliarioEntity> getCadastrosMobiliarios() 
	{
		return cadastrosMobiliarios;
	}
	
	@Override
	public void setCadastroGeralImobiliario(Long cadastroGeralImobiliario) 
	{
		this.cadastroGeralImobiliario = cadastroGeralImobiliario;
		
	}

	@Override
	public void setInicioContrato(Date inicioContrato) {
		this.inicioContrato = inicioContrato;
		
	}
	@Override
	public void setFimContrato(Date fimContrato) {
		this.fimContrato = fimContrato;
		
	}
}
