/*
 * Backs a flow-scoped screen that links alvará restriction records to users of the ALVARAONLINE
 * module. iniciar loads every restriction record once, and pesquisar finds users from the CPF and
 * name fields. carregaCadastroRestricaoPorUsuario picks one user and copies the restrictions
 * already tied to it into the selection list. salvar writes that selection back onto the chosen
 * user and hands the user to FacadeUsuario. It reads usuarioSelecionado directly, so a user must
 * have been loaded first.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.common.CommonController;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeUsuario;
import br.com.ralronex.portalarrecadacao.filter.FiltroCadastroRestricao;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.filter.EloFilter;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.sql.Modulo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;

@Scope("flow")
@EloController("cadastroRestricaoPorUsuarioController")
@SuppressWarnings("squid:S3306")
public class CadastroRestricaoPorUsuarioController extends CommonController {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the search results from pesquisar. It stays null until the first search or limpar,
     * which sets it to an empty list.
     */
    private List<UsuarioEntity> usuarios;
    /**
     * Every restriction record, fetched in iniciar, forming the pool the user can choose from.
     */
    private List<CadastroRestricaoAlvaraEntity> cadastrosRestricao = new ArrayList<>();
    /**
     * Restrictions chosen for usuarioSelecionado. It is filled from the user's current links and
     * written back by salvar.
     */
    private List<CadastroRestricaoAlvaraEntity> cadastrosRestricaoSelecionados = new ArrayList<>();
    private UsuarioEntity usuarioSelecionado;
    private String cpfConsulta;
    private String nomeConsulta;

    public String getCpfConsulta() {
        return cpfConsulta;
    }

    public void setCpfConsulta(String cpfConsulta) {
        this.cpfConsulta = cpfConsulta;
    }

    public String getNomeConsulta() {
        return nomeConsulta;
    }

    public void setNomeConsulta(String nomeConsulta) {
        this.nomeConsulta = nomeConsulta;
    }

    public List<UsuarioEntity> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(List<UsuarioEntity> usuarios) {
        this.usuarios = usuarios;
    }

    public UsuarioEntity getUsuarioSelecionado() {
        return usuarioSelecionado;
    }

    public void setUsuarioSelecionado(UsuarioEntity usuarioSelecionado) {
        this.usuarioSelecionado = usuarioSelecionado;
    }

    public List<CadastroRestricaoAlvaraEntity> getCadastrosRestricao() {
        return cadastrosRestricao;
    }

    public void setCadastrosRestricao(List<CadastroRestricaoAlvaraEntity> cadastrosRestricao) {
        this.cadastrosRestricao = cadastrosRestricao;
    }

    public List<CadastroRestricaoAlvaraEntity> getCadastrosRestricaoSelecionados() {
        return cadastrosRestricaoSelecionados;
    }

    public void setCadastrosRestricaoSelecionados(List<CadastroRestricaoAlvaraEntity> cadastrosRestricaoSelecionados) {
        this.cadastrosRestricaoSelecionados = cadastrosRestricaoSelecionados;
    }

    @Override
    public void iniciar() {
        // A load failure is only logged, so the screen opens with the initial empty list and shows
        // no message.
        try {
            cadastrosRestricao = carregarListaCadastroRestricoes();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
    }

    private List<UsuarioEntity> carregarUsuarios(HashMapEloFilter filtro) throws BaseException {
        return SpringContext.getBean(FacadeUsuario.class).carregarUsuarioPorSeletor(filtro);
    }

    /**
     * The new FiltroCadastroRestricao gets no criteria here, so this class does not narrow the
     * facade's result.
     */
    private List<CadastroRestricaoAlvaraEntity> carregarListaCadastroRestricoes() throws BaseException {
        return SpringContext.getBean(FacadeRestricaoCadastro.class).carregarListaCadastroRestricoes(new FiltroCadastroRestricao());
    }

    /**
     * Loads the user by id and then pre-selects its existing restrictions. On failure the previous
     * selection is kept and an error message is shown.
     */
    public void carregaCadastroRestricaoPorUsuario(String idUsuario) {
        try {
            usuarioSelecionado = SpringContext.getBean(FacadeUsuario.class).carregaUsuarioPorId(idUsuario);
            adicionarRestricoesJaVinculadas();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msg", "Não foi possível carregar as restrições vinculadas ao usuário.");
        }
    }

    private void adicionarRestricoesJaVinculadas() {
        // A null user leaves the selection untouched and only shows an info message.
        if (usuarioSelecionado == null) {
            ShowMessage.addInfoMessage("msg", "Nenhum usuário selecionado.");
            return;
        }
        cadastrosRestricaoSelecionados.clear();
        // The selection becomes a copy, not the entity's own collection. That is why salvar can
        // clear the entity's collection without losing what was picked.
        cadastrosRestricaoSelecionados = new ArrayList<>(usuarioSelecionado.getCadastroRestricoesAlvaras());
    }

    public void salvar() {
        try {
            // The entity's old collection is emptied and then swapped for the selection list.
            // Because the selection is a separate copy, clearing here does not empty it.
            usuarioSelecionado.getCadastroRestricoesAlvaras().clear();
            usuarioSelecionado.setCadastroRestricoesAlvaras(cadastrosRestricaoSelecionados);
            SpringContext.getBean(FacadeUsuario.class).salvarCadastroRestricaoUsuarioAlvara(usuarioSelecionado);
            ShowMessage.addInfoMessage("msg", "Restrições vinculadas ao usuário com sucesso.");
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msg", "Não foi possível salvar as restrições vinculadas a esse usuário.");
        }
    }

    public void pesquisar() {
        try {
            // All three criteria go into the filter together with the fixed module code. The CPF
            // loses its dots and dash, so 123.456.789-09 is sent as 12345678909.
            List<EloFilter> filtros = new ArrayList<>();
            filtros.add(EloFilter.newFrom("modulo", Modulo.ALVARAONLINE.getCodigo()));
            filtros.add(EloFilter.newFrom("cpf", cpfConsulta.replace(".", "").replace("-", "")));
            filtros.add(EloFilter.newFrom("nome", nomeConsulta));
            HashMapEloFilter filter = new HashMapEloFilter(filtros);
            usuarios = carregarUsuarios(filter);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msg", "Não foi possível realizar a pesquisa.");
        }
    }

    /**
     * Resets the search fields and results but keeps usuarioSelecionado and the selected
     * restrictions.
     */
    public void limpar() {
        cpfConsulta = null;
        nomeConsulta = null;
        usuarios = new ArrayList<>();
    }

}
