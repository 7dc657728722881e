/*
 * Backs a page where an operator finds an alvará request, either by number/year or by RedeSim
 * protocol, and releases the restrictions attached to it. pesquisarRestricao fills
 * listaRestricaoAlvara. liberarSolicitacao then either releases a row at once through
 * liberarDefinitivo or, for the duplicate-person restriction, opens a dialog through
 * abrirDetalhes; once the operator picks an existing person there, salvarPessoaSelecionada
 * finishes the release. restricaoAlvaraSelecionada is shared state: abrirDetalhes or
 * abrirDialogObservacao set it, and salvarPessoaSelecionada and adicionarObservacaoRestricao read
 * it, so each of those must follow its opener. The bean is flow-scoped, so these fields persist
 * across the requests of one flow.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoRestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;

@EloController(value = "liberacaoSolicitacaoAlvaraController")
@Scope("flow")
public class LiberacaoSolicitacaoController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Request filter typed as "number/year", for example "10/2015"; it must not be filled together
     * with protocolo.
     */
    private String solicitacao;
    private String protocolo;
    /**
     * Reset to null at the start of every search and reloaded only when a request is found.
     */
    private List<RestricaoAlvaraEntity> listaRestricaoAlvara;
    private RestricaoAlvaraEntity restricaoAlvaraSelecionada;

    private List<PessoaEntity> listaPessoasCadastradas;
    private PessoaEntity pessoaCadastradaSelecionada;
    /**
     * True only while the duplicate-person dialog is in use; abrirDetalhes sets it, and
     * salvarPessoaSelecionada, fecharDialogDetalhes and each new search clear it.
     */
    private boolean renderRestricaoPessoaDuplic;

    private String observacao;

    public boolean isRenderRestricaoPessoaDuplic() {
        return renderRestricaoPessoaDuplic;
    }

    public void setRenderRestricaoPessoaDuplic(boolean renderRestricaoPessoaDuplic) {
        this.renderRestricaoPessoaDuplic = renderRestricaoPessoaDuplic;
    }

    public PessoaEntity getPessoaCadastradaSelecionada() {
        return pessoaCadastradaSelecionada;
    }

    public void setPessoaCadastradaSelecionada(PessoaEntity pessoaCadastradaSelecionada) {
        this.pessoaCadastradaSelecionada = pessoaCadastradaSelecionada;
    }

    public List<PessoaEntity> getListaPessoasCadastradas() {
        return listaPessoasCadastradas;
    }

    public void setListaPessoasCadastradas(List<PessoaEntity> listaPessoasCadastradas) {
        this.listaPessoasCadastradas = listaPessoasCadastradas;
    }

    public RestricaoAlvaraEntity getRestricaoAlvaraSelecionada() {
        return restricaoAlvaraSelecionada;
    }

    public void setRestricaoAlvaraSelecionada(RestricaoAlvaraEntity restricaoAlvaraSelecionada) {
        this.restricaoAlvaraSelecionada = restricaoAlvaraSelecionada;
    }

    public String getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(String solicitacao) {
        this.solicitacao = solicitacao;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public List<RestricaoAlvaraEntity> getListaRestricaoAlvara() {
        return listaRestricaoAlvara;
    }

    public void setListaRestricaoAlvara(List<RestricaoAlvaraEntity> listaRestricaoAlvara) {
        this.listaRestricaoAlvara = listaRestricaoAlvara;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Resolves at most one request from exactly one filled filter, then loads its restrictions;
     * every outcome is reported through the "msg" component.
     */
    public void pesquisarRestricao() {
        try {
            // Clears earlier results first, so a failed or rejected search never leaves the
            // previous request's restrictions on screen.
            renderRestricaoPessoaDuplic = false;
            listaRestricaoAlvara = null;
            SolicitacaoAlvaraEntity solicitacaoSelecionada = null;
            if (!EloStringUtils.isEmpty((solicitacao)) && !EloStringUtils.isEmpty(protocolo)) {
                ShowMessage.addWarnMessage("msg", "Informe somente um dos filtros.");
                return;
            }
            if (!EloStringUtils.isEmpty(solicitacao)) {
                // "10/2015" splits into ["10", "2015"], giving number 10 and year 2015; "10" alone
                // has no second part and "abc/2015" fails to parse, and both land in the catch
                // below.
                String[] consulta = solicitacao.split("/");
                Long numeroConsulta = Long.valueOf(consulta[0]);
                Long exercicio = Long.valueOf(consulta[1]);
                solicitacaoSelecionada = SpringContext.getBean(FacadeSolicitacaoAlvara.class).buscaSolicitacaoAlvaraPorCpfCnpjExercicioNumSolic(numeroConsulta, exercicio, null);
            } else if (!EloStringUtils.isEmpty(protocolo)) {
                // Only requests of the SOLICITACAO type are matched, and when several share the
                // protocol the first one returned is used.
                List<SolicitacaoAlvaraEntity> solicitacoesSelecionadas = SpringContext.getBean(FacadeSolicitacaoAlvara.class).buscaSolicitacaoAlvaraPorProtocoloRedeSim(protocolo, Optional.of(TipoSolicitacaoRedeSimEnum.SOLICITACAO.getSigla()));
                if (!EloListUtils.safeIsEmpty(solicitacoesSelecionadas)) {
                    solicitacaoSelecionada = solicitacoesSelecionadas.get(0);
                }
            } else {
                ShowMessage.addWarnMessage("msg", "Digite o número ou o protocolo de uma solicitação");
                return;
            }

            if (solicitacaoSelecionada != null) {
                // Restrictions are looked up by the found request's own identifier, not by the
                // text the user typed.
                listaRestricaoAlvara = SpringContext.getBean(FacadeRestricaoCadastro.class).carregaRestricaoForLiberacao(solicitacaoSelecionada.getSolicitacaoAlvara());

                if (EloListUtils.safeIsEmpty(listaRestricaoAlvara)) {
                    ShowMessage.addInfoMessage("msg", "Nenhuma restrição encontrada para a solicitação informada.");
                }
            } else {
                ShowMessage.addInfoMessage("msg", "Nenhuma solicitação encontrada.");
            }
        } catch (Exception e) {
            ShowMessage.addErrorMessage("msg", "Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Entry point for the release button of one row: an already authorized row only produces a
     * warning; otherwise the restriction type decides between the person dialog and an immediate
     * release.
     */
    public void liberarSolicitacao(RestricaoAlvaraEntity restricaoAlvara) throws Exception {
        try {
            // "S" marks an authorized restriction; the comparison is case-sensitive here.
            if ("S".equals(restricaoAlvara.getAutorizado())) {
                ShowMessage.addWarnMessage("msg", String.format("%s%s", "A Solicitação já foi Autorizada por ", restricaoAlvara.getUsuario()));
            } else {
                // The duplicate-person restriction needs a person chosen first, so it goes to the
                // dialog instead of being released.
                if (restricaoAlvara.getCadastroRestricaoAlvara().getIdRestricao().equals(PortalUtils.getCodRestricaocadPessoaJaExistente())) {
                    abrirDetalhes(restricaoAlvara);
                } else {
                    liberarDefinitivo(restricaoAlvara);
                }
            }
        } catch (Exception e) {
            ShowMessage.addErrorMessage("msg", "Ocorreu uma Falha. Não foi possível liberar a Solicitação.");
            throw new Exception("Ocorreu uma Falha. Não foi possível liberar a Solicitação.", e);
        }
    }

    /**
     * Stamps the restriction as authorized by the logged-in user with the current date and
     * persists it, but only when that user is in the restriction type's user list.
     */
    private void liberarDefinitivo(RestricaoAlvaraEntity restricaoAlvara) throws BaseException {
        // Assumes the authentication principal is a UsuarioEntity; another principal type fails
        // here with a ClassCastException.
        UsuarioEntity usuarioConectado = (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();

        if (usuarioPossuiPermissao(restricaoAlvara, usuarioConectado)) {
            // The earlier flag is kept so that, if the update throws, the finally block puts it
            // back and the row is not shown as released; the exception still propagates to the
            // caller.
            String autorizadoAnterior = restricaoAlvara.getAutorizado();
            restricaoAlvara.setAutorizado("S");
            restricaoAlvara.setUsuario(usuarioConectado.getUsuario());
            restricaoAlvara.setDataAutorizacao(new Date());

            boolean salvo = false;
            try {
                (SpringContext.getBean(FacadeRestricaoCadastro.class)).atualizaRestricaoAlvara(restricaoAlvara);
                salvo = true;
            } finally {
                if (!salvo) {
                    restricaoAlvara.setAutorizado(autorizadoAnterior);
                }
            }
            // Refreshes the "message" component so the result becomes visible without a full page
            // update.
            RequestContext.getCurrentInstance().update("message");
        } else {
            ShowMessage.addWarnMessage("msg", "Usuário não tem permissão para Liberar esta restrição");
        }
    }

    private boolean usuarioPossuiPermissao(RestricaoAlvaraEntity restricaoAlvara, UsuarioEntity usuarioConectado) {
        // Membership depends on how UsuarioEntity defines equality.
        return restricaoAlvara.getCadastroRestricaoAlvara().getUsuarios().contains(usuarioConectado);
    }

    /**
     * Loads the registered people sharing the restriction's CPF/CNPJ value (campoVerificacao) and
     * opens the selection dialog.
     */
    private void abrirDetalhes(RestricaoAlvaraEntity restricao) {
        this.restricaoAlvaraSelecionada = restricao;

        if (restricao.getCadastroRestricaoAlvara().getIdRestricao().equals(PortalUtils.getCodRestricaocadPessoaJaExistente())) {
            renderRestricaoPessoaDuplic = true;
            try {
                // The list and selection are reset before loading, so a failed lookup leaves an
                // empty list rather than another restriction's people.
                listaPessoasCadastradas = new ArrayList<>();
                pessoaCadastradaSelecionada = null;

                listaPessoasCadastradas = (SpringContext.getBean(FacadeCadastroMobiliario.class)).carregaListaPessoasPorCpfCnpj(restricao.getCampoVerificacao());
                // The client-side dialog is shown and the form updated so it renders the freshly
                // loaded list.
                RequestContext.getCurrentInstance().execute("dialogDetalhes.show()");
                RequestContext.getCurrentInstance().update("@form");
            } catch (BaseException e) {
                ShowMessage.addErrorMessage("msgDialog", "Ocorreu uma Falha na consulta de Pessoas");
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Must follow abrirDetalhes: it attaches whatever person is currently selected to
     * restricaoAlvaraSelecionada and releases it.
     */
    public void salvarPessoaSelecionada() {
        try {

            restricaoAlvaraSelecionada.setPessoa(pessoaCadastradaSelecionada);
            liberarDefinitivo(restricaoAlvaraSelecionada);
            // Reached only when liberarDefinitivo returns normally, including when it only warns
            // about permission; on a BaseException the dialog stays open.
            RequestContext.getCurrentInstance().execute("dialogDetalhes.hide()");
            renderRestricaoPessoaDuplic = false;
        } catch (BaseException e) {
            ShowMessage.addErrorMessage("msg", String.format("%s%s", "Ocorreu uma falha :", e.getMessage()));
            logger.error(e.getMessage(), e);
        }
    }

    public void fecharDialogDetalhes() {
        renderRestricaoPessoaDuplic = false;
    }

    /**
     * Case-insensitive check of the authorization flag; a null flag gives false.
     */
    public boolean liberado(RestricaoAlvaraEntity restricao) {
        if ("S".equalsIgnoreCase(restricao.getAutorizado())) {
            return true;
        }
        return false;
    }

    public void abrirDialogObservacao(RestricaoAlvaraEntity restricao) {
        this.restricaoAlvaraSelecionada = restricao;

        // The dialog is updated before it is shown, so it displays the row just selected.
        RequestContext.getCurrentInstance().update("dlgObservacao");
        RequestContext.getCurrentInstance().execute("dialogObservacao.show();");
    }

    /**
     * Persists the whole selected restriction, including any observation already added to its
     * collection; on failure the observation remains in memory.
     */
    private void salvarObservacao() {
        try {
            SpringContext.getBean(FacadeRestricaoCadastro.class).atualizaRestricaoAlvara(restricaoAlvaraSelecionada);
            ShowMessage.addInfoMessage("msgObservacao", "Observação inserida com sucesso!");
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgObservacao", "Falha ao salvar a observação");
        }
    }

    /**
     * Requires restricaoAlvaraSelecionada to have been set by abrirDialogObservacao; a blank text
     * only produces an error message.
     */
    public void adicionarObservacaoRestricao() {
        if (!EloStringUtils.isEmpty(observacao)) {
            ObservacaoRestricaoAlvaraEntity observacaoRestricaoAlvara = new ObservacaoRestricaoAlvaraEntity();
            observacaoRestricaoAlvara.setDescricao(observacao);
            observacaoRestricaoAlvara.setIdRestricaoAlvara(restricaoAlvaraSelecionada);
            UsuarioEntity usuarioLogado = (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            observacaoRestricaoAlvara.setUsuario(usuarioLogado);
            observacaoRestricaoAlvara.setDataObservacao(new Date());
            restricaoAlvaraSelecionada.getObservacoes().add(observacaoRestricaoAlvara);
            salvarObservacao();
            // The input is cleared after the save attempt whether or not it succeeded.
            observacao = "";
            observacaoRestricaoAlvara = null;
        } else {
            ShowMessage.addErrorMessage("msgObservacao", "Por favor, preencha o campo Observação");
        }
    }
}
