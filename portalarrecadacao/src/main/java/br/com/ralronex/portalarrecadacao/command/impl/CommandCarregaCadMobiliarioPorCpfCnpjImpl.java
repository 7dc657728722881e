/*
 * Loads one mobiliary registration by CPF/CNPJ and forces its related collections and nested
 * entities to load, so the entity is filled in while the session is still open. The caller sets
 * the document with setCpfCnpj, runs execute, then reads the result through getCadastroMobiliario.
 * With prototype scope each lookup gets its own instance, so these fields hold the state of a
 * single run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadMobiliarioPorCpfCnpj;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.util.list.EloListUtils;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaCadMobiliarioPorCpfCnpj")
public class CommandCarregaCadMobiliarioPorCpfCnpjImpl implements CommandCarregaCadMobiliarioPorCpfCnpj 
{
	/**
	 * Search key passed unchanged to the repository; execute reads it, so setCpfCnpj must be
	 * called first.
	 */
	private String cpfCnpj;
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	private CadastroMobiliarioEntity cadastroMobiliario;
		
	@Override
	public void execute() throws BaseException 
	{	
		// A null result ends the run with nothing loaded, and getCadastroMobiliario then returns
		// null.
		this.cadastroMobiliario = this.repositoryCadastroMobiliario.cadastroMobiliarioByCpfCnpj(this.cpfCnpj);
		if(this.cadastroMobiliario != null)
		{
			// Each size() call touches its collection, and Hibernate.initialize is reached only
			// when that size is zero; a getter that returns null throws NullPointerException here
			// instead.
			if(this.cadastroMobiliario.getMobiliarioCnaes().size() <= 0)
				Hibernate.initialize(this.cadastroMobiliario.getMobiliarioCnaes());
			if(this.cadastroMobiliario.getMobiliarioCbos().size() <= 0)
				Hibernate.initialize(this.cadastroMobiliario.getMobiliarioCbos());	
			if(this.cadastroMobiliario.getMobiliarioContrato().size() <= 0)
				Hibernate.initialize(this.cadastroMobiliario.getMobiliarioContrato());		
			if(this.cadastroMobiliario.getMobiliarioSituacao().size() <= 0)
				Hibernate.initialize(this.cadastroMobiliario.getMobiliarioSituacao());
			if(this.cadastroMobiliario.getContratosSociais().size() <= 0)
				Hibernate.initialize(this.cadastroMobiliario.getContratosSociais());
			if(this.cadastroMobiliario.getMobiliarioAtividadeMeis().size() <= 0)
				Hibernate.initialize(this.cadastroMobiliario.getMobiliarioAtividadeMeis());
			if(this.cadastroMobiliario.getMobiliarioServicos().size() <= 0)
				Hibernate.initialize(this.cadastroMobiliario.getMobiliarioServicos());
			// The linked property registration is optional, so its proxy and its three lists are
			// loaded only when it is present. Each list is loaded only when
			// EloListUtils.safeIsEmpty reports it non-empty.
			if(this.cadastroMobiliario.getCadastroImobiliario() != null){
				Hibernate.initialize(this.cadastroMobiliario.getCadastroImobiliario());
				if( ! EloListUtils.safeIsEmpty(this.cadastroMobiliario.getCadastroImobiliario().getTestadas()) )
					Hibernate.initialize(this.cadastroMobiliario.getCadastroImobiliario().getTestadas());
				if( ! EloListUtils.safeIsEmpty(this.cadastroMobiliario.getCadastroImobiliario().getSegmentos()) )
					Hibernate.initialize(this.cadastroMobiliario.getCadastroImobiliario().getSegmentos());
				if( ! EloListUtils.safeIsEmpty(this.cadastroMobiliario.getCadastroImobiliario().getTestadasGenericas()) )
					Hibernate.initialize(this.cadastroMobiliario.getCadastroImobiliario().getTestadasGenericas());
			}
			
			Hibernate.initialize(this.cadastroMobiliario.getMobiliarioSituacao());
			if(this.cadastroMobiliario.getMobiliarioSituacao() != null)
			{
				// For every situation row, loads the alvará situation list of its
				// situacaoMobiliario; a row whose getSituacaoMobiliario returns null throws
				// NullPointerException.
				for(MobiliarioSituacaoEntity mobiliarioSituacao : this.cadastroMobiliario.getMobiliarioSituacao())
				{
					Hibernate.initialize(mobiliarioSituacao.getSituacaoMobiliario().getSituacoesMobiliarioAlvara());
				}
			}
			// Both lines go through getCadastroGeral, and the contacts line also through
			// getPessoa, so neither may be null once a registration was found.
			Hibernate.initialize(this.cadastroMobiliario.getCadastroGeral().getIsencoes());
			Hibernate.initialize(this.cadastroMobiliario.getCadastroGeral().getPessoa().getContatos());
		}
	}
	
	@Override
	public void setCpfCnpj(String cpfCnpj) 
	{
		this.cpfCnpj = cpfCnpj;
	}

	@Override
	public CadastroMobiliarioEntity getCadastroMobiliario() 
	{	
		return this.cadastroMobiliario;
	}
}
