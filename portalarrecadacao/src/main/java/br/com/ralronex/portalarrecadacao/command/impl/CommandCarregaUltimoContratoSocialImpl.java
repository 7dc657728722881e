/*
 * Finds the latest social contract of a mobiliário record and prepares its partners for use
 * outside the loading query. Call setCadastroMobiliario, then execute, then getContratoSocial,
 * which returns null when the repository found no contract.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaUltimoContratoSocial;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;

import java.util.ArrayList;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaUltimoContratoSocial")
public class CommandCarregaUltimoContratoSocialImpl implements CommandCarregaUltimoContratoSocial {

	@Resource
	private RepositoryContratoSocial repositoryContratoSocial;
	
	private CadastroMobiliarioEntity cadastroMobiliario;
	
	private ContratoSocialEntity contrato;
	
	@Override
	public void execute() throws BaseException {
		
		contrato = repositoryContratoSocial.getUltimoContratoSocial(cadastroMobiliario);
		
		
		if(contrato != null) {
			
			// A null partner collection is swapped for an empty list so callers can iterate it
			// without a null check. Otherwise the collection is loaded, and for each partner the
			// pessoa reached through the composite id gets its addresses and contacts loaded.
			if(contrato.getPessoas() == null) {
				contrato.setPessoas(new ArrayList<>());
			}
			else { 
				
				 Hibernate.initialize(contrato.getPessoas());
				 for(ContratoSocialPessoaEntity contratoPessoa : contrato.getPessoas()) {
					 
					// The pessoa sits inside each link entity's id, so both the id and the pessoa
					// must be non-null.
					Hibernate.initialize(contratoPessoa.getId().getPessoa().getEnderecos());
					Hibernate.initialize(contratoPessoa.getId().getPessoa().getContatos());
				}
				
			}
			
		}
	
	}

	@Override
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliairo) {
		this.cadastroMobiliario = cadastroMobiliairo;		
	}

	@Override
	public ContratoSocialEntity getContratoSocial() {
		return this.contrato;
	}

}
