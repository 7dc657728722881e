/*
 * Lets an operator search web-access users, open one, mark it active or inactive and choose which
 * ALVARAONLINE-module permissions it holds. pesquisarUsuarios fills the result list from the
 * filter in acessoWebVo. visualizarUsuario reloads the chosen user, preselects the permissions it
 * already has and shows the edit panel. salvarAlteracoes writes the choice back through
 * FacadeLoginAise. The habilitarVisualizacao flag is shared state: it shows the panel and, once a
 * save succeeds, is cleared, which is how salvarAlteracoes tells that it may send the one-time
 * activation e-mail.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.vo.AcessoWebVo;
import br.com.ralronex.tributacao.enumerator.AtivoInativoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.context.annotation.Scope;

@EloController("liberarPermissaoUsuarioController")
@Scope("flow")
public class LiberarPermissaoUsuarioController extends EloLogger implements Serializable {

	private static final long serialVersionUID = -5374045224755385867L;

	private AcessoWebVo acessoWebVo = new AcessoWebVo();
	private AcessoWebEntity usuario;
	private List<AcessoWebEntity> usuarios = new ArrayList<AcessoWebEntity>();
	private boolean habilitarVisualizacao;
	private List<AcessoWebTipoPermissaoEntity> permissoes;
	private List<AcessoWebTipoPermissaoEntity> permissoesSelecionadas = new ArrayList<AcessoWebTipoPermissaoEntity>();
	private boolean usuarioAtivo;
	private EntidadeAiseEntity entidadePrincipal;

	public AcessoWebVo getAcessoWebVo() {
		return acessoWebVo;
	}

	public void setAcessoWebVo(AcessoWebVo acessoWebVo) {
		this.acessoWebVo = acessoWebVo;
	}

	public AcessoWebEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(AcessoWebEntity usuario) {
		this.usuario = usuario;
	}

	public List<AcessoWebEntity> getUsuarios() {
		return usuarios;
	}

	public boolean isHabilitarVisualizacao() {
		return habilitarVisualizacao;
	}

	public List<AcessoWebTipoPermissaoEntity> getPermissoes() {
		return permissoes;
	}

	public List<AcessoWebTipoPermissaoEntity> getPermissoesSelecionadas() {
		return permissoesSelecionadas;
	}

	public void setPermissoesSelecionadas(List<AcessoWebTipoPermissaoEntity> permissoesSelecionadas) {
		this.permissoesSelecionadas = permissoesSelecionadas;
	}

	public boolean isUsuarioAtivo() {
		return usuarioAtivo;
	}

	/**
	 * Writes the matching short text onto usuario immediately, so visualizarUsuario must have
	 * loaded usuario first; with usuario still null this throws NullPointerException.
	 */
	public void setUsuarioAtivo(boolean usuarioAtivo) {
		this.usuarioAtivo = usuarioAtivo;
		if (usuarioAtivo) {
			usuario.setAtivo(AtivoInativoEnum.ATIVO.getShortText());
		} else {
			usuario.setAtivo(AtivoInativoEnum.INATIVO.getShortText());
		}
	}

	/**
	 * Hides the panel and drops the earlier selection before reloading, so no selection from a
	 * previous user carries over into the new results.
	 */
	public void pesquisarUsuarios() throws BaseException {
		habilitarVisualizacao = false;
		permissoesSelecionadas.clear();
		usuarios = SpringContext.getBean(FacadeLoginAise.class).carregarListaUsuariosAcessoWebPorNomeCpfSituacao(acessoWebVo);
	}

	public void limparFormulario() {
		usuarios.clear();
		habilitarVisualizacao = false;
		permissoesSelecionadas.clear();
		acessoWebVo = new AcessoWebVo();
	}

	public List<AtivoInativoEnum> ativoInativoEnumValues() {
		return Arrays.asList(AtivoInativoEnum.values());
	}

	public void visualizarUsuario(AcessoWebEntity usuario) throws BaseException {
		// Reloads the user by CPF instead of trusting the clicked row, so the permission set and
		// the notificado flag come from the stored record.
		this.usuario = SpringContext.getBean(FacadeLoginAise.class).verificarLoginAcessoWeb(usuario.getCpf());
		usuarioAtivo = this.usuario.getAtivo().equals(AtivoInativoEnum.ATIVO.getShortText());
		// Only permission types of the ALVARAONLINE module are offered, so permissions from other
		// modules never enter the selection.
		permissoes = SpringContext.getBean(FacadeLoginAise.class).carregaListaAcessoWebTipoPermissaoPorModulo(new String[] { Modulo.ALVARAONLINE.toString() });
		permissoesSelecionadas.clear();
		if (!EloListUtils.safeIsEmpty(permissoes)) {
			for (AcessoWebTipoPermissaoEntity permissao : permissoes) {
				// Membership relies on the entity's equals; the selection is built from the
				// catalog instances just loaded, so it refers to the same objects the picker
				// lists.
				if (this.usuario.getAcessoWebTipoPermissao().contains(permissao)) {
					permissoesSelecionadas.add(permissao);
				}
			}
		}
		habilitarVisualizacao = true;
	}

	/**
	 * An active user needs at least one permission. An inactive user is saved with whatever is
	 * selected, even nothing, and never gets the e-mail.
	 */
	public void salvarAlteracoes() throws BaseException {
		if (usuarioAtivo) {
			if (!EloListUtils.safeIsEmpty(permissoesSelecionadas)) {
				salvarPermissoesUsuario();
				// The panel is hidden only when the save succeeded.
				if (!habilitarVisualizacao) {
					// The e-mail method itself checks notificado, so saving an already notified
					// user again sends nothing.
					enviarEmailNotificandoAtivacao();
				}
			} else {
				ShowMessage.addInfoMessage("validacao", "Selecione ao menos uma permissão para salvar o usuário como ativo.");
			}
		} else {
			salvarPermissoesUsuario();
		}
	}

	private void salvarPermissoesUsuario() {
		// Replaces the user's permissions in place on its own collection rather than assigning a
		// new one, then persists the whole user.
		usuario.getAcessoWebTipoPermissao().clear();
		usuario.getAcessoWebTipoPermissao().addAll(permissoesSelecionadas);
		try {
			salvarUsuario();
			habilitarVisualizacao = false;
			ShowMessage.addInfoMessage("validacao", "Permissões adicionadas com sucesso.");
			// Refreshes the result list with the saved state. This also empties
			// permissoesSelecionadas, but usuario stays loaded for the e-mail step that follows.
			pesquisarUsuarios();
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Erro ao salvar novas permissões.");
		}
	}

	private void salvarUsuario() throws BaseException {
		SpringContext.getBean(FacadeLoginAise.class).incluirUsuario(usuario);
	}

	/**
	 * Loads the main entity at most once per flow; its name is used as the signature of the
	 * activation e-mail.
	 */
	private void buscarEntidadePrincipal() throws BaseException {
		if (entidadePrincipal == null) {
			entidadePrincipal = SpringContext.getBean(FacadeEntidade.class).buscarEntidadePrincipal();
		}
	}

	public void cancelarVisualizacao() {
		habilitarVisualizacao = false;
	}

	public void enviarEmailNotificandoAtivacao() throws BaseException {
		try {
			// Sends only while notificado equals the "não" short text, compared without case. It
			// then sets the flag to "sim" and saves, so each user is mailed once.
			if (SimNaoEnum.getNaoShortText().equalsIgnoreCase(usuario.getNotificado())) {
				buscarEntidadePrincipal();
				EmailVo email = new EmailVo();
				email.setAssunto("Usuário Liberado - Alvará Online");
				email.setDestinatario(usuario.getEmail());
				email.setMensagem(EloStringUtils.replaceTemplates(getMensagemEmail(), EloStringUtils.HTML_ACENTOS_TEMPLATE));

				SpringContext.getBean(FacadeSolicitacaoAlvara.class).enviarEmail(email);
				usuario.setNotificado(SimNaoEnum.getSimShortText());
				// The flag is saved only after the send. If sending throws, the flag stays "não"
				// and a later successful activation save tries again.
				salvarUsuario();
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", "Erro ao enviar e-mail de notificação.");
		}
	}

	/**
	 * Needs entidadePrincipal loaded by buscarEntidadePrincipal first, since its name is read
	 * without a null check. The HTML body carries the user's name, a link to the application URL
	 * and the entity's name as signature.
	 */
	private String getMensagemEmail() throws BaseException {
		StringBuilder mensagem = new StringBuilder();

		mensagem.append("<div style='font-family: Arial, times, Serif;'>");
		mensagem.append("<b>Prezado(a) Sr.(a):</b>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("O seu usuário " + usuario.getNome() + " foi ativado com sucesso.");
		mensagem.append("<br>");
		mensagem.append("Para acessar o Alvará Online, <a href='" + PortalUtils.getUrlApplicacao() + "'>clique aqui e faça login</a>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("Atenciosamente,");
		mensagem.append("<br>");
		mensagem.append("<p><b>" + entidadePrincipal.getNome() + "</b></p>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("<h5>Obs.: Esta é uma mensagem automática, por favor não responda este e-mail.</h5>");
		mensagem.append("</div>");
		return mensagem.toString();
	}
}
