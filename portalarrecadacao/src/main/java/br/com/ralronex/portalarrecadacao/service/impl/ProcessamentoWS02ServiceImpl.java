/*
 * Handles a RedeSim licence request (solicitação). After protocol checks like those of the
 * consulta path, it decides whether the request is a closure (baixa) and whether closure handling
 * is switched on by the SOLICITACAO_BAIXA_ATIVAR parameter; unmapped events are rejected unless
 * both hold. It then saves a NAO_PROCESSADO SolicitacaoRedeSimEntity holding the raw JSON, links a
 * SolicitacaoBaixaRedeSimEntity for a closure, and lets FacadeRedeSim.solicitacaoAlvara build the
 * response. Finally it reloads the saved request by its RedeSim protocol, may generate the
 * municipal registration and inscription, and sets the reloaded id on the response.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoBaixaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.RedeSimEventoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.EventosNaoTratadosException;
import br.com.ralronex.portalarrecadacao.exception.ProtocoloMenorQueOInicialException;
import br.com.ralronex.portalarrecadacao.exception.RegistroProcessadoAnteriormenteException;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSituacaoMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Evento;
import br.com.ralronex.portalarrecadacao.integration.transformer.ProcessaConsulta;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.rest.resource.RedeSimBaseResource;
import br.com.ralronex.portalarrecadacao.service.ProcessamentoWS02Service;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@EloService
public class ProcessamentoWS02ServiceImpl implements ProcessamentoWS02Service {

    private static final Logger log = LoggerFactory.getLogger(ProcessamentoWS02ServiceImpl.class);

    /**
     * FacadeRedeSim saves the request records, looks up events and builds the response;
     * FacadeSolicitacaoAlvara checks registration restrictions.
     */
    @Autowired
    private FacadeRedeSim facadeRedeSim;
    @Autowired
    private FacadeSolicitacaoAlvara facadeSolicitacaoAlvara;
    @Autowired
    private FacadeSituacaoMobiliarioAlvara facadeSituacaoMobiliarioAlvara;
    @Autowired
    private ProcessaConsulta processaConsulta;

    @Override
    public DadosSolicitacao processar(String protocolo, String token, String json, SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO) throws BaseException {
        Long numeroProtocolo = EloStringUtils.getLongFromString(protocolo);
        if (RedeSimBaseResource.isLowerThanProtocoloInicialRedeSim(numeroProtocolo)) {
            throw new ProtocoloMenorQueOInicialException(String.format("Protocolo %d menor que o inicial %d.", numeroProtocolo, RedeSimBaseResource.getProtocoloInicialRedeSim()));
        }

        // Unlike the consulta path, the duplicate check uses the protocol argument and is scoped
        // to the SOLICITACAO type.
        if (processaConsulta.existeConsultaOuSolicitacaoComProtocolo(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO)) {
            throw new RegistroProcessadoAnteriormenteException("Processado anteriormente.");
        }

        boolean solicitacaoDeBaixaAtiva = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.SOLICITACAO_BAIXA_ATIVAR));
        // Worked out before the nature lookup because a closure request may go on without any
        // mapped nature.
        boolean solicitacaoDeBaixa = this.verificaSolicitacaoBaixa(solicitacaoRedeSimDTO.getDados_solicitacao(), token);
        List<NaturezaSolicitacaoAlvaraEntity> naturezas = this.processaConsulta.getNaturezaEventoSolicitacao(solicitacaoRedeSimDTO.getDados_solicitacao());
        if (EloListUtils.safeIsEmpty(naturezas)) {
            // Failure is skipped only when closure handling is on and the request is a closure:
            // with the parameter off, a closure request whose events map to no nature is still
            // rejected.
            if (!solicitacaoDeBaixaAtiva || !solicitacaoDeBaixa) {
                List<Long> listaEventos = new ArrayList<>();
                // Only events with no registered EventoRedeSimEntity are listed, so the message
                // can name no events when all are registered but none maps to a nature.
                for (Evento e : solicitacaoRedeSimDTO.getDados_solicitacao().getEventos_redesim()) {
                    Long evento = Long.valueOf(e.getCo_evento());
                    EventoRedeSimEntity eventoRedeSim = facadeRedeSim.getEventoRedeSim(evento);
                    if (Objects.isNull(eventoRedeSim)) {
                        listaEventos.add(evento);
                    }
                }

                String eventos = listaEventos.stream()
                    .map(String::valueOf)
                    .collect(Collectors.joining(","));

                throw new EventosNaoTratadosException(String.format("Protocolo %s - eventos não tratados pelo sistema: %s.", protocolo, eventos));
            }
        }

        // The request is saved as NAO_PROCESSADO with the raw JSON before the facade processes it;
        // the saved instance returned replaces the local one.
        SolicitacaoRedeSimEntity solicitacaoNaoProcessada = new SolicitacaoRedeSimEntity();
        solicitacaoNaoProcessada.setArquivoDadosEmpresa(json);
        solicitacaoNaoProcessada.setTipo(TipoSolicitacaoRedeSimEnum.SOLICITACAO.getSigla());
        solicitacaoNaoProcessada.setProtocolo(protocolo);
        solicitacaoNaoProcessada.setSituacao(SituacaoConsultaPreviaRedeSimEnum.NAO_PROCESSADO.getSigla());
        solicitacaoNaoProcessada = facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoNaoProcessada);

        // The closure record is saved first with the saved request as its parent, then attached to
        // the request, which is saved a second time so the link is stored on both sides.
        if (solicitacaoDeBaixaAtiva && solicitacaoDeBaixa) {
            SolicitacaoBaixaRedeSimEntity solicitacaoBaixaRedeSim = new SolicitacaoBaixaRedeSimEntity();
            solicitacaoBaixaRedeSim.setSolicitacaoRedeSim(solicitacaoNaoProcessada);
            solicitacaoBaixaRedeSim = facadeRedeSim.salvarSolicitacaoBaixaRedeSim(solicitacaoBaixaRedeSim);
            solicitacaoNaoProcessada.setSolicitacaoBaixaRedeSim(solicitacaoBaixaRedeSim);
            solicitacaoNaoProcessada = facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoNaoProcessada);
        }

        // Builds the DadosSolicitacao that is returned, from both the DTO and the saved request.
        DadosSolicitacao dadosSolicitacao = facadeRedeSim.solicitacaoAlvara(solicitacaoRedeSimDTO, solicitacaoNaoProcessada);

        boolean enviaInscricaoMunicipalDadosAtualizados = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS));

        // Reloads the request by the protocol inside the payload; its id goes on the response and
        // its SolicitacaoAlvara feeds the restriction check.
        SolicitacaoRedeSimEntity solicitacaoRedeSim = facadeRedeSim.getConsultaRedeSim(solicitacaoRedeSimDTO.getDados_solicitacao().getCo_protocolo_redesim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);

        // Needs ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS set to Sim, and then either a
        // closure event set, without regard to SOLICITACAO_BAIXA_ATIVAR, or no blocking
        // restriction. Because of short-circuiting, the restriction check and the history entry it
        // may add run only when the parameter is on and the request is not a closure.
        if (enviaInscricaoMunicipalDadosAtualizados && (solicitacaoDeBaixa || !this.possuiRestricaoCadastralBloqueante(solicitacaoRedeSim, token))) {
            log.info("WS02 - [{}] Realizando a geração do cadastro mobiliário e envio da inscrição municipal! protocolo: {} ", token, protocolo);
            this.generateCadastroMobiliarioAndInscricaoMunicipal("WS02", token, dadosSolicitacao, protocolo);
            // The Long id is narrowed with intValue before being set on the response.
            dadosSolicitacao.setId(solicitacaoRedeSim.getId().intValue());
            return dadosSolicitacao;
        }

        dadosSolicitacao.setId(solicitacaoRedeSim.getId().intValue());

        return dadosSolicitacao;
    }

    /**
     * Treats a request as a closure when its events include 517, or include 209 or 210 and
     * ProcessaConsulta finds the new address is not in the entity's municipality. E.g. [209] with
     * an address outside gives true, [209] inside gives false, and [517, 209] gives true either
     * way.
     */
    private boolean verificaSolicitacaoBaixa(DadosSolicitacao dadosSolicitacao, String token) throws BaseException {
        List<Long> eventosSolicitacao = dadosSolicitacao.getEventos_redesim().stream()
            .map(Evento::getCo_evento)
            .map(Long::valueOf)
            .collect(Collectors.toList());

        List<Long> eventosMudancaEndereco = Arrays.asList(RedeSimEventoEnum.EVENTO_209.getCodigo(), RedeSimEventoEnum.EVENTO_210.getCodigo());
        boolean mudancaEndereco = eventosSolicitacao.stream().anyMatch(eventosMudancaEndereco::contains);
        // The address lookup runs only when 209 or 210 is present, because of the &&
        // short-circuit.
        boolean mudancaEnderecoParaForaDoMunicipio = mudancaEndereco && !this.processaConsulta.isMudancaEnderecoParaMunicipioDaEntidade(dadosSolicitacao);

        if (
            !eventosSolicitacao.contains(RedeSimEventoEnum.EVENTO_517.getCodigo())
                && !mudancaEnderecoParaForaDoMunicipio
        ) {
            return false;
        }

        // The two checks below only log which reason applies; both may log for the same request.
        if (eventosSolicitacao.contains(RedeSimEventoEnum.EVENTO_517.getCodigo())) {
            log.info("WS02 - [{}] Baixa - {}", token, RedeSimEventoEnum.EVENTO_517.getDescricao());
        }

        if (
            eventosSolicitacao.contains(RedeSimEventoEnum.EVENTO_209.getCodigo())
                || eventosSolicitacao.contains(RedeSimEventoEnum.EVENTO_210.getCodigo())
        ) {
            log.info("WS02 - [{}] Baixa - Alteração de endereço para fora do município", token);
        }

        return true;
    }

    /**
     * Checks restrictions only for a normal legal-entity request that is not in the
     * economic-freedom risk grade; any other request returns false without a check. A restriction
     * blocks when the result's getRenderBtAvancar is false. In that case a RESTRICAO_CADASTRAL
     * history entry with its description is added before returning true.
     */
    private boolean possuiRestricaoCadastralBloqueante(SolicitacaoRedeSimEntity solicitacaoRedeSim, String token) throws BaseException {
        if (
            solicitacaoRedeSim.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal() &&
                !solicitacaoRedeSim.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()
        ) {
            log.info("WS02 - [{}] Analisando Restrição Cadastral - ", token);
            RestricaoAlvaraVo restricaoAlvaraVo = facadeSolicitacaoAlvara.verificarRestricaoCadastroAlvara(solicitacaoRedeSim.getSolicitacaoAlvara());

            if (!restricaoAlvaraVo.getRenderBtAvancar()) {
                log.info("WS02 - [{}] Restrição cadastral Bloqueante - ", token);
                this.facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.RESTRICAO_CADASTRAL, Optional.of(restricaoAlvaraVo.getDescricaoRestricao()));
                return true;
            }
        }
        return false;
    }

    private void generateCadastroMobiliarioAndInscricaoMunicipal(String prefix, String token, DadosSolicitacao dadosSolicitacao, String protocolo) throws BaseException {
        // Looks up SrvSolicitacaoAlvaraRedeSimImpl from the Spring context on each call and passes
        // it the prefix, token and protocol.
        SpringContext.getBean(SrvSolicitacaoAlvaraRedeSimImpl.class).generateCadastroMobiliarioAndInscricaoMunicipal(prefix, token, protocolo);
    }

    /**
     * Seta o valor na variavel privada facadeRedeSim
     * @param facadeRedeSim
     */
    public void setFacadeRedeSim(FacadeRedeSim facadeRedeSim) {
        this.facadeRedeSim = facadeRedeSim;
    }

    /**
     * Seta o valor na variavel privada facadeSolicitacaoAlvara
     * @param facadeSolicitacaoAlvara
     */
    public void setFacadeSolicitacaoAlvara(FacadeSolicitacaoAlvara facadeSolicitacaoAlvara) {
        this.facadeSolicitacaoAlvara = facadeSolicitacaoAlvara;
    }

    /**
     * Seta o valor na variavel privada facadeSituacaoMobiliarioAlvara
     * @param facadeSituacaoMobiliarioAlvara
     */
    public void setFacadeSituacaoMobiliarioAlvara(FacadeSituacaoMobiliarioAlvara facadeSituacaoMobiliarioAlvara) {
        this.facadeSituacaoMobiliarioAlvara = facadeSituacaoMobiliarioAlvara;
    }

    /**
     * Seta o valor na variavel privada processaConsulta
     * @param processaConsulta
     */
    public void setProcessaConsulta(ProcessaConsulta processaConsulta) {
        this.processaConsulta = processaConsulta;
    }
}
