package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandVerificaUsuario;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

/**
 * Comando que busca um usuário de acordo com o login ou cnpj/cpf e carrega os relacionamentos lazy.
 */
@Scope(value = "prototype")
@EloCommand(value = "commandVerificaUsuario")
public class CommandVerificaUsuarioImpl implements CommandVerificaUsuario {

	// Repository
	@Resource
	private RepositoryUsuario repositoryUsuario;

	// Parâmetros
	private String usuarioOuCpfCnpj;

	//Resultado
	private UsuarioEntity usuario;

	/**
	 * The value passed to the lookup may be either a login or a cnpj/cpf, and the repository
	 * decides how to match it.
	 */
	@Override
	public void execute() throws BaseException {

		this.usuario = this.repositoryUsuario.verificarLogin(this.usuarioOuCpfCnpj);

		// When no user is found, the result stays null and no lazy loading is attempted.
		if(this.usuario != null){
			//Recuperando lazy

			//Tipos Laudos
			Hibernate.initialize(this.usuario.getTipoLaudos());

			//Tipo Documento
			Hibernate.initialize(this.usuario.getTiposDocumento());
		}
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandVerificaUsuario#getUsuario()
	 */
	@Override
	public UsuarioEntity getUsuario() {
		return this.usuario;
	}

	/**
	 * @return the usuarioOuCpfCnpj
	 */
	public String getUsuarioOuCpfCnpj() {
		return usuarioOuCpfCnpj;
	}

	/**
	 * @param usuarioOuCpfCnpj the usuarioOuCpfCnpj to set
	 */
	@Override
	public void setUsuarioOuCpfCnpj(String usuarioOuCpfCnpj) {
		this.usuarioOuCpfCnpj = usuarioOuCpfCnpj;
	}

}
