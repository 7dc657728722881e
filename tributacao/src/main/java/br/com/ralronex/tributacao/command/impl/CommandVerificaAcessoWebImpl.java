/*
 * Looks up a web access record by CNPJ/CPF through RepositoryAcessoWeb.loadByCpf and, when one is
 * found, reads its permission-type collection. The caller sets the document number, calls execute,
 * and reads the record, or null, through getAcessoWeb.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandVerificaAcessoWeb;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.repository.RepositoryAcessoWeb;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Comando que busca um usuário do acesso web pelo cnpj/cpf.
 */
@Scope(value = "prototype")
@EloCommand(value = "commandVerificaAcessoWeb")
public class CommandVerificaAcessoWebImpl implements CommandVerificaAcessoWeb {
	
	// Repository
	@Resource
	private RepositoryAcessoWeb repositoryAcessoWeb;
	
	// Parâmetros
	private String cnpjCpf;
	
	//Resultado
	private AcessoWebEntity usuario;

	@Override
	public void execute() throws BaseException {
		this.usuario = repositoryAcessoWeb.loadByCpf(cnpjCpf);
		
		// A null result means no record matched, and in that case the permission collection is not
		// read.
		if(usuario != null){
			// The condition itself calls size() on the permission collection. The statement below
			// runs only when that size is zero or less.
			if(usuario.getAcessoWebTipoPermissao().size() <= 0)
				usuario.getAcessoWebTipoPermissao();
		}
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandVerificaAcessoWeb#setCnpjCpf(java.lang.String)
	 */
	@Override
	public void setCnpjCpf(String cpf) {
		this.cnpjCpf = cpf;
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandVerificaAcessoWeb#getAcessoWeb()
	 */
	@Override
	public AcessoWebEntity getAcessoWeb() {
		return this.usuario;
	}
}
