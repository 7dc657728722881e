/*
 * Records progress entries for the provisional alvará flow of RedeSim requests. Each entry is
 * stamped with the current time and the principal from the Spring Security context, then persisted
 * through repositoryAndamentoAlvaraProvisorio. salvarAndamentoAlvaraProvisorio opens the first
 * entry for a request, and adicionarHistoricoAndamentoAlvaraProvisorio appends later ones.
 * Searches and lookups delegate to the repository. carregarUltimoAndamentoAlvaraProvisorio also
 * forces the lazy collections of the request's object graph to load before returning, so callers
 * can read them without further queries.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.filter.FiltroAlvaraProvisorioRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoAlvaraProvisorio;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.security.core.context.SecurityContextHolder;

@EloService("srvAndamentoAlvaraProvisorio")
public class SrvAndamentoAlvaraProvisorioImpl implements SrvAndamentoAlvaraProvisorio {

    @Resource
    private RepositoryAndamentoAlvaraProvisorio repositoryAndamentoAlvaraProvisorio;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    @Override
    public AndamentoAlvaraProvisorioEntity salvarAndamentoAlvaraProvisorio(Long solicitacaoAlvara) {
        // The caller passes the alvará request id, and the RedeSim request is resolved from it;
        // the result is dereferenced right away, so a missing request surfaces as an exception
        // rather than a null return.
        SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getSolicitacaoBySolicitacaoAlvara(solicitacaoAlvara);

        // Only a request with no alvará sent yet, or whose sent alvará is
        // FUNCIONAMENTO_PROVISORIO, gets an entry. For example, null continues,
        // FUNCIONAMENTO_PROVISORIO continues, and any other type returns null with nothing saved,
        // so callers must handle a null result.
        if (!Objects.isNull(solicitacaoRedeSim.getAlvaraEnviado()) && !TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO.equals(solicitacaoRedeSim.getAlvaraEnviado())) {
            return null;
        }

        AndamentoAlvaraProvisorioEntity andamentoAlvara = new AndamentoAlvaraProvisorioEntity();

        andamentoAlvara.setSolicitacaoRedeSim(solicitacaoRedeSim);
        // A new entry starts with all three flags set to the "no" short text; later steps are
        // recorded as separate entries.
        andamentoAlvara.setEnviouAlvara(SimNaoEnum.getNaoShortText());
        andamentoAlvara.setGerouAlvara(SimNaoEnum.getNaoShortText());
        andamentoAlvara.setGerouDebito(SimNaoEnum.getNaoShortText());
        andamentoAlvara.setDataAndamento(new Date());

        // This requires an authenticated context whose principal is a UsuarioEntity; otherwise the
        // cast or the getAuthentication() result makes this line throw.
        UsuarioEntity usuarioLogado = (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        andamentoAlvara.setUsuario(usuarioLogado);

        // The instance returned is the same one handed to save.
        repositoryAndamentoAlvaraProvisorio.save(andamentoAlvara);
        return andamentoAlvara;
    }

    @Override
    public void setRepositoryAndamentoAlvaraProvisorio(RepositoryAndamentoAlvaraProvisorio repositoryAndamentoAlvaraProvisorio) {
        this.repositoryAndamentoAlvaraProvisorio = repositoryAndamentoAlvaraProvisorio;
    }

    public void setRepositoryConsultaRedeSim(RepositoryConsultaRedeSim repositoryConsultaRedeSim) {
        this.repositoryConsultaRedeSim = repositoryConsultaRedeSim;
    }

    @Override
    public List<AndamentoAlvaraProvisorioEntity> pesquisarAlvarasProvisorio(FiltroAlvaraProvisorioRedeSim filtro) {
        return repositoryAndamentoAlvaraProvisorio.pesquisarAlvarasProvisorio(filtro);
    }

    /**
     * Walks the request's graph and calls Hibernate.initialize on each lazy collection so it is
     * loaded while the session is open. Nothing is loaded when the request has no alvará request,
     * and the mobiliário branch is skipped when there is no cadastro mobiliário.
     */
    private void inicializarDadosLazyLoading(SolicitacaoRedeSimEntity consultaRedeSim) {
        if(Objects.nonNull(consultaRedeSim.getSolicitacaoAlvara())) {
            Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getNaturezas());
            Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getDocumentos());
            Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getLaudos());
            Hibernate.initialize(consultaRedeSim.getHistoricosExigencias());
            Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getCadastroImobiliario().getSegmentos());
            if(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario() != null) {
                if(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral() != null) {
                    Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getIsencoes());

                    if(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getPessoa() != null) {
                        Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getPessoa().getContatos());
                        Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getPessoa().getEnderecos());
                    }
                    
                }
                Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioServicos());
                Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCnaes());
                Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioSituacao());
                consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioSituacao().stream().forEach(p -> Hibernate.initialize(p.getSituacaoMobiliario().getSituacoesMobiliarioAlvara()));
            }
            Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades());
            // Same pattern as the situação loop: the activities list is initialized first, then
            // each activity's conselho numbers.
            consultaRedeSim.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades().stream().forEach(p -> Hibernate.initialize(p.getNumerosConselho()));
        }
    }

    @Override
    public List<AndamentoAlvaraProvisorioEntity> buscarTramitesAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
        return repositoryAndamentoAlvaraProvisorio.buscarTramitesAlvara(solicitacaoRedeSim);
    }

    @Override
    public void adicionarHistoricoAndamentoAlvaraProvisorio(AndamentoAlvaraProvisorioEntity andamento) {
        // The date and user are always overwritten here, whatever the caller set; all other fields
        // are stored exactly as the caller prepared them.
        andamento.setDataAndamento(new Date());

        UsuarioEntity usuarioLogado = (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        andamento.setUsuario(usuarioLogado);

        repositoryAndamentoAlvaraProvisorio.save(andamento);
    }

    @Override
    public AndamentoAlvaraProvisorioEntity carregarUltimoAndamentoAlvaraProvisorio(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
        AndamentoAlvaraProvisorioEntity andamento = repositoryAndamentoAlvaraProvisorio.carregarUltimoAndamentoAlvaraProvisorio(solicitacaoRedeSim);
        // The repository result is dereferenced directly, so the request's lazy data is loaded
        // before the entry is returned.
        inicializarDadosLazyLoading(andamento.getSolicitacaoRedeSim());
        return andamento;
    }

}
