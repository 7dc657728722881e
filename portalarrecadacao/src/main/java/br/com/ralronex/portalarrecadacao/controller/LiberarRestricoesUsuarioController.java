/*
 * Edits which registration restrictions apply to a user. iniciar loads the restriction catalog
 * with a default filter and a blank user. pesquisar checks the search text, loads the user by
 * username or CPF/CNPJ and preselects the restrictions it already holds. salvar replaces the
 * user's restrictions with the selection and persists it through FacadeLoginAise. listaRestricoes
 * and restricoesSelecionadas are the lists the view binds to.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeUsuario;
import br.com.ralronex.portalarrecadacao.filter.FiltroCadastroRestricao;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.context.annotation.Scope;

@EloController
@Scope("flow")
public class LiberarRestricoesUsuarioController extends EloLogger implements Serializable {

	private static final long serialVersionUID = -5374045224755385867L;

	private String usuarioOuCpfCnpj;
	private UsuarioEntity usuarioSelecionado;	
	private List<CadastroRestricaoAlvaraEntity> listaRestricoes = new ArrayList<CadastroRestricaoAlvaraEntity>();
	private List<CadastroRestricaoAlvaraEntity> restricoesSelecionadas = new ArrayList<>();
	

	public String getUsuarioOuCpfCnpj() {
		return usuarioOuCpfCnpj;
	}

	public void setUsuarioOuCpfCnpj(String usuarioOuCpfCnpj) {
		this.usuarioOuCpfCnpj = usuarioOuCpfCnpj;
	}

	public UsuarioEntity getUsuarioSelecionado() {
		return usuarioSelecionado;
	}

	public void setUsuarioSelecionado(UsuarioEntity usuarioSelecionado) {
		this.usuarioSelecionado = usuarioSelecionado;
	}

	public List<CadastroRestricaoAlvaraEntity> getListaRestricoes() {
		return listaRestricoes;
	}
	
	public void setListaRestricoes(List<CadastroRestricaoAlvaraEntity> listaRestricoes) {
		this.listaRestricoes = listaRestricoes;
	}
	
	public List<CadastroRestricaoAlvaraEntity> getRestricoesSelecionadas() {
		return restricoesSelecionadas;
	}
	
	public void setRestricoesSelecionadas(List<CadastroRestricaoAlvaraEntity> restricoesSelecionadas) {
		this.restricoesSelecionadas = restricoesSelecionadas;
	}


	/**
	 * Must run before salvar so that usuarioSelecionado is non-null even when no search has been
	 * made yet.
	 */
	public void iniciar() throws BaseException {
		usuarioSelecionado = new UsuarioEntity(); 
		listaRestricoes = SpringContext.getBean(FacadeRestricaoCadastro.class).carregarListaCadastroRestricoes(new FiltroCadastroRestricao());
	}

	public void pesquisar() throws BaseException {
		if (validarCampos()) {
			// When the lookup fails, recuperarUsuario has already shown a message and returns
			// null, so usuarioSelecionado becomes null.
			usuarioSelecionado = recuperarUsuario(usuarioOuCpfCnpj);
			preencherRestricoesDoUsuario();
		}
	}
	
	/**
	 * A BaseException is reported as user not found (warning) and any other exception as a query
	 * error; both paths log and return null.
	 */
	protected UsuarioEntity recuperarUsuario(String usuarioOuCpfCnpj) {
		UsuarioEntity usuario = null;
		try {
			usuario = SpringContext.getBean(FacadeUsuario.class).getRestricoesPorUsuarioCpfCnpj(usuarioOuCpfCnpj);
		} catch (BaseException e) {
			ShowMessage.addWarnMessage("validacao", "Usuário não encontrado.");
			logger.error(e.getMessage(), e);
		} catch (Exception e) {
			ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao tentar consultar o Usuário");
			logger.error(e.getCause(), e);
		}
		return usuario;
	}
	
	protected void preencherRestricoesDoUsuario() {
		// With a null user the previous selection is left as it was.
		if(Objects.nonNull(usuarioSelecionado)) { 
			restricoesSelecionadas = usuarioSelecionado.getCadastroRestricoesAlvaras(); 
		}
	}

	protected boolean validarCampos() {
		// A blank search text stops the search with an error message; otherwise the text is passed
		// on unchanged.
		if (EloStringUtils.isEmpty(usuarioOuCpfCnpj)) {
			ShowMessage.addErrorMessage("validacao", "Informe o campo Usuário ou CPF/CNPJ.");
			return false;
		}
		return true;
	}
	
	public void salvar() {
        // A non-empty list is cleared in place. When safeIsEmpty reports it empty, a fresh
        // ArrayList is installed. Either way addAll below fills a list held by the user.
        if (!EloListUtils.safeIsEmpty(usuarioSelecionado.getCadastroRestricoesAlvaras()) ) {
        		usuarioSelecionado.getCadastroRestricoesAlvaras().clear();
        } else {
        		usuarioSelecionado.setCadastroRestricoesAlvaras(new ArrayList<CadastroRestricaoAlvaraEntity>());
        }
        usuarioSelecionado.getCadastroRestricoesAlvaras().addAll(restricoesSelecionadas);
        try {
        		// The user returned by incluirUsuario replaces the edited one, so a later save
        		// starts from the persisted instance. On failure the in-memory changes stay and
        		// the message includes the exception text.
        		usuarioSelecionado = SpringContext.getBean(FacadeLoginAise.class).incluirUsuario(usuarioSelecionado);
            ShowMessage.addInfoMessage("validacao", "Restrições de usuário alteradas com sucesso.");
        } catch (BaseException e) {
        		ShowMessage.addErrorMessage("validacao", "Erro ao salvar. " + e.getMessage());
        		logger.error(e.getMessage(), e);
        }
    }
	
	/**
	 * listaRestricoes is not reloaded, so the catalog loaded by iniciar stays available after
	 * clearing.
	 */
	public void limparFormulario() {
		usuarioOuCpfCnpj = "";
		usuarioSelecionado = new UsuarioEntity();
		restricoesSelecionadas.clear();
	}
}
