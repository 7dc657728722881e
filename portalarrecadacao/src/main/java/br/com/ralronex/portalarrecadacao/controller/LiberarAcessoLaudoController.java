/*
 * Backs a page that grants report (laudo) types to a user. iniciar loads every available type and
 * a blank user. pesquisar validates the filter, loads the user by login or CPF/CNPJ, and copies
 * that user's current types into the selection. salvar replaces the user's types with the
 * selection and persists the user through incluirUsuario. Every message goes to the "validacao"
 * component.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeUsuario;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.context.annotation.Scope;

@EloController(value = "liberarAcessoLaudoController")
@Scope(value = "flow")
public class LiberarAcessoLaudoController extends EloLogger implements Serializable {

    private static final long serialVersionUID = -5374045224755385867L;

    /**
     * Single filter field that may hold either a login or a CPF/CNPJ; the facade decides which one
     * matches.
     */
    private String usuarioOuCpfCnpj;

    private UsuarioEntity usuarioSelecionado;

    /**
     * All selectable laudo types, filled by iniciar.
     */
    private List<TipoLaudoEntity> listaTipoLaudo = new ArrayList<>();

    /**
     * Selection bound to the page; salvar copies it into the user.
     */
    private List<TipoLaudoEntity> tiposDeLaudosSelecionados = new ArrayList<>();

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

    public List<TipoLaudoEntity> getListaTipoLaudo() {
        return listaTipoLaudo;
    }

    public List<TipoLaudoEntity> getTiposDeLaudosSelecionados() {
        return tiposDeLaudosSelecionados;
    }

    public void setTiposDeLaudosSelecionados(List<TipoLaudoEntity> tiposDeLaudosSelecionados) {
        this.tiposDeLaudosSelecionados = tiposDeLaudosSelecionados;
    }

    /**
     * Must run before the page renders the choices, otherwise listaTipoLaudo stays empty.
     */
    public void iniciar() throws BaseException {
        usuarioSelecionado = new UsuarioEntity();
        listaTipoLaudo = SpringContext.getBean(FacadeParecerDoLaudo.class).getListaTipoLaudo();
    }

    public void pesquisar() throws BaseException {
        if (validarCampos()) {
            // Can set the user to null when the lookup fails.
            usuarioSelecionado = recuperarUsuario(usuarioOuCpfCnpj);
            preencherTiposLaudosDoUsuario();
        }
    }

    /**
     * Returns null instead of throwing when the facade raises a BaseException, after posting a
     * "not found" warning.
     */
    protected UsuarioEntity recuperarUsuario(String usuarioOuCpfCnpj) {
        UsuarioEntity usuario = null;

        try {
            usuario = SpringContext.getBean(FacadeUsuario.class).getUsuarioAlvaraLaudoByUsuarioCpfCnpj(usuarioOuCpfCnpj);
        } catch (BaseException e) {
            ShowMessage.addWarnMessage("validacao", "Usuário não localizado.");
        }
        return usuario;
    }

    protected void preencherTiposLaudosDoUsuario() {
        // When no user was found, the previous selection is left as it was.
        if (Objects.nonNull(usuarioSelecionado)) {
            tiposDeLaudosSelecionados = usuarioSelecionado.getTipoLaudos();
        }
    }

    protected boolean validarCampos() {
        if (EloStringUtils.isEmpty(usuarioOuCpfCnpj)) {
            ShowMessage.addErrorMessage("validacao", "Informe o campo Usuário ou CPF/CNPJ.");
            return false;
        }
        return true;
    }

    public void salvar() {
        // The user's list is emptied when it has entries and created when it is null or empty, so
        // addAll always has a list to fill.
        if (!EloListUtils.safeIsEmpty(usuarioSelecionado.getTipoLaudos())) {
            usuarioSelecionado.getTipoLaudos().clear();
        } else {
            usuarioSelecionado.setTipoLaudos(new ArrayList<>());
        }

        usuarioSelecionado.getTipoLaudos().addAll(tiposDeLaudosSelecionados);
        try {
            // The entity returned by the save replaces the one held, so later edits work on the
            // persisted state.
            usuarioSelecionado = SpringContext.getBean(FacadeLoginAise.class).incluirUsuario(usuarioSelecionado);
            ShowMessage.addInfoMessage("validacao", "Permissões concedidas ao usuário.");
        } catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", "Erro ao salvar o usuário. " + e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Resets the filter, the user and the selected types, but keeps the loaded type list for the
     * next search.
     */
    public void limparFormulario() {
        usuarioOuCpfCnpj = "";
        usuarioSelecionado = new UsuarioEntity();
        tiposDeLaudosSelecionados.clear();
    }

}
