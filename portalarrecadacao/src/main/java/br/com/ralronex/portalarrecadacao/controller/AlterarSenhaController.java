/*
 * Changes the logged-in user's password. salvarNovaSenha takes the authenticated principal and
 * validates the form fields and the current password. It then stores the hash of CPF, a colon and
 * the new password, clears codigoAlteracaoSenha and saves through the login facade. The usuario
 * field only holds form input for the new password and its confirmation; it is separate from the
 * principal being updated. After a save both form fields are reset.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.util.exceptions.HashException;
import br.com.ralronex.util.string.EloHashUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

@EloController("alterarSenhaController")
@Scope("flow")
public class AlterarSenhaController extends EloLogger implements Serializable{

	private static final long serialVersionUID = -5374045224755385867L;

	/**
	 * Form holder for the new password and confirmation; iniciar must run first or its getters
	 * fail on null.
	 */
	private AcessoWebEntity usuario;
	private String senhaAtual;

	public AlterarSenhaController() {
	}

	public AcessoWebEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(AcessoWebEntity usuario) {
		this.usuario = usuario;
	}

	public void iniciar() throws BaseException {
		usuario = new AcessoWebEntity();
	}

	public String getSenhaAtual() {
		return senhaAtual;
	}

	public void setSenhaAtual(String senhaAtual) {
		this.senhaAtual = senhaAtual;
	}

	/**
	 * Returns null and shows a message when the principal is not an AcessoWebEntity.
	 */
	protected AcessoWebEntity recuperarUsuario() {
		final UserDetails user = (UserDetails) SecurityContextHolder.getContext()
				.getAuthentication().getPrincipal();

		if (user instanceof AcessoWebEntity) {
			return (AcessoWebEntity) user;
		} else {
			ShowMessage.addErrorMessage("validacao",
					"Não foi possível recuperar o usuário.");
		}

		return null;
	}

	protected void salvarUsuario(AcessoWebEntity usuario) throws BaseException {
		SpringContext.getBean(FacadeLoginAise.class).incluirUsuario(usuario);
	}

	public void salvarNovaSenha() throws BaseException {
		final AcessoWebEntity usuarioLogado = recuperarUsuario();

		// A missing principal or one without an id skips the change silently, apart from any
		// message recovering the user raised.
		if (usuarioLogado != null && usuarioLogado.getId() != null) {
			if (validarCamposNovaSenha(usuarioLogado)) {
				usuarioLogado.setSenha(hashNovaSenha(usuarioLogado));
				usuarioLogado.setCodigoAlteracaoSenha(null);

				salvarUsuario(usuarioLogado);

				usuario = new AcessoWebEntity();
				senhaAtual = null;

				ShowMessage.addInfoMessage("validacao",
						"Sua senha foi alterada com sucesso.");
			}
		}
	}

	/**
	 * Builds cpf + ":" + new password, hashes it with MD5 and uppercases the result. For example,
	 * CPF X and password abcdef are hashed as the text "X:abcdef". Validation must run first so
	 * usuario.getSenha() is non-null.
	 */
	protected String hashNovaSenha(final AcessoWebEntity usuarioLogado)
			throws HashException {
		return EloHashUtils.hashMD5(
				EloStringUtils.build(usuarioLogado.getCpf(), ":", usuario.getSenha()))
				.toUpperCase();
	}

	/**
	 * Field checks stop at the first failure and show only that message. Length must be 6 to 15
	 * inclusive: 5 characters is rejected and 15 is accepted. The current password is checked only
	 * when all field checks pass, by hashing it the same way as a new one and comparing with the
	 * stored value. That comparison is case-sensitive, so the stored hash must be uppercase.
	 */
	protected boolean validarCamposNovaSenha(final AcessoWebEntity usuarioLogado)
			throws HashException {
		boolean valido = true;

		if (EloStringUtils.isEmpty(senhaAtual)) {
			valido = false;
			ShowMessage.addErrorMessage("validacao",
					"O campo Senha Atual é obrigatório");
		} else if (EloStringUtils.isEmpty(usuario.getSenha())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "O campo Nova Senha é obrigatório.");
		} else if (usuario.getSenha().length() < 6 || usuario.getSenha().length() > 15) {
			valido = false;
			ShowMessage.addErrorMessage("validacao", "A senha deve possuir de 6 a 15 caracteres.");
		} else if (EloStringUtils.isEmpty(usuario.getConfirmacaoSenha())) {
			valido = false;
			ShowMessage.addErrorMessage("validacao",
					"O campo Confirmar Senha é obrigatório.");
		} else if (!usuario.getSenha().equals(usuario.getConfirmacaoSenha())) {
			valido = false;
			ShowMessage
					.addErrorMessage("validacao", "As senhas informadas não conferem.");
		}

		if (valido) {
			final String senhaAtualHash = EloHashUtils.hashMD5(
					EloStringUtils.build(usuarioLogado.getCpf(), ":", senhaAtual)).toUpperCase();

			if (!senhaAtualHash.equals(usuarioLogado.getSenha())) {
				valido = false;
				ShowMessage.addErrorMessage("validacao", "A senha atual está incorreta.");
			}
		}

		return valido;
	}
}
