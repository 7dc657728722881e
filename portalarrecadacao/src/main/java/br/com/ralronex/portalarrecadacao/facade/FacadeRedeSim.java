/*
 * Exposes the RedeSim request workflow as one abstract facade. It covers prior consultations and
 * their history, alvará and baixa requests, the rejection-reason and event catalogs, exigências,
 * debts and collection guides, documents sent back to RedeSim, provisional alvará andamentos,
 * attachments and WebIss synchronization. The class keeps no per-call fields, so all working state
 * lives in the command objects that a subclass supplies through the abstract getters. In each
 * public instance method, data goes from the arguments into command setters, through
 * getCommandContainer().executeCommand, and out of a command getter as the return value. Static
 * code reaches the registered instance through facade().
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAddHistoricoDeAndamento;
import br.com.ralronex.portalarrecadacao.command.CommandAdicionarHistoricoAndamentoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.command.CommandAnexosRedeSimValidados;
import br.com.ralronex.portalarrecadacao.command.CommandAtividadesMeiPrestadorPermitidas;
import br.com.ralronex.portalarrecadacao.command.CommandAtualizaSituacaoParaDebitoPago;
import br.com.ralronex.portalarrecadacao.command.CommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaTipoDocumentosRedeSimLaudoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarDebitosEmAbertoNaSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarDocumentoAnexo;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarEventosRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarProtocoloComMesmoCnpj;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarSituacoesDocRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarSolicitacoesEncaminhadas;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTramitesAndamento;
import br.com.ralronex.portalarrecadacao.command.CommandCalcularDataAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaAlvaraSincronizacaoCadastro;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroMobiliarioPorCpfCnpj;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaEventoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaExigenciasRedeSimAtivas;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaParametrosAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaReceitasPorGuia;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaSolicitacoesRedeSimPaginadas;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTestadaPorCepENumeroImovel;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTipoInscricaoBySigla;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarEntidade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarListaConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarListaMotivosIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarUltimoAndamentoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.command.CommandConcluirSolicitacaoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaCnaePorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaEnderecoImobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTipoLogradouroRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandCriarSolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.command.CommandEfetivaAlteracaoSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandEnviaAlvaraLocalizacaoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandEnviaDocumentosRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandEnviaEmailDebitosAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandEnviaInscricaoMunicipalRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarAlvaraEmail;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarAnulacaoDocumentoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandExisteCodigoIndeferimento;
import br.com.ralronex.portalarrecadacao.command.CommandExisteEvento;
import br.com.ralronex.portalarrecadacao.command.CommandExistsHistoricoSolicitacaoRedeSimWithSituacao;
import br.com.ralronex.portalarrecadacao.command.CommandExistsSolicitacaoDocumentoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandFindAllIndeferimento;
import br.com.ralronex.portalarrecadacao.command.CommandFindSolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandFindTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandGenerateDocumentoObservacao;
import br.com.ralronex.portalarrecadacao.command.CommandGenerateTermoDispensaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGeraAlvaraOnline;
import br.com.ralronex.portalarrecadacao.command.CommandGeraCadastroAutomaticoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGeraDebitoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandGeraDebitoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoCadastroLaudoAutomaticoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoEnvioAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoEnvioInscricaoMunicipalRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoEnvioTermoDispensaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGerarInscricaoMunicipal;
import br.com.ralronex.portalarrecadacao.command.CommandGetCidade;
import br.com.ralronex.portalarrecadacao.command.CommandGetCodigoParametroModeloPergunta;
import br.com.ralronex.portalarrecadacao.command.CommandGetConsultaComProtocolo;
import br.com.ralronex.portalarrecadacao.command.CommandGetConsultaDeferidaComProtocolo;
import br.com.ralronex.portalarrecadacao.command.CommandGetConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetDescricoesIndeferimento;
import br.com.ralronex.portalarrecadacao.command.CommandGetEventoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetExigenciaRedeSimPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandGetExigenciasRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetGuiaRecolhimentoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandGetHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetIndeferimentoByCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandGetListaExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetListaNaturezaJuridicaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetNaturezaJuridicaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetPontoReferenciaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetSolicitacaoRedeSimBySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandGetSolicitacoesConcluidasNaoRespondidas;
import br.com.ralronex.portalarrecadacao.command.CommandImprimeDocumentoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandMontaObsAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandMontarAnexoConsultaVo;
import br.com.ralronex.portalarrecadacao.command.CommandMontarAnexosSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.command.CommandPesquisarAlvarasProvisorios;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiDebitoNaSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandPreencherSolicitacaoAlvaraAtividades;
import br.com.ralronex.portalarrecadacao.command.CommandProcessaAndamentoLaudoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandProcessaSolicitacaoBaixaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandRealizarConsultaViabilidadeMei;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverEventoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverIndeferimento;
import br.com.ralronex.portalarrecadacao.command.CommandRenovarAlvaraRiscoBaixoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandRespostaConsultaPreviaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvaSolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarAndamentoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarEventoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarMotivoIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarNaturezaJuridicaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarObservacaoGeralAlvaraGerado;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarRespostaExigencia;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSincronizacaoCadastro;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSituacaoDoc;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoBaixaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarTipoDocumentoPorLaudo;
import br.com.ralronex.portalarrecadacao.command.CommandSaveOrUpdateMobiliarioByRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSendTermoDispensaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSincronizarWebIss;
import br.com.ralronex.portalarrecadacao.command.CommandSolicitacaoAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSolicitacaoDocumentoWS04;
import br.com.ralronex.portalarrecadacao.command.CommandStatusWebIss;
import br.com.ralronex.portalarrecadacao.command.CommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente;
import br.com.ralronex.portalarrecadacao.command.CommandUpdateSolicitacaoEnvioInscricaoMunicipal;
import br.com.ralronex.portalarrecadacao.command.CommandValidarDocumentoAnexoSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandVisualizarArquivoAnexo;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoBaixaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoConsultaPreviaRedeSimVo;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroSolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.domain.vo.ReceitaVo;
import br.com.ralronex.portalarrecadacao.dto.webiss.RespostaSincronizacaoWebIssDTO;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroPerguntaAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.filter.FiltroAlvaraProvisorioRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroSituacaoDocumentoPorSituacaoLaudo;
import br.com.ralronex.portalarrecadacao.filter.FiltroTipoDocumentoPorTipoLaudoRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Evento;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.FormasAtuacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.StatusDocumentos;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.TipoUnidade;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.DadosRetornoExigencia;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.ConsultaEnderecoImobiliario;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroCorreiosEntity;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.filter.FiltroTipoPessoaNaturezaJuridica;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.Date;
import java.util.List;
import java.util.Optional;

/**
 * Abstract facade over the RedeSim commands. Every public method follows one order: fetch a
 * command from its abstract getter, set the inputs, run it through the command container, then
 * read the result from the same command object. Setters must come before executeCommand and result
 * getters after it. Any BaseException from the container propagates unchanged, so on failure no
 * result is read.
 */
public abstract class FacadeRedeSim extends Facade {

    /**
     * Fixed version id for Java serialization. Changing it makes the class incompatible with any
     * previously serialized form.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Subclasses decide how each command instance is provided. Inputs are written onto the
     * returned object and results read back from it, so a getter that handed one shared instance
     * to concurrent callers would let one call's inputs or results show up in another.
     */
    protected abstract CommandSalvarConsultaRedeSim getCommandSalvarConsultaRedeSim();

    /**
     * Used by salvarSolicitacaoBaixaRedeSim, which writes a baixa request and returns the instance
     * the command holds afterward.
     */
    protected abstract CommandSalvarSolicitacaoBaixaRedeSim getCommandSalvarSolicitacaoBaixaRedeSim();

    /**
     * Used by carregarListaConsultaRedesim for the unpaged list. carregaSolicitacoesPaginadas
     * takes the same FiltroConsultaRedeSim type but runs a different command.
     */
    protected abstract CommandCarregarListaConsultaRedeSim getCommandCarregarListaConsultaRedeSim();

    /**
     * Used by getConsultaRedeSim, which narrows by protocol and request type. Protocol-only
     * lookups go through getConsultaComProtocolo or getCommandGetConsultaDeferidaComProtocolo.
     */
    protected abstract CommandGetConsultaRedeSim getCommandGetConsultaRedeSim();

    protected abstract CommandConcluirSolicitacaoRedeSim getCommandConcluirSolicitacaoRedeSim();

    /**
     * The getter name is spelled this way and is referenced as such by enviaInscricaoMunicipal.
     */
    protected abstract CommandEnviaInscricaoMunicipalRedeSim getCommandEnviaIncricaoMunicipal();

    /**
     * Supplies the command behind enviaAlvaraLocalizacao. The getter name leaves out the RedeSim
     * suffix that the command type carries.
     */
    protected abstract CommandEnviaAlvaraLocalizacaoRedeSim getCommandEnviaAlvaraLocalizacao();

    /**
     * Used by getTipoInscricaoBySigla, which keys on one sigla string. findTipoInscricaoAlvara
     * reaches the same entity type from units, forms of operation, activities and enquadramento.
     */
    protected abstract CommandCarregaTipoInscricaoBySigla getCommandCarregaTipoInscricaoBySigla();

    /**
     * Used by carregarParametroAlvara, which passes an entity and a ParametroAlvaraEnum value
     * together.
     */
    protected abstract CommandCarregaParametrosAlvara getCommandCarregaParametrosAlvara();

    /**
     * Used by carregarParametroAlvaraNatureza. On this command setParametro takes the enum, while
     * getParametro returns the loaded entity.
     */
    protected abstract CommandCarregaParametroAlvaraNatureza getCommandCarregaParametroAlvaraNatureza();

    /**
     * Used by the List<Evento> overload of getEventoRedeSim. The Long overload uses
     * getCommandGetEventoRedeSim instead.
     */
    protected abstract CommandCarregaEventoRedeSim getCommandCarregaEventoRedeSim();

    /**
     * Used by getSolicitacoesConcluidasNaoRespondidas, one of several commands the facade executes
     * without calling any setter.
     */
    protected abstract CommandGetSolicitacoesConcluidasNaoRespondidas getCommandGetSolicitacoesConcluidasNaoRespondidas();

    /**
     * Used by respostaSolicitacaoRedeSim. That method sets only the request and reads nothing
     * back.
     */
    protected abstract CommandRespostaConsultaPreviaRedeSim getCommandRespostaConsultaPreviaRedeSim();

    /**
     * Starts the rejection-reason group: lookup by code, filtered list, save and unfiltered list.
     * These back getIndeferimentoByCodigo, carregarListaMotivosIndeferimentoRedeSim,
     * salvarMotivoIndeferimento and findAllIndeferimentoRedeSim.
     */
    protected abstract CommandGetIndeferimentoByCodigo getCommandGetIndeferimentoByCodigo();

    protected abstract CommandCarregarListaMotivosIndeferimentoRedeSim getCommandCarregarListaMotivosIndeferimentoRedeSim();

    protected abstract CommandSalvarMotivoIndeferimentoRedeSim getCommandSalvarMotivoIndeferimentoRedeSim();

    protected abstract CommandFindAllIndeferimento getCommandFindAllIndeferimento();

    /**
     * Used by getNomeCidade, which feeds it a primitive long code and a check-digit flag.
     */
    protected abstract CommandGetCidade getCommandGetCidade();

    /**
     * Shared by getDescricaoCnae and getCnaePorCodigo. Each of them sets the activity code again
     * before executing, then reads a different getter.
     */
    protected abstract CommandConsultaCnaePorCodigo getCommandConsultaCnaePorCodigo();

    /**
     * Used by the Long overload of getEventoRedeSim, which looks up one event by code.
     */
    protected abstract CommandGetEventoRedeSim getCommandGetEventoRedeSim();

    /**
     * Used by getNaturezaJuridica, whose String id goes in through the command's setID.
     */
    protected abstract CommandGetNaturezaJuridicaRedeSim getCommandGetNaturezaJuridicaRedeSim();

    /**
     * Rejection-reason removal, followed by the code-existence check behind
     * existeCodigoIndeferimento. Both take the whole entity rather than a bare code.
     */
    protected abstract CommandRemoverIndeferimento getCommandRemoverIndeferimento();

    protected abstract CommandExisteCodigoIndeferimento getCommandExisteCodigoIndeferimento();

    /**
     * Event removal, save, existence check and filtered search back removerEventoRedeSim,
     * salvarEvento, existeEvento and buscarEventosRedeSim, in that order.
     */
    protected abstract CommandRemoverEventoRedeSim getCommandRemoverEventoRedeSim();

    protected abstract CommandSalvarEventoRedeSim getCommandSalvarEventoRedeSim();

    protected abstract CommandExisteEvento getCommandExisteEvento();

    protected abstract CommandBuscarEventosRedeSim getCommandBuscarEventosRedeSim();

    /**
     * Used by solicitacaoAlvara, which hands over the incoming DTO together with a stored request
     * and returns DadosSolicitacao.
     */
    protected abstract CommandSolicitacaoAlvaraRedeSim getCommandSolicitacaoAlvaraRedeSim();

    /**
     * Used by saveOrUpdateMobiliarioByRedeSim, which passes the request and an Optional category
     * and returns a CadastroMobiliarioEntity.
     */
    protected abstract CommandSaveOrUpdateMobiliarioByRedeSim getCommandSaveOrUpdateMobiliarioByRedeSim();

    /**
     * Used by efetivarAlteracaoSolicitacao, which sets only the alvará request.
     */
    protected abstract CommandEfetivaAlteracaoSolicitacao getCommandEfetivaAlteracaoSolicitacao();

    /**
     * Used by gerarAlvaraRedeSim, although the getter is named after online alvará generation.
     */
    protected abstract CommandGeraAlvaraOnline getCommandGeraAlvaraOnline();

    /**
     * Used by montarObsAlvaraRedeSim, where the input is a RedeSim request and the output is an
     * alvará request.
     */
    protected abstract CommandMontaObsAlvaraRedeSim getCommandMontaObsAlvaraRedeSim();

    /**
     * Seven methods use this command: the four enviarDocumento overloads,
     * enviarIndeferimentoRedeSim, enviarDocumentoInscricaoMunicipal and enviarAlvaraRiscoBaixo.
     * They differ only in which setters they call, so a change to any setter here affects all of
     * them.
     */
    protected abstract CommandEnviaDocumentosRedeSim getCommandEnviaDocumentosRedeSim();

    /**
     * Used by enviarAnulacaoDocumento. It is a separate command from the shared sending one, and
     * only the request and the caller's model are set on it.
     */
    protected abstract CommandEnviarAnulacaoDocumentoRedeSim getCommandEnviarAnulacaoDocumentoRedeSim();

    /**
     * Used by getListaDescExigenciaRedeSim for a description search.
     * getCommandGetExigenciasRedeSim takes a FiltroExigenciaRedeSim instead.
     */
    protected abstract CommandGetListaExigenciaRedeSim getCommandGetListaExigenciaRedeSim();

    /**
     * Used by getListaNaturezaJuridicaRedeSim, which filters by FiltroTipoPessoaNaturezaJuridica.
     */
    protected abstract CommandGetListaNaturezaJuridicaRedeSim getCommandGetListaNaturezaJuridicaRedeSim();

    /**
     * Used by getGuiasRecolhimentoAlvara. Its command exposes the result as guiasRecolhimento(),
     * without a get prefix.
     */
    protected abstract CommandGetGuiaRecolhimentoAlvara getCommandGetGuiaRecolhimentoAlvara();

    /**
     * Used by getReceitasPorGuia, which passes a GuiaRecolhimentoReceitaFiltro.
     */
    protected abstract CommandCarregaReceitasPorGuia getCommandCarregaReceitasPorGuia();

    /**
     * Used by gerarDebitoWeb. gerarDebitoWebAlvaraProvisorio takes the same DebitoWebVo type but
     * runs getCommandGeraDebitoAlvaraProvisorio.
     */
    protected abstract CommandGeraDebitoAlvara getCommandGeraDebitoAlvara();

    /**
     * Used by salvarNaturezaJuridicaRedeSim, which returns nothing.
     */
    protected abstract CommandSalvarNaturezaJuridicaRedeSim getCommandSalvarNaturezaJuridicaRedeSim();

    /**
     * Exigência lookup by code, then history save and history load by request id. These back
     * getExigenciaRedeSimPorCodigo, salvarHistoricoExigenciasRedeSim and
     * getHistoricoPorSolicitacaoId.
     */
    protected abstract CommandGetExigenciaRedeSimPorCodigo getCommandGetExigenciaRedeSimPorCodigo();

    protected abstract CommandSalvarHistoricoExigenciaRedeSim getCommandSalvarHistoricoExigenciaRedeSim();

    protected abstract CommandGetHistoricoExigenciaRedeSim getCommandGetHistoricoExigenciaRedeSim();

    /**
     * Used by possuiDebitoNaSolicitacao, which returns a boolean. The debts themselves come from
     * getCommandBuscarDebitosEmAbertoNaSolicitacao.
     */
    protected abstract CommandPossuiDebitoNaSolicitacao getCommandPossuiDebitoNaSolicitacao();

    /**
     * Used by salvarRespostaExigencia, which takes DadosRetornoExigencia and returns a RedeSim
     * request.
     */
    protected abstract CommandSalvarRespostaExigencia getCommandSalvarRespostaExigencia();

    /**
     * The getter says Carregar while the command type says Carrega.
     * getCadastroMobiliarioPorCpfCnpj calls it under this name.
     */
    protected abstract CommandCarregaCadastroMobiliarioPorCpfCnpj getCommandCarregarCadastroMobiliarioPorCpfCnpj();

    /**
     * Filtered exigência search, removal and save back getExigenciasRedeSim,
     * removerExigenciaRedeSim and salvarExigenciaRedeSim.
     */
    protected abstract CommandGetExigenciasRedeSim getCommandGetExigenciasRedeSim();

    protected abstract CommandRemoverExigenciaRedeSim getCommandRemoverExigenciaRedeSim();

    protected abstract CommandSalvarExigenciaRedeSim getCommandSalvarExigenciaRedeSim();

    /**
     * Used by imprimirDocumentoRedeSim, which sets an alvará request and a DocumentoTipoEnum.
     */
    protected abstract CommandImprimeDocumentoRedeSim getCommandImprimeDocumentoRedeSim();

    /**
     * Used by adicionarHistoricoDeAndamento, which sets a situation, a request and an Optional
     * note.
     */
    protected abstract CommandAddHistoricoDeAndamento getCommandAddHistoricoDeAndamento();

    /**
     * Used by carregaSolicitacoesPaginadas, which adds page number and page size to the
     * FiltroConsultaRedeSim.
     */
    protected abstract CommandCarregaSolicitacoesRedeSimPaginadas getCommandCarregaSolicitacoesRedeSimPaginadas();

    /**
     * Save and find of document requests both take a SolicitacaoDocumentosDTO. The save command's
     * setter is setSolicitacaoDocumentoDTO, while the find command's is setSolicitacaoDTO.
     */
    protected abstract CommandSalvaSolicitacaoDocRedeSim getCommandSalvaSolicitacaoDocRedeSim();

    protected abstract CommandFindSolicitacaoDocRedeSim getCommandFindSolicitacaoDocRedeSim();

    /**
     * Used by atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc, which executes it without
     * setting anything.
     */
    protected abstract CommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc getCommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc();

    /**
     * From here through getCommandGeraDebitoAlvaraProvisorio the getters serve the provisional
     * alvará. They cover saving an andamento from a request id, updating situations for paid
     * debts, searching, listing steps, adding history, loading the latest step and generating the
     * debt.
     */
    protected abstract CommandSalvarAndamentoAlvaraProvisorio getCommandSalvarAndamentoAlvaraProvisorio();

    protected abstract CommandAtualizaSituacaoParaDebitoPago getCommandAtualizaSituacaoParaDebitoPago();

    protected abstract CommandPesquisarAlvarasProvisorios getCommandPesquisarAlvarasProvisorios();

    protected abstract CommandBuscarTramitesAndamento getCommandBuscarTramitesAndamento();

    protected abstract CommandAdicionarHistoricoAndamentoAlvaraProvisorio getCommandAdicionarHistoricoAndamentoAlvaraProvisorio();

    protected abstract CommandCarregarUltimoAndamentoAlvaraProvisorio getCommandCarregarUltimoAndamentoAlvaraProvisorio();

    protected abstract CommandGeraDebitoAlvaraProvisorio getCommandGeraDebitoAlvaraProvisorio();

    /**
     * Used by enviarAlvaraEmail. Sending debts by email goes through
     * getCommandEnviaEmailDebitosAlvara instead.
     */
    protected abstract CommandEnviarAlvaraEmail getCommandEnviarAlvaraEmail();

    /**
     * Building attachment value objects for a request, then fetching one attachment's document.
     * These back montarAnexosSolicitacaoVo and buscarDocumentoAnexo.
     */
    protected abstract CommandMontarAnexosSolicitacaoVo getCommandMontarAnexosSolicitacaoVo();

    protected abstract CommandBuscarDocumentoAnexo getCommandBuscarDocumentoAnexo();

    /**
     * Used by buscarProtocoloComMesmoCnpj, which reads the result back through the same
     * getSolicitacao name it was set with.
     */
    protected abstract CommandBuscarProtocoloComMesmoCnpj getCommandBuscarProtocoloComMesmoCnpj();

    /**
     * Shared by buscarDebitosEmAbertoNaSolicitacao and buscarDebitosNaSolicitacao. The two differ
     * only in the value given to setSomenteDebitosEmAberto: true in the first, false in the
     * second.
     */
    protected abstract CommandBuscarDebitosEmAbertoNaSolicitacao getCommandBuscarDebitosEmAbertoNaSolicitacao();

    /**
     * Used by getDescIndeferimentoRedeSim, which passes a free-text query.
     */
    protected abstract CommandGetDescricoesIndeferimento getCommandGetDescricoesIndeferimento();

    /**
     * Used by calcularDataAlvaraProvisorio, which executes it without setting anything.
     */
    protected abstract CommandCalcularDataAlvaraProvisorio getCommandCalcularDataAlvaraProvisorio();

    /**
     * Used by processarAndamentoLaudoRedeSim, which passes the StatusDocumentos integration DTO.
     */
    protected abstract CommandProcessaAndamentoLaudoRedeSim getCommandProcessaAndamentoLaudoRedeSim();

    /**
     * Search and save of document types per laudo type, behind
     * buscaTipoDocumentosRedeSimLaudoAlvara and salvarTipoDocumentoPorLaudo.
     */
    protected abstract CommandBuscaTipoDocumentosRedeSimLaudoAlvara getCommandBuscaTipoDocumentosRedeSimLaudoAlvara();

    protected abstract CommandSalvarTipoDocumentoPorLaudo getCommandSalvarTipoDocumentoPorLaudo();

    /**
     * Used by carregarExigenciasRedeSimAtivas, another command run with no setter.
     */
    protected abstract CommandCarregaExigenciasRedeSimAtivas getCommandCarregaExigenciasRedeSimAtivas();

    /**
     * Filtered search and save of document situations, behind buscarSituacoesDoc and
     * salvarSituacaoDoc.
     */
    protected abstract CommandBuscarSituacoesDocRedeSim getCommandBuscarSituacoesDocRedeSim();

    protected abstract CommandSalvarSituacaoDoc getCommandSalvarSituacaoDoc();

    /**
     * Used by salvarObsAlvaraGerado, which sets only the alvará request.
     */
    protected abstract CommandSalvarObservacaoGeralAlvaraGerado getCommandSalvarObservacaoGeralAlvaraGerado();

    /**
     * Used by gerarInscricaoMunicipal, which returns the command's isGeradoNovoDocumento flag.
     */
    protected abstract CommandGerarInscricaoMunicipal getCommandGerarInscricaoMunicipal();

    /**
     * Used by enviarDebitoEmail, which sets an alvará request and a list of debts.
     */
    protected abstract CommandEnviaEmailDebitosAlvara getCommandEnviaEmailDebitosAlvara();

    /**
     * Used by carregarTestadaPorCepENumeroImovel, which sets only a Long CEP.
     */
    protected abstract CommandCarregaTestadaPorCepENumeroImovel getCommandCarregaTestadaPorCepENumeroImovel();

    /**
     * Used by renovarAlvaraRiscoBaixo, which sets only the alvará request.
     */
    protected abstract CommandRenovarAlvaraRiscoBaixoRedeSim getCommandRenovarAlvaraRiscoBaixoRedeSim();

    /**
     * Used by realizarConsultaViabilidadeMei, which sets only the RedeSim request.
     */
    protected abstract CommandRealizarConsultaViabilidadeMei getCommandRealizarConsultaViabilidadeMei();

    /**
     * Used by visualizarArquivoAnexo, which sets a URL and a token and returns bytes.
     */
    protected abstract CommandVisualizarArquivoAnexo getCommandVisualizarArquivoAnexo();

    /**
     * Used by montarAnexoConsultaVo, which starts from a ConsultaPreviaDTO rather than a stored
     * entity.
     */
    protected abstract CommandMontarAnexoConsultaVo getCommandMontarAnexoConsultaVo();

    /**
     * Creation from a DTO, filtered search and save of forwarded requests. These back
     * criarSolicitacaoEncaminhada, buscarSolicitacoesEncaminhadas and
     * salvarSolicitacaoEncaminhada.
     */
    protected abstract CommandCriarSolicitacaoEncaminhada getCommandCriarSolicitacaoEncaminhada();

    protected abstract CommandBuscarSolicitacoesEncaminhadas getCommandBuscarSolicitacoesEncaminhadas();

    protected abstract CommandSalvarSolicitacaoEncaminhada getCommandSalvarSolicitacaoEncaminhada();

    /**
     * Used by getSolicitacaoRedeSimBySolicitacaoAlvara, which goes from an alvará request to its
     * RedeSim request.
     */
    protected abstract CommandGetSolicitacaoRedeSimBySolicitacaoAlvara getCommandGetSolicitacaoRedeSimBySolicitacaoAlvara();

    /**
     * Used by getPontoReferencia, which passes only a list of activity DTOs.
     */
    protected abstract CommandGetPontoReferenciaRedeSim getCommandGetPontoReferenciaRedeSim();

    /**
     * Used by iniciarProcessoAutomatizado, although the getter is named after automatic
     * registration generation.
     */
    protected abstract CommandGeraCadastroAutomaticoRedeSim getCommandGeraCadastroAutomaticoRedeSim();

    /**
     * Used by validarOuInvalidarDocumentoAnexoSolicitacao for one attachment at a time.
     */
    protected abstract CommandValidarDocumentoAnexoSolicitacao getCommandValidarDocumentoAnexoSolicitacao();

    /**
     * Used by getConsultaDeferidaByProtocolo, whose result getter is getConsultaPreviaDeferida.
     */
    protected abstract CommandGetConsultaDeferidaComProtocolo getCommandGetConsultaDeferidaComProtocolo();

    /**
     * Used by anexosRedeSimValidados, which reads the getValidado result.
     */
    protected abstract CommandAnexosRedeSimValidados getCommandAnexosRedeSimValidados();

    /**
     * Used by getCodigoParametroModeloPergunta to map a ParametroPerguntaAlvaraEnum to a Long.
     */
    protected abstract CommandGetCodigoParametroModeloPergunta getCommandGetCodigoParametroModeloPergunta();

    /**
     * Shared by both generateCadastroLaudoAutomatico overloads. The short form never calls
     * setSolicitacaoDocRedeSim and always sets geraLaudos to false.
     */
    protected abstract CommandGeracaoCadastroLaudoAutomaticoRedeSim getCommandGeracaoCadastroLaudoAutomaticoRedeSim();

    /**
     * Combined and split generation/sending commands follow.
     * generateAndSendInscricaoMunicipalRedeSim and generateAndSendTermoDispensaRedeSim use
     * combined commands, while generateTermoDispensaRedeSim and sendTermoDispensaRedeSim each run
     * their own command.
     */
    protected abstract CommandGeracaoEnvioInscricaoMunicipalRedeSim getCommandGeracaoEnvioInscricaoMunicipalRedeSim();

    protected abstract CommandGeracaoEnvioTermoDispensaRedeSim getCommandGeracaoEnvioTermoDispensaRedeSim();

    protected abstract CommandGenerateTermoDispensaRedeSim getCommandGenerateTermoDispensaRedeSim();

    protected abstract CommandSendTermoDispensaRedeSim getCommandSendTermoDispensaRedeSim();

    /**
     * Used by generateAndSendAlvaraRedeSim, which returns nothing.
     */
    protected abstract CommandGeracaoEnvioAlvaraRedeSim getCommandGeracaoEnvioAlvaraRedeSim();

    /**
     * Used by getEntidade, which executes it without setting anything.
     */
    protected abstract CommandCarregarEntidade getCommandCarregarEntidade();

    /**
     * Used by possuiProcessoAutomatico, which reads isProcessoAutomatico after execution.
     */
    protected abstract CommandSolicitacaoDocumentoWS04 getCommandSolicitacaoDocumentoWS04();

    /**
     * Used by updateSolicitacaoDocumentosRedeSimParaProcessadaAutomaticamente, which sets only the
     * document request.
     */
    protected abstract CommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente getCommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente();

    /**
     * Supplies the command behind updateSolicitacaoRedeSimParaWebIss, even though the getter name
     * does not match the command type.
     */
    protected abstract CommandSincronizarWebIss getCommandIntegracaoWebIss();

    /**
     * Used by findAlvaraSincronizacaoCadastro, which filters sync records by protocol and status.
     */
    protected abstract CommandCarregaAlvaraSincronizacaoCadastro getCommandCarregaAlvaraSincronizacaoCadastro();

    /**
     * Used by getStatusSolicitacaoWebIss. It returns the same response DTO type as the
     * synchronization command.
     */
    protected abstract CommandStatusWebIss getCommandStatusWebIss();

    /**
     * Used by salvarAlvaraSincronizacaoCadastro, whose result getter is getEntidadeSalva.
     */
    protected abstract CommandSalvarSincronizacaoCadastro getCommandSalvarSincronizacaoCadastro();

    /**
     * Unlike the other getters, this one has no "getCommand" prefix; getConsultaByProtocolo
     * depends on it under this name.
     */
    protected abstract CommandGetConsultaComProtocolo getConsultaComProtocolo();

    /**
     * Used by updateSolicitacaoEnvioInscricaoMunicipal, which sets only the RedeSim request.
     */
    protected abstract CommandUpdateSolicitacaoEnvioInscricaoMunicipal getCommandUpdateSolicitacaoEnvioInscricaoMunicipal();

    /**
     * Two existence checks keyed by protocol: one by document type, one by history situation.
     * These back existsSolicitacaoDocumentoRedeSim and existsSolicitacaoRedeSimWithSituacao.
     */
    protected abstract CommandExistsSolicitacaoDocumentoRedeSim getCommandExistsSolicitacaoDocumentoRedeSim();

    protected abstract CommandExistsHistoricoSolicitacaoRedeSimWithSituacao getCommandExistsHistoricoSolicitacaoRedeSimWithSituacao();

    /**
     * Used by getEndereco, which sets an inscrição imobiliária string.
     */
    protected abstract CommandConsultaEnderecoImobiliario getCommandConsultaEnderecoImobiliario();

    /**
     * Used by getTipoLogradouroRedeSim to map a Long street-type code.
     */
    protected abstract CommandConsultaTipoLogradouroRedeSim getCommandConsultaTipoLogradouroRedeSim();

    /**
     * Used by findTipoInscricaoAlvara, which sets three lists and an int.
     */
    protected abstract CommandFindTipoInscricaoAlvara getCommandFindTipoInscricaoAlvara();

    /**
     * Looks up the facade through SpringContext by this abstract type, so a concrete subclass must
     * be registered there for static callers to reach it.
     */
    public static FacadeRedeSim facade() {
        // Each call does a new lookup, since nothing is cached in a static field here. The result
        // follows whatever the Spring context holds at call time.
        return SpringContext.getBean(FacadeRedeSim.class);
    }

    /**
     * Used by isAtividadesMeiPrestadorPermitidas, which passes the whole list of CNAE code strings
     * at once.
     */
    protected abstract CommandAtividadesMeiPrestadorPermitidas getCommandAtividadesMeiPrestadorPermitidas();

    /**
     * Used by processaSolicitacaoBaixaRedeSim, which sets prefix, token and protocol and reads
     * getResultado.
     */
    protected abstract CommandProcessaSolicitacaoBaixaRedeSim getCommandProcessaSolicitacaoBaixaRedeSim();

    /**
     * Used by generateDocumentoObservacao, which sets a Long document type and a RedeSim request.
     */
    protected abstract CommandGenerateDocumentoObservacao getCommandGenerateDocumentoObservacao();

    /**
     * Used by preencherSolcitacaoAlvaraAtividades, which sets the alvará request and the request's
     * activity DTOs.
     */
    protected abstract CommandPreencherSolicitacaoAlvaraAtividades getCommandPreencherSolicitacaoAlvaraAtividades();

    /**
     * Returns the object the command holds after execution, not the argument. Callers should use
     * the returned value. salvarConsultaRedeSim runs the same command but discards the result.
     */
    public SolicitacaoRedeSimEntity salvarSolicitacaoRedeSim(SolicitacaoRedeSimEntity consultaRedeSim) throws BaseException {
        CommandSalvarConsultaRedeSim command = getCommandSalvarConsultaRedeSim();
        command.setConsultaRedeSim(consultaRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getConsultaRedeSim();
    }

    /**
     * The return value is what the command's getter holds after execution rather than the
     * argument, so callers should go on with the returned reference. A null argument is set as is,
     * since nothing here checks it.
     */
    public SolicitacaoBaixaRedeSimEntity salvarSolicitacaoBaixaRedeSim(SolicitacaoBaixaRedeSimEntity solicitacaoBaixaRedeSim) throws BaseException {
        CommandSalvarSolicitacaoBaixaRedeSim command = getCommandSalvarSolicitacaoBaixaRedeSim();
        command.setSolicitacaoBaixaRedeSim(solicitacaoBaixaRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoBaixaRedeSim();
    }

    /**
     * Filters RedeSim requests and returns the whole result list at once. For paged results,
     * carregaSolicitacoesPaginadas takes the same filter type plus page number and size.
     */
    public List<SolicitacaoRedeSimEntity> carregarListaConsultaRedesim(FiltroConsultaRedeSim filtro) throws BaseException {
        CommandCarregarListaConsultaRedeSim command = getCommandCarregarListaConsultaRedeSim();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getListaConsultaRedeSim();
    }

    /**
     * Both the protocol and the type are passed on, so one protocol can map to different requests
     * depending on the type.
     */
    public SolicitacaoRedeSimEntity getConsultaRedeSim(String protocolo, TipoSolicitacaoRedeSimEnum tipo) throws BaseException {
        CommandGetConsultaRedeSim command = getCommandGetConsultaRedeSim();
        // Protocol and type are set independently, so a null type still reaches the command; the
        // facade does not default it.
        command.setProtocolo(protocolo);
        command.setTipoSolicitacao(tipo);
        getCommandContainer().executeCommand(command);
        return command.getConsultaRedeSim();
    }

    /**
     * All three inputs are set before execution, and the response string is read only after the
     * command has run.
     */
    public String enviaInscricaoMunicipal(SolicitacaoAlvaraEntity solicitacao, AndamentoLaudoAlvaraEntity andamento, ImprimirTaxasAlvara imprimirTaxasAlvara) throws BaseException {
        CommandEnviaInscricaoMunicipalRedeSim command = getCommandEnviaIncricaoMunicipal();
        command.setAndamento(andamento);
        command.setSolicitacao(solicitacao);
        command.setImprimirTaxasAlvara(imprimirTaxasAlvara);
        getCommandContainer().executeCommand(command);
        // The response string is whatever the command recorded while running. It is returned
        // unchanged, so a null or empty response reaches the caller as is.
        return command.getResposta();
    }

    /**
     * Sends the localization alvará for one alvará request and returns the command's response
     * text. Unlike enviaInscricaoMunicipal, it takes no andamento or fee data, only the request.
     */
    public String enviaAlvaraLocalizacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CommandEnviaAlvaraLocalizacaoRedeSim command = getCommandEnviaAlvaraLocalizacao();
        command.setSolicitacao(solicitacao);
        getCommandContainer().executeCommand(command);
        return command.getResposta();
    }

    /**
     * Resolves a TipoInscricaoAlvaraEntity from its sigla. The sigla is passed unchanged, so case
     * and surrounding spaces are handled, or not, by the command.
     */
    public TipoInscricaoAlvaraEntity getTipoInscricaoBySigla(String sigla) throws BaseException {
        CommandCarregaTipoInscricaoBySigla command = getCommandCarregaTipoInscricaoBySigla();
        command.setSigla(sigla);
        getCommandContainer().executeCommand(command);
        return command.getTipoInscricaoAlvara();
    }

    /**
     * Both the entity and the enum value go to the command as lookup inputs. A caller needing
     * several parameters calls this once per enum value, and each call is a separate container
     * execution.
     */
    public ParametroAlvaraEntity carregarParametroAlvara(EntidadeAiseEntity entidade, ParametroAlvaraEnum parametroAlvaraEnum) throws BaseException {
        CommandCarregaParametrosAlvara command = getCommandCarregaParametrosAlvara();
        command.setEntidade(entidade);
        command.setParametroAlvaraEnum(parametroAlvaraEnum);
        getCommandContainer().executeCommand(command);
        return command.getParametroAlvara();
    }

    /**
     * Looks up a RedeSim request by protocol alone, through the getter that has no getCommand
     * prefix. getConsultaRedeSim also narrows by request type, and getConsultaDeferidaByProtocolo
     * reads getConsultaPreviaDeferida from its own command.
     */
    public SolicitacaoRedeSimEntity getConsultaByProtocolo(String protocolo) throws BaseException {
        CommandGetConsultaComProtocolo command = getConsultaComProtocolo();
        command.setProtocolo(protocolo);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoRedesim();
    }

    /**
     * The lookup is keyed by nature, parameter and registration type together; all three go to the
     * command.
     */
    public ParametroAlvaraNaturezaEntity carregarParametroAlvaraNatureza(NaturezaSolicitacaoAlvaraEntity natureza, ParametroAlvaraNaturezaEnum param, TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
        CommandCarregaParametroAlvaraNatureza command = getCommandCarregaParametroAlvaraNatureza();
        command.setNatureza(natureza);
        command.setParametro(param);
        command.setTipoInscricaoAlvaraEntity(tipoInscricao);
        getCommandContainer().executeCommand(command);
        // Here getParametro returns the entity the command loaded, while setParametro above took
        // the enum. The two share a name but not a type.
        return command.getParametro();
    }

    /**
     * Turns the incoming list of events into the matching RedeSim event entities; the list is
     * passed through as given.
     */
    public List<EventoRedeSimEntity> getEventoRedeSim(List<Evento> eventos) throws BaseException {
        CommandCarregaEventoRedeSim command = getCommandCarregaEventoRedeSim();
        command.setEventos(eventos);
        getCommandContainer().executeCommand(command);
        return command.getEventosRedeSim();
    }

    /**
     * Takes no input; the selection is defined entirely by the command.
     */
    public List<SolicitacaoRedeSimEntity> getSolicitacoesConcluidasNaoRespondidas() throws BaseException {
        CommandGetSolicitacoesConcluidasNaoRespondidas command = getCommandGetSolicitacoesConcluidasNaoRespondidas();
        getCommandContainer().executeCommand(command);
        return command.getSolicitacoesConcluidasNaoRespondidas();
    }

    /**
     * Runs the consultation-response command on one request and returns nothing. Success shows
     * only as the absence of a BaseException and through any changes the command makes to the
     * passed entity.
     */
    public void respostaSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacao) throws BaseException {
        CommandRespostaConsultaPreviaRedeSim command = getCommandRespostaConsultaPreviaRedeSim();
        command.setSolicitacao(solicitacao);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Fetches one rejection reason by its Long code. existeCodigoIndeferimento answers a related
     * question from a whole entity instead of a code.
     */
    public IndeferimentoRedeSimEntity getIndeferimentoByCodigo(Long codigoIndeferimento) throws BaseException {
        CommandGetIndeferimentoByCodigo command = getCommandGetIndeferimentoByCodigo();
        command.setCodigo(codigoIndeferimento);
        getCommandContainer().executeCommand(command);
        return command.getIndeferimento();
    }

    /**
     * Returns the rejection reasons that match a FiltroIndeferimentoRedeSim.
     * findAllIndeferimentoRedeSim sets no filter, and getDescIndeferimentoRedeSim searches by a
     * free-text query.
     */
    public List<IndeferimentoRedeSimEntity> carregarListaMotivosIndeferimentoRedeSim(FiltroIndeferimentoRedeSim filtro) throws BaseException {
        CommandCarregarListaMotivosIndeferimentoRedeSim command = getCommandCarregarListaMotivosIndeferimentoRedeSim();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getListaMotivosIndeferimentoRedeSim();
    }

    /**
     * Saves a rejection reason. Because the command's state is not read back, any value assigned
     * during the save can reach the caller only through the passed entity.
     */
    public void salvarMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) throws BaseException {
        CommandSalvarMotivoIndeferimentoRedeSim command = getCommandSalvarMotivoIndeferimentoRedeSim();
        command.setMotivoIndeferimento(motivoIndeferimento);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Runs the rejection-reason listing with no input; unlike
     * carregarListaMotivosIndeferimentoRedeSim, no filter is set on the command.
     */
    public List<IndeferimentoRedeSimEntity> findAllIndeferimentoRedeSim() throws BaseException {
        CommandFindAllIndeferimento command = getCommandFindAllIndeferimento();
        getCommandContainer().executeCommand(command);
        return command.getIndeferimentos();
    }

    /**
     * The code is a primitive long, so a null code cannot reach the command. The flag tells the
     * command whether the code includes a check digit.
     */
    public String getNomeCidade(long codigo, boolean comDigitoVerificador) throws BaseException {
        CommandGetCidade command = getCommandGetCidade();
        command.setCodigo(codigo);
        command.setComDigitoVerificador(comDigitoVerificador);
        getCommandContainer().executeCommand(command);
        return command.getNomeCidade();
    }

    /**
     * Shares its command with getCnaePorCodigo; the two differ only in which output is read after
     * execution.
     */
    public String getDescricaoCnae(String codigoAtividade) throws BaseException {
        CommandConsultaCnaePorCodigo command = getCommandConsultaCnaePorCodigo();
        command.setCodigoAtividade(codigoAtividade);
        getCommandContainer().executeCommand(command);
        return command.getDescricaoCnae();
    }

    /**
     * Same command as getDescricaoCnae, but returns the activity object instead of its
     * description.
     */
    public Atividade getCnaePorCodigo(String codigoAtividade) throws BaseException {
        CommandConsultaCnaePorCodigo command = getCommandConsultaCnaePorCodigo();
        command.setCodigoAtividade(codigoAtividade);
        getCommandContainer().executeCommand(command);
        return command.getCnae();
    }

    /**
     * Loads one RedeSim event by its code. The List<Evento> overload maps incoming Evento DTOs
     * through a different command and returns a list.
     */
    public EventoRedeSimEntity getEventoRedeSim(Long eventoCodigo) throws BaseException {
        CommandGetEventoRedeSim command = getCommandGetEventoRedeSim();
        command.setCodigoEvento(eventoCodigo);
        getCommandContainer().executeCommand(command);
        return command.getEventoRedeSim();
    }

    /**
     * Looks up a natureza jurídica by a String id, which goes in through the command's setID.
     * getListaNaturezaJuridicaRedeSim returns several at once by filter.
     */
    public NaturezaJuridicaEntity getNaturezaJuridica(String id) throws BaseException {
        CommandGetNaturezaJuridicaRedeSim command = getCommandGetNaturezaJuridicaRedeSim();
        command.setID(id);
        getCommandContainer().executeCommand(command);
        return command.getNaturezaJuridica();
    }

    /**
     * Removes a rejection reason given as a full entity. existeCodigoIndeferimento takes the same
     * type, so one object can be checked, saved or removed.
     */
    public void removerMotivoIndeferimentoRedeSim(IndeferimentoRedeSimEntity motivoIndeferimento) throws BaseException {
        CommandRemoverIndeferimento command = getCommandRemoverIndeferimento();
        command.setMotivoIndeferimento(motivoIndeferimento);
        getCommandContainer().executeCommand(command);
    }

    /**
     * The result is a boxed Boolean, passed on as the command returns it.
     */
    public Boolean existeCodigoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) throws BaseException {
        CommandExisteCodigoIndeferimento command = getCommandExisteCodigoIndeferimento();
        command.setMotivoIndeferimento(motivoIndeferimento);
        getCommandContainer().executeCommand(command);
        return command.getExisteCodigo();
    }

    /**
     * Deletes a RedeSim event. salvarEvento and existeEvento take the same EventoRedeSimEntity
     * type, and each runs its own command.
     */
    public void removerEventoRedeSim(EventoRedeSimEntity evento) throws BaseException {
        CommandRemoverEventoRedeSim command = getCommandRemoverEventoRedeSim();
        command.setEvento(evento);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Saves a RedeSim event and returns nothing. No existence check happens here, so a caller
     * wanting one runs existeEvento first.
     */
    public void salvarEvento(EventoRedeSimEntity evento) throws BaseException {
        CommandSalvarEventoRedeSim command = getCommandSalvarEventoRedeSim();
        command.setEvento(evento);
        getCommandContainer().executeCommand(command);
    }

    /**
     * The result is a boxed Boolean, passed on as the command returns it.
     */
    public Boolean existeEvento(EventoRedeSimEntity evento) throws BaseException {
        CommandExisteEvento command = getCommandExisteEvento();
        command.setEvento(evento);
        getCommandContainer().executeCommand(command);
        return command.getExisteEvento();
    }

    /**
     * Searches events by FiltroEventoRedeSim and reads getEventosRedeSim. That is the same getter
     * name the List<Evento> overload of getEventoRedeSim reads on its own command type.
     */
    public List<EventoRedeSimEntity> buscarEventosRedeSim(FiltroEventoRedeSim filtro) throws BaseException {
        CommandBuscarEventosRedeSim command = getCommandBuscarEventosRedeSim();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getEventosRedeSim();
    }

    /**
     * The request DTO and a not-yet-processed request are handed over together; the result is the
     * request data the command builds.
     */
    public DadosSolicitacao solicitacaoAlvara(SolicitacaoAlvaraRedeSimDTO solicitacaoAlvaraRedeSimDTO, SolicitacaoRedeSimEntity solicitacaoNaoProcessada) throws BaseException {
        CommandSolicitacaoAlvaraRedeSim command = getCommandSolicitacaoAlvaraRedeSim();
        command.setSolicitacaoDTO(solicitacaoAlvaraRedeSimDTO);
        command.setSolicitacaoRedeSim(solicitacaoNaoProcessada);
        getCommandContainer().executeCommand(command);
        return command.getDadosSolicitacao();
    }

    /**
     * The category is an Optional and is passed on as given, so absence is expressed through the
     * Optional rather than by leaving the argument out.
     */
    public CadastroMobiliarioEntity saveOrUpdateMobiliarioByRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim, Optional<CategoriaMobiliarioEntity> categoriaMobiliario) throws BaseException {
        CommandSaveOrUpdateMobiliarioByRedeSim command = getCommandSaveOrUpdateMobiliarioByRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        command.setCategoriaMobiliario(categoriaMobiliario);
        getCommandContainer().executeCommand(command);
        return command.getCadastroMobiliario();
    }

    /**
     * Applies the changes of an alvará request through its command and returns nothing. The
     * updated state is visible only through the passed entity or a later reload.
     */
    public void efetivarAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        CommandEfetivaAlteracaoSolicitacao command = getCommandEfetivaAlteracaoSolicitacao();
        command.setSolicitacao(solicitacaoAlvara);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Input and output are different entity types: a RedeSim request goes in and a
     * SolicitacaoAlvaraEntity comes out. The caller therefore gets the alvará request from the
     * command's getter, not from the argument.
     */
    public SolicitacaoAlvaraEntity montarObsAlvaraRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        CommandMontaObsAlvaraRedeSim command = getCommandMontaObsAlvaraRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoAlvara();
    }

    /**
     * Generates the alvará for an alvará request through getCommandGeraAlvaraOnline, even though
     * this method's name mentions RedeSim. Nothing is returned.
     */
    public void gerarAlvaraRedeSim(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CommandGeraAlvaraOnline command = getCommandGeraAlvaraOnline();
        command.setSolicitacaoAlvara(solicitacao);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Sends an annulment for a RedeSim request with a model chosen by the caller. It uses its own
     * command, not the sending command shared by enviarDocumento and related methods.
     */
    public void enviarAnulacaoDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, ModeloDocumentoRedeSimEnum modeloDocumento) throws BaseException {
        CommandEnviarAnulacaoDocumentoRedeSim command = getCommandEnviarAnulacaoDocumentoRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        command.setModeloDocumento(modeloDocumento);
        getCommandContainer().executeCommand(command);
    }

    /**
     * All four enviarDocumento overloads fix the model to ALVARA_LOCALIZACAO. This one also sends
     * an explicit list of debts selected for sending.
     */
    public void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException {
        CommandEnviaDocumentosRedeSim command = getCommandEnviaDocumentosRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        command.setSituacao(situacao);
        command.setEnviaDam(enviaDam);
        command.setModeloDocumento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
        // Only this overload sets the selected debt list. The ImprimirTaxasAlvara overload calls
        // setTaxaAlvara instead, so one call never sets both.
        command.setListaDebitosSelecionadosParaEnvio(listaDebitosSelecionadosParaEnvio);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Same as the previous overload, but the fees to print go as an ImprimirTaxasAlvara instead of
     * a list of debts.
     */
    public void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, ImprimirTaxasAlvara taxasAlvara) throws BaseException {
        CommandEnviaDocumentosRedeSim command = getCommandEnviaDocumentosRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        command.setSituacao(situacao);
        command.setEnviaDam(enviaDam);
        command.setModeloDocumento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
        // Example: enviarDocumento(s, EMITIDO, true, taxas) sets request s, EMITIDO, true,
        // ALVARA_LOCALIZACAO and the fees, and never calls setListaDebitosSelecionadosParaEnvio.
        command.setTaxaAlvara(taxasAlvara);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Sends neither a list of debts nor fees; only situation, the DAM flag and the fixed model are
     * set.
     */
    public void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam) throws BaseException {
        CommandEnviaDocumentosRedeSim command = getCommandEnviaDocumentosRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        command.setSituacao(situacao);
        // The DAM flag is set explicitly even when it is false. The exigency-history overload
        // below never calls setEnviaDam.
        command.setEnviaDam(enviaDam);
        command.setModeloDocumento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Sets no situation and no DAM flag, so the command runs with whatever values it holds for
     * those. Only the exigency history and the fixed model are supplied.
     */
    public void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, List<HistoricoExigenciaRedeSimEntity> historico) throws BaseException {
        CommandEnviaDocumentosRedeSim command = getCommandEnviaDocumentosRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        // Only this overload passes the exigency history to the sending command. Persisting such a
        // list is done separately by salvarHistoricoExigenciasRedeSim, which this method does not
        // call.
        command.setHistoricoExigenciaRedeSim(historico);
        command.setModeloDocumento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Always sends INDEFERIDO with the DAM flag off and the ALVARA_LOCALIZACAO model. Only the
     * request and the rejection note come from the caller.
     */
    public void enviarIndeferimentoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim, String observacaoIndeferimento) throws BaseException {
        CommandEnviaDocumentosRedeSim command = getCommandEnviaDocumentosRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        command.setSituacao(SituacaoRespostaRedeSimEnum.INDEFERIDO);
        command.setEnviaDam(false);
        // Only this method sets the rejection note on the sending command. The note is passed as
        // given, so null or empty text reaches the command unchanged.
        command.setObservacaoIndeferimento(observacaoIndeferimento);
        command.setModeloDocumento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Uses the INSCRICAO_MUNICIPAL model instead of ALVARA_LOCALIZACAO and never sets the DAM
     * flag.
     */
    public void enviarDocumentoInscricaoMunicipal(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao) throws BaseException {
        CommandEnviaDocumentosRedeSim command = getCommandEnviaDocumentosRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        // The caller's situation is set as is, so this path can send any
        // SituacaoRespostaRedeSimEnum value under the INSCRICAO_MUNICIPAL model.
        command.setSituacao(situacao);
        command.setModeloDocumento(ModeloDocumentoRedeSimEnum.INSCRICAO_MUNICIPAL);
        getCommandContainer().executeCommand(command);
    }

    /**
     * The free-text query goes to the command as the description filter.
     */
    public List<ExigenciaRedeSimEntity> getListaDescExigenciaRedeSim(String query) throws BaseException {
        CommandGetListaExigenciaRedeSim command = getCommandGetListaExigenciaRedeSim();
        command.setDescricao(query);
        getCommandContainer().executeCommand(command);
        return command.getListaDescExigenciasRedeSim();
    }

    /**
     * Loads one exigência by its Long code. The result getter repeats the method's name,
     * getExigenciaRedeSimPorCodigo.
     */
    public ExigenciaRedeSimEntity getExigenciaRedeSimPorCodigo(Long codigo) throws BaseException {
        CommandGetExigenciaRedeSimPorCodigo command = getCommandGetExigenciaRedeSimPorCodigo();
        command.setCodigo(codigo);
        getCommandContainer().executeCommand(command);
        return command.getExigenciaRedeSimPorCodigo();
    }

    /**
     * Lists collection guides for alvarás of one tax entity. getReceitasPorGuia can then load the
     * revenues of a guide through a GuiaRecolhimentoReceitaFiltro.
     */
    public List<GuiaRecolhimentoEntity> getGuiasRecolhimentoAlvara(EntidadeTributacaoEntity entidadeTributacao) throws BaseException {
        CommandGetGuiaRecolhimentoAlvara command = getCommandGetGuiaRecolhimentoAlvara();
        command.setEntidadeTributacao(entidadeTributacao);
        getCommandContainer().executeCommand(command);
        return command.guiasRecolhimento();
    }

    /**
     * Returns revenue value objects for a guide filter. Both the filter and the output list are
     * passed through as the command provides them.
     */
    public List<ReceitaVo> getReceitasPorGuia(GuiaRecolhimentoReceitaFiltro filtro) throws BaseException {
        CommandCarregaReceitasPorGuia command = getCommandCarregaReceitasPorGuia();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getReceitas();
    }

    /**
     * Generates a debt for a regular alvará from a DebitoWebVo and returns nothing. The created
     * debt has to be looked up afterward, for example with buscarDebitosNaSolicitacao.
     */
    public void gerarDebitoWeb(DebitoWebVo debitoWebVo) throws BaseException {
        CommandGeraDebitoAlvara command = getCommandGeraDebitoAlvara();
        command.setDebitoWebVo(debitoWebVo);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Lists naturezas jurídicas that match a person-type filter. getNaturezaJuridica fetches a
     * single one by String id instead.
     */
    public List<NaturezaJuridicaEntity> getListaNaturezaJuridicaRedeSim(FiltroTipoPessoaNaturezaJuridica filtro) throws BaseException {
        CommandGetListaNaturezaJuridicaRedeSim command = getCommandGetListaNaturezaJuridicaRedeSim();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getListaNaturezaJuridicaRedeSim();
    }

    /**
     * Saves a natureza jurídica and returns nothing; the entity goes to the command through
     * setNaturezaJuridicaRedeSim.
     */
    public void salvarNaturezaJuridicaRedeSim(NaturezaJuridicaEntity naturezaJuridica) throws BaseException {
        CommandSalvarNaturezaJuridicaRedeSim command = getCommandSalvarNaturezaJuridicaRedeSim();
        command.setNaturezaJuridicaRedeSim(naturezaJuridica);
        getCommandContainer().executeCommand(command);
    }


    /**
     * Saves a list of exigência history entries for one request, and both the request and the list
     * go to the command. getHistoricoPorSolicitacaoId reads history back by the request's id.
     */
    public void salvarHistoricoExigenciasRedeSim(SolicitacaoRedeSimEntity solicitacao, List<HistoricoExigenciaRedeSimEntity> historico) throws BaseException {
        CommandSalvarHistoricoExigenciaRedeSim command = getCommandSalvarHistoricoExigenciaRedeSim();
        command.setSolicitacaoRedeSim(solicitacao);
        command.setListaExigencias(historico);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Loads exigência history by request id rather than by entity. The Long is passed unchecked,
     * so a null id reaches the command.
     */
    public List<HistoricoExigenciaRedeSimEntity> getHistoricoPorSolicitacaoId(Long id) throws BaseException {
        CommandGetHistoricoExigenciaRedeSim command = getCommandGetHistoricoExigenciaRedeSim();
        command.setSolicitacaoId(id);
        getCommandContainer().executeCommand(command);
        return command.getHistoricoRedeSim();
    }

    /**
     * Reuses the document-sending command with the situation fixed to EMITIDO; the model is chosen
     * by the caller.
     */
    public void enviarAlvaraRiscoBaixo(SolicitacaoRedeSimEntity solicitacaoRedeSim, ModeloDocumentoRedeSimEnum modeloDocumento) throws BaseException {
        CommandEnviaDocumentosRedeSim command = getCommandEnviaDocumentosRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        // No DAM flag is set here, unlike the three-argument enviarDocumento, which always sets
        // it.
        command.setModeloDocumento(modeloDocumento);
        command.setSituacao(SituacaoRespostaRedeSimEnum.EMITIDO);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Reports through possuiDebito() whether the alvará request has debts.
     * buscarDebitosEmAbertoNaSolicitacao returns the debts themselves through another command.
     */
    public boolean possuiDebitoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CommandPossuiDebitoNaSolicitacao command = getCommandPossuiDebitoNaSolicitacao();
        command.setSolicitacao(solicitacao);
        getCommandContainer().executeCommand(command);
        return command.possuiDebito();
    }

    /**
     * Stores an exigency answer received as DadosRetornoExigencia and returns the RedeSim request
     * the command links it to. The caller learns which request was affected without passing one
     * in.
     */
    public SolicitacaoRedeSimEntity salvarRespostaExigencia(DadosRetornoExigencia dadosRetornoExigencia) throws BaseException {
        CommandSalvarRespostaExigencia command = getCommandSalvarRespostaExigencia();
        command.setDadosRetornoExigencia(dadosRetornoExigencia);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoRedeSim();
    }

    /**
     * Returns the cadastros mobiliários the command finds for a CPF or CNPJ string. The string
     * goes to setCpfcnpj unchanged, so any formatting is whatever the command accepts.
     */
    public List<CadastroMobiliarioEntity> getCadastroMobiliarioPorCpfCnpj(String cpfCnpj) throws BaseException {
        CommandCarregaCadastroMobiliarioPorCpfCnpj command = getCommandCarregarCadastroMobiliarioPorCpfCnpj();
        command.setCpfcnpj(cpfCnpj);
        getCommandContainer().executeCommand(command);
        return command.getCarregaCadastrosMobiliarios();
    }

    /**
     * Filtered exigência search. carregarExigenciasRedeSimAtivas takes no filter, and
     * getListaDescExigenciaRedeSim searches by description text.
     */
    public List<ExigenciaRedeSimEntity> getExigenciasRedeSim(FiltroExigenciaRedeSim filtro) throws BaseException {
        CommandGetExigenciasRedeSim command = getCommandGetExigenciasRedeSim();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getExigenciasRedeSim();
    }

    /**
     * Removes an exigência given as a full entity and returns nothing.
     */
    public void removerExigenciaRedeSim(ExigenciaRedeSimEntity exigencia) throws BaseException {
        CommandRemoverExigenciaRedeSim command = getCommandRemoverExigenciaRedeSim();
        command.setExigenciaRedeSim(exigencia);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Saves an exigência and returns nothing. It uses the same setExigenciaRedeSim name as the
     * removal command, but on a different command type.
     */
    public void salvarExigenciaRedeSim(ExigenciaRedeSimEntity exigencia) throws BaseException {
        CommandSalvarExigenciaRedeSim command = getCommandSalvarExigenciaRedeSim();
        command.setExigenciaRedeSim(exigencia);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Prints a document of the given DocumentoTipoEnum type for an alvará request. The facade
     * returns no file or bytes, since nothing is read back from the command.
     */
    public void imprimirDocumentoRedeSim(SolicitacaoAlvaraEntity solicitacao, DocumentoTipoEnum tipoDocumento) throws BaseException {
        CommandImprimeDocumentoRedeSim command = getCommandImprimeDocumentoRedeSim();
        command.setSolicitacaoAlvara(solicitacao);
        command.setTipoDocumento(tipoDocumento);
        getCommandContainer().executeCommand(command);
    }

    /**
     * The note is optional. Situation, request and note are all set before the history entry is
     * written.
     */
    public void adicionarHistoricoDeAndamento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum situacao, Optional<String> obs) throws BaseException {
        CommandAddHistoricoDeAndamento command = getCommandAddHistoricoDeAndamento();
        command.setSituacao(situacao);
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        // The Optional itself goes to the command, so a missing note is Optional.empty(). Passing
        // null instead of an Optional would hand the command a null.
        command.setObservacao(obs);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Page number and page size are passed through without checks here, so their base and limits
     * are whatever the command accepts.
     */
    public Page<SolicitacaoRedeSimEntity> carregaSolicitacoesPaginadas(FiltroConsultaRedeSim filtro, int pagina, int tamanhoPagina) throws BaseException {
        CommandCarregaSolicitacoesRedeSimPaginadas command = getCommandCarregaSolicitacoesRedeSimPaginadas();
        command.setFiltro(filtro);
        command.setPagina(pagina);
        command.setTamanhoPagina(tamanhoPagina);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacoes();
    }

    /**
     * Saves a document request built from a SolicitacaoDocumentosDTO and returns the
     * SolicitacaoDocRedeSimEntity the command holds afterward.
     */
    public SolicitacaoDocRedeSimEntity salvarSolicitacaoDocumento(SolicitacaoDocumentosDTO solicitacaoDocumentosDTO) throws BaseException {
        CommandSalvaSolicitacaoDocRedeSim command = getCommandSalvaSolicitacaoDocRedeSim();
        command.setSolicitacaoDocumentoDTO(solicitacaoDocumentosDTO);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoDoc();
    }

    /**
     * Finds a document request by the same DTO type used for saving. The facade does not combine
     * find and save, so find-or-create means calling both.
     */
    public SolicitacaoDocRedeSimEntity findSolicitacaoDocumento(SolicitacaoDocumentosDTO solicitacaoDocumentosDTO) throws BaseException {
        CommandFindSolicitacaoDocRedeSim command = getCommandFindSolicitacaoDocRedeSim();
        command.setSolicitacaoDTO(solicitacaoDocumentosDTO);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoDoc();
    }

    /**
     * Takes no input; the command decides which requests are updated.
     */
    public void atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc() throws BaseException {
        CommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc command = getCommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc();
        getCommandContainer().executeCommand(command);
    }

    /**
     * Receives the alvará request id rather than the entity and returns the andamento the command
     * produced.
     */
    public AndamentoAlvaraProvisorioEntity salvarAndamentoAlvaraProvisorio(Long solicitacaoAlvara) throws BaseException {
        CommandSalvarAndamentoAlvaraProvisorio command = getCommandSalvarAndamentoAlvaraProvisorio();
        command.setIdSolicitacaoAlvara(solicitacaoAlvara);
        getCommandContainer().executeCommand(command);
        return command.getAndamentoAlvaraProvisorio();
    }

    /**
     * Takes no input; the command decides which situations change.
     */
    public void atualizarSituacaoParaDebitoPago() throws BaseException {
        CommandAtualizaSituacaoParaDebitoPago command = getCommandAtualizaSituacaoParaDebitoPago();
        getCommandContainer().executeCommand(command);
    }

    /**
     * Searches provisional alvará andamentos by FiltroAlvaraProvisorioRedeSim. The result list
     * holds AndamentoAlvaraProvisorioEntity rows, not alvará requests.
     */
    public List<AndamentoAlvaraProvisorioEntity> pesquisarAlvarasProvisorios(FiltroAlvaraProvisorioRedeSim filtro) throws BaseException {
        CommandPesquisarAlvarasProvisorios command = getCommandPesquisarAlvarasProvisorios();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getAlvarasProvisorio();
    }

    /**
     * Lists the provisional alvará andamento steps of one RedeSim request.
     * carregarUltimoAndamentoAlvaraProvisorio returns a single one through a separate command.
     */
    public List<AndamentoAlvaraProvisorioEntity> buscarTramitesAndamento(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        CommandBuscarTramitesAndamento command = getCommandBuscarTramitesAndamento();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getTramitesAndamento();
    }

    /**
     * Adds a history entry for an existing provisional alvará andamento.
     * salvarAndamentoAlvaraProvisorio is the method that produces an andamento from an alvará
     * request id.
     */
    public void adicionarHistoricoAndamentoAlvaraProvisorio(AndamentoAlvaraProvisorioEntity andamento) throws BaseException {
        CommandAdicionarHistoricoAndamentoAlvaraProvisorio command = getCommandAdicionarHistoricoAndamentoAlvaraProvisorio();
        command.setAndamentoAlvaraProvisorio(andamento);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Returns the latest andamento as the command determines it for the given request.
     */
    public AndamentoAlvaraProvisorioEntity carregarUltimoAndamentoAlvaraProvisorio(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        CommandCarregarUltimoAndamentoAlvaraProvisorio command = getCommandCarregarUltimoAndamentoAlvaraProvisorio();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getAndamentoAlvaraProvisorio();
    }

    /**
     * Generates the provisional alvará debt from a DebitoWebVo. gerarDebitoWeb takes the same
     * value object type but runs the regular alvará debt command.
     */
    public void gerarDebitoWebAlvaraProvisorio(DebitoWebVo debitoWebVo) throws BaseException {
        CommandGeraDebitoAlvaraProvisorio command = getCommandGeraDebitoAlvaraProvisorio();
        command.setDebitoWebVo(debitoWebVo);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Emails the alvará of one alvará request. enviarDebitoEmail sends debts for the same request
     * type through a different command.
     */
    public void enviarAlvaraEmail(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        CommandEnviarAlvaraEmail command = getCommandEnviarAlvaraEmail();
        command.setSolicitacaoAlvara(solicitacaoAlvara);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Builds attachment value objects for a RedeSim request. Each AnexoSolicitacaoRedeSimVo can
     * then go to buscarDocumentoAnexo or validarOuInvalidarDocumentoAnexoSolicitacao.
     */
    public List<AnexoSolicitacaoRedeSimVo> montarAnexosSolicitacaoVo(SolicitacaoRedeSimEntity solicitacao) throws BaseException {
        CommandMontarAnexosSolicitacaoVo command = getCommandMontarAnexosSolicitacaoVo();
        command.setSolicitacao(solicitacao);
        getCommandContainer().executeCommand(command);
        return command.getAnexosSolicitacaoVo();
    }

    /**
     * Returns nothing. Any result has to come back through the anexo object passed in.
     */
    public void buscarDocumentoAnexo(AnexoSolicitacaoRedeSimVo anexoSolicitacao) throws BaseException {
        CommandBuscarDocumentoAnexo command = getCommandBuscarDocumentoAnexo();
        command.setAnexoSolicitacao(anexoSolicitacao);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Returns the request the command holds after execution, which may be a different object from
     * the one passed in.
     */
    public SolicitacaoRedeSimEntity buscarProtocoloComMesmoCnpj(SolicitacaoRedeSimEntity solicitacao) throws BaseException {
        CommandBuscarProtocoloComMesmoCnpj command = getCommandBuscarProtocoloComMesmoCnpj();
        command.setSolicitacao(solicitacao);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacao();
    }

    /**
     * Sets the open-only flag to true. buscarDebitosNaSolicitacao runs the same command with the
     * flag set to false.
     */
    public List<DebitoEntity> buscarDebitosEmAbertoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CommandBuscarDebitosEmAbertoNaSolicitacao command = getCommandBuscarDebitosEmAbertoNaSolicitacao();
        command.setSolicitacao(solicitacao);
        command.setSomenteDebitosEmAberto(true);
        getCommandContainer().executeCommand(command);
        return command.getDebitosEmAberto();
    }

    /**
     * Same command as buscarDebitosEmAbertoNaSolicitacao with the open-only flag set to false. The
     * result is still read through getDebitosEmAberto even though it is not limited to open debts.
     */
    public List<DebitoEntity> buscarDebitosNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CommandBuscarDebitosEmAbertoNaSolicitacao command = getCommandBuscarDebitosEmAbertoNaSolicitacao();
        command.setSolicitacao(solicitacao);
        command.setSomenteDebitosEmAberto(false);
        getCommandContainer().executeCommand(command);
        return command.getDebitosEmAberto();
    }

    /**
     * Searches rejection reasons by a free-text query and returns the entities themselves, despite
     * the method name mentioning descriptions. The query is passed unchanged.
     */
    public List<IndeferimentoRedeSimEntity> getDescIndeferimentoRedeSim(String query) throws BaseException{
        CommandGetDescricoesIndeferimento command = getCommandGetDescricoesIndeferimento();
        command.setQuery(query);
        getCommandContainer().executeCommand(command);
        return command.getDescIndeferimentoRedeSim();
    }

    /**
     * Takes no input, so the date depends only on what the command computes when it runs.
     */
    public Date calcularDataAlvaraProvisorio() throws BaseException {
        CommandCalcularDataAlvaraProvisorio command = getCommandCalcularDataAlvaraProvisorio();
        getCommandContainer().executeCommand(command);
        return command.getDataAlvaraProvisorio();
    }

    /**
     * Processes a laudo status update received as the StatusDocumentos integration DTO and returns
     * the AndamentoLaudoRedeSimEntity the command holds afterward.
     */
    public AndamentoLaudoRedeSimEntity processarAndamentoLaudoRedeSim(StatusDocumentos statusDocumentosDTO) throws BaseException {
        CommandProcessaAndamentoLaudoRedeSim command = getCommandProcessaAndamentoLaudoRedeSim();
        command.setStatusDocumentos(statusDocumentosDTO);
        getCommandContainer().executeCommand(command);
        return command.getAndamentoLaudoRedeSim();
    }

    /**
     * Lists the document types configured per laudo type using
     * FiltroTipoDocumentoPorTipoLaudoRedeSim. salvarTipoDocumentoPorLaudo saves one such entity.
     */
    public List<TipoDocumentoRedeSimLaudoAlvaraEntity> buscaTipoDocumentosRedeSimLaudoAlvara(FiltroTipoDocumentoPorTipoLaudoRedeSim filtro) throws BaseException {
        CommandBuscaTipoDocumentosRedeSimLaudoAlvara command = getCommandBuscaTipoDocumentosRedeSimLaudoAlvara();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getTipoDocumentosRedeSimLaudoAlvara();
    }

    /**
     * Saves one document-type-per-laudo entity through setTipoDocumentoRedeSimLaudoAlvara and
     * returns nothing.
     */
    public void salvarTipoDocumentoPorLaudo(TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocumentoPorLaudo) throws BaseException {
        CommandSalvarTipoDocumentoPorLaudo command = getCommandSalvarTipoDocumentoPorLaudo();
        command.setTipoDocumentoRedeSimLaudoAlvara(tipoDocumentoPorLaudo);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Loads active exigências with no input, reading getExigenciasRedeSimAtivas after execution.
     */
    public List<ExigenciaRedeSimEntity> carregarExigenciasRedeSimAtivas() throws BaseException {
        CommandCarregaExigenciasRedeSimAtivas command = getCommandCarregaExigenciasRedeSimAtivas();
        getCommandContainer().executeCommand(command);
        return command.getExigenciasRedeSimAtivas();
    }

    /**
     * Lists document situations that match a filter keyed by laudo situation. salvarSituacaoDoc
     * saves one such entity.
     */
    public List<SituacaoDocRedeSimEntity> buscarSituacoesDoc(FiltroSituacaoDocumentoPorSituacaoLaudo filtro) throws BaseException {
        CommandBuscarSituacoesDocRedeSim command = getCommandBuscarSituacoesDocRedeSim();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getSituacoesDoc();
    }

    /**
     * Saves one document situation and returns nothing.
     */
    public void salvarSituacaoDoc(SituacaoDocRedeSimEntity situacaoDoc) throws BaseException {
        CommandSalvarSituacaoDoc command = getCommandSalvarSituacaoDoc();
        command.setSituacaoDoc(situacaoDoc);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Saves the general observation of a generated alvará. Only the alvará request is set, so the
     * observation comes from that entity or from the command itself.
     */
    public void salvarObsAlvaraGerado(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        CommandSalvarObservacaoGeralAlvaraGerado command = getCommandSalvarObservacaoGeralAlvaraGerado();
        command.setSolicitacaoAlvara(solicitacaoAlvara);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Returns true only when the command reports that a new document was generated.
     */
    public boolean gerarInscricaoMunicipal(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        CommandGerarInscricaoMunicipal command = getCommandGerarInscricaoMunicipal();
        command.setSolicitacaoAlvara(solicitacaoAlvara);
        getCommandContainer().executeCommand(command);
        return command.isGeradoNovoDocumento();
    }

    /**
     * Emails the given debts for one alvará request. The list is passed unchanged, so an empty
     * list reaches the command as is.
     */
    public void enviarDebitoEmail(SolicitacaoAlvaraEntity solicitacaoAlvara, List<DebitoEntity> debitosParaEnvio) throws BaseException {
        CommandEnviaEmailDebitosAlvara command = getCommandEnviaEmailDebitosAlvara();
        command.setSolicitacaoAlvara(solicitacaoAlvara);
        command.setDebitosParaEnvio(debitosParaEnvio);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Only the CEP is handed to the command.
     */
    public LogradouroCorreiosEntity carregarTestadaPorCepENumeroImovel(Long cep) throws BaseException {
        CommandCarregaTestadaPorCepENumeroImovel command = getCommandCarregaTestadaPorCepENumeroImovel();
        command.setCep(cep);
        getCommandContainer().executeCommand(command);
        return command.getLogradouroCorreios();
    }

    /**
     * Renews a low-risk alvará for an alvará request. enviarAlvaraRiscoBaixo is a separate method
     * that sends with situation EMITIDO, and this one does not call it.
     */
    public void renovarAlvaraRiscoBaixo(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        CommandRenovarAlvaraRiscoBaixoRedeSim command = getCommandRenovarAlvaraRiscoBaixoRedeSim();
        command.setSolicitacaoAlvara(solicitacaoAlvara);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Runs the MEI viability check on a RedeSim request and returns nothing. Any result is
     * observable only through the request entity or a BaseException.
     */
    public void realizarConsultaViabilidadeMei(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        CommandRealizarConsultaViabilidadeMei command = getCommandRealizarConsultaViabilidadeMei();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Passes the URL and token straight through and returns the raw file bytes the command
     * fetched.
     */
    public byte[] visualizarArquivoAnexo(String url, String token) throws BaseException {
        CommandVisualizarArquivoAnexo command = getCommandVisualizarArquivoAnexo();
        command.setUrl(url);
        command.setToken(token);
        getCommandContainer().executeCommand(command);
        return command.getArquivo();
    }

    /**
     * Builds attachment value objects from a ConsultaPreviaDTO, the integration form of a prior
     * consultation. montarAnexosSolicitacaoVo builds them from a stored request entity instead.
     */
    public List<AnexoConsultaPreviaRedeSimVo> montarAnexoConsultaVo(ConsultaPreviaDTO arquivoConsultaRedeSim) throws BaseException {
        CommandMontarAnexoConsultaVo command = getCommandMontarAnexoConsultaVo();
        command.setArquivoConsultaRedeSim(arquivoConsultaRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getAnexoConsultaPreviaRedeSimVo();
    }

    /**
     * Creates a forwarded request from the incoming alvará DTO and returns the
     * SolicitacaoEncaminhadaEntity the command holds. salvarSolicitacaoEncaminhada saves such an
     * entity, and buscarSolicitacoesEncaminhadas lists them by filter.
     */
    public SolicitacaoEncaminhadaEntity criarSolicitacaoEncaminhada(SolicitacaoAlvaraRedeSimDTO solicitacaoDTO) throws BaseException {
        CommandCriarSolicitacaoEncaminhada command = getCommandCriarSolicitacaoEncaminhada();
        command.setSolicitacaoDTO(solicitacaoDTO);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacao();
    }

    /**
     * Lists forwarded requests that match a FiltroSolicitacaoEncaminhada.
     */
    public List<SolicitacaoEncaminhadaEntity> buscarSolicitacoesEncaminhadas(FiltroSolicitacaoEncaminhada filtro) throws BaseException {
        CommandBuscarSolicitacoesEncaminhadas command = getCommandBuscarSolicitacoesEncaminhadas();
        command.setFiltro(filtro);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacoesEncaminhadas();
    }

    /**
     * Saves a forwarded request and returns nothing, unlike criarSolicitacaoEncaminhada, which
     * returns the entity.
     */
    public void salvarSolicitacaoEncaminhada(SolicitacaoEncaminhadaEntity solicitacao) throws BaseException {
        CommandSalvarSolicitacaoEncaminhada command = getCommandSalvarSolicitacaoEncaminhada();
        command.setSolicitacao(solicitacao);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Finds the RedeSim request linked to an alvará request. montarObsAlvaraRedeSim and
     * iniciarProcessoAutomatizado go the other way, from a RedeSim request to an alvará request.
     */
    public SolicitacaoRedeSimEntity getSolicitacaoRedeSimBySolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CommandGetSolicitacaoRedeSimBySolicitacaoAlvara command = getCommandGetSolicitacaoRedeSimBySolicitacaoAlvara();
        command.setSolicitacaoAlvara(solicitacao);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoRedeSim();
    }

    /**
     * Derives a reference-point string from the request's activity DTOs. Only the list is passed,
     * so no request entity is involved.
     */
    public String getPontoReferencia(List<Atividades> atividades) throws BaseException {
        CommandGetPontoReferenciaRedeSim command = getCommandGetPontoReferenciaRedeSim();
        command.setAtividades(atividades);
        getCommandContainer().executeCommand(command);
        return command.getPontoReferencia();
    }

    /**
     * Same command as salvarSolicitacaoRedeSim, but the saved object is not returned. Callers that
     * need the persisted state should use that method instead.
     */
    public void salvarConsultaRedeSim(SolicitacaoRedeSimEntity consulta) throws BaseException {
        CommandSalvarConsultaRedeSim command = getCommandSalvarConsultaRedeSim();
        command.setConsultaRedeSim(consulta);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Starts the automated flow from a RedeSim request and returns the alvará request the command
     * produced.
     */
    public SolicitacaoAlvaraEntity iniciarProcessoAutomatizado(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        CommandGeraCadastroAutomaticoRedeSim command = getCommandGeraCadastroAutomaticoRedeSim();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoAlvara();
    }

    /**
     * One entry point both validates and invalidates; the command decides which based on the state
     * of the anexo.
     */
    public void validarOuInvalidarDocumentoAnexoSolicitacao(AnexoSolicitacaoRedeSimVo docAnexo) throws BaseException {
        CommandValidarDocumentoAnexoSolicitacao command = getCommandValidarDocumentoAnexoSolicitacao();
        command.setDocAnexo(docAnexo);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Loads a deferred prior consultation by protocol. Unlike getConsultaByProtocolo, both the
     * command type and its result getter, getConsultaPreviaDeferida, are specific to deferred
     * ones.
     */
    public SolicitacaoRedeSimEntity getConsultaDeferidaByProtocolo(String protocolo) throws BaseException {
        CommandGetConsultaDeferidaComProtocolo command = getCommandGetConsultaDeferidaComProtocolo();
        command.setProtocolo(protocolo);
        getCommandContainer().executeCommand(command);
        return command.getConsultaPreviaDeferida();
    }

    /**
     * Reports whether a RedeSim request's attachments are validated, reading getValidado().
     * Validating a single attachment goes through validarOuInvalidarDocumentoAnexoSolicitacao.
     */
    public boolean anexosRedeSimValidados(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        CommandAnexosRedeSimValidados command = getCommandAnexosRedeSimValidados();
        command.setSolicitacaoRedeSim(solicitacaoRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getValidado();
    }

    /**
     * Maps a ParametroPerguntaAlvaraEnum value to a Long code through its command; the enum goes
     * in through setParametro.
     */
    public Long getCodigoParametroModeloPergunta(ParametroPerguntaAlvaraEnum parametro) throws BaseException{
        CommandGetCodigoParametroModeloPergunta command = getCommandGetCodigoParametroModeloPergunta();
        command.setParametro(parametro);
        getCommandContainer().executeCommand(command);
        return command.getCodigo();
    }

    /**
     * Short form: no request document is set and laudo generation is turned off.
     */
    public SolicitacaoRedeSimEntity generateCadastroLaudoAutomatico(String protocolo) throws BaseException {
        CommandGeracaoCadastroLaudoAutomaticoRedeSim command = getCommandGeracaoCadastroLaudoAutomaticoRedeSim();
        command.setProtocolo(protocolo);
        // Example: generateCadastroLaudoAutomatico("p") runs the command with protocol "p" and
        // geraLaudos false. setSolicitacaoDocRedeSim is never called, which is where it differs
        // from the three-argument form.
        command.setGeraLaudos(false);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoRedeSim();
    }

    /**
     * Full form: the caller supplies the request document and chooses whether laudos are
     * generated.
     */
    public SolicitacaoRedeSimEntity generateCadastroLaudoAutomatico(String protocolo,
                                      SolicitacaoDocRedeSimEntity solicitacaoDocRedeSim,
                                      boolean geraLaudos) throws BaseException {
        CommandGeracaoCadastroLaudoAutomaticoRedeSim command = getCommandGeracaoCadastroLaudoAutomaticoRedeSim();
        command.setProtocolo(protocolo);
        command.setSolicitacaoDocRedeSim(solicitacaoDocRedeSim);
        command.setGeraLaudos(geraLaudos);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoRedeSim();
    }

    /**
     * Generates and sends the municipal registration for a RedeSim request in one command and
     * returns the request the command holds afterward. enviaInscricaoMunicipal is a separate path
     * that works on an alvará request and an andamento.
     */
    public SolicitacaoRedeSimEntity generateAndSendInscricaoMunicipalRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws BaseException{
        CommandGeracaoEnvioInscricaoMunicipalRedeSim command = getCommandGeracaoEnvioInscricaoMunicipalRedeSim();
        command.setSolicitacaoRedeSimEntity(solicitacaoRedeSimEntity);
        getCommandContainer().executeCommand(command);
        return command.getSolicitacaoRedeSim();
    }

    /**
     * Runs the combined termo de dispensa command for a RedeSim request.
     * generateTermoDispensaRedeSim and sendTermoDispensaRedeSim are separate methods, each with
     * its own command.
     */
    public void generateAndSendTermoDispensaRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws BaseException {
        CommandGeracaoEnvioTermoDispensaRedeSim command = getCommandGeracaoEnvioTermoDispensaRedeSim();
        command.setSolicitacaoRedeSimEntity(solicitacaoRedeSimEntity);
        getCommandContainer().executeCommand(command);
    }

    /**
     * The flag controls whether the command also adds a progress history entry.
     */
    public void generateTermoDispensaRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, boolean addHistoricoAndamento) throws BaseException {
        CommandGenerateTermoDispensaRedeSim command = getCommandGenerateTermoDispensaRedeSim();
        command.setSolicitacaoRedeSimEntity(solicitacaoRedeSimEntity);
        command.setAddHistoricoAndamento(addHistoricoAndamento);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Runs only the sending command for the termo de dispensa. It does not call
     * generateTermoDispensaRedeSim, so ordering between the two is left to the caller.
     */
    public void sendTermoDispensaRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws BaseException {
        CommandSendTermoDispensaRedeSim command = getCommandSendTermoDispensaRedeSim();
        command.setSolicitacaoRedeSimEntity(solicitacaoRedeSimEntity);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Loads the tax entity with no input. Its EntidadeTributacaoEntity type is what
     * getGuiasRecolhimentoAlvara takes.
     */
    public EntidadeTributacaoEntity getEntidade() throws BaseException {
        CommandCarregarEntidade command = getCommandCarregarEntidade();
        getCommandContainer().executeCommand(command);
        return command.getEntidade();
    }

    /**
     * Combined generation and sending of the alvará for a RedeSim request. It returns nothing,
     * unlike generateAndSendInscricaoMunicipalRedeSim, which returns the request.
     */
    public void generateAndSendAlvaraRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws BaseException {
        CommandGeracaoEnvioAlvaraRedeSim command = getCommandGeracaoEnvioAlvaraRedeSim();
        command.setSolicitacaoRedeSimEntity(solicitacaoRedeSimEntity);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Answers through the WS04 document-request command whether the document request follows the
     * automatic process.
     */
    public boolean possuiProcessoAutomatico(SolicitacaoDocRedeSimEntity solicitacaoDoc) throws BaseException {
        CommandSolicitacaoDocumentoWS04 command = getCommandSolicitacaoDocumentoWS04();
        command.setSolicitacaoDocumentoRedeSim(solicitacaoDoc);
        getCommandContainer().executeCommand(command);
        return command.isProcessoAutomatico();
    }

    /**
     * possuiProcessoAutomatico takes the same entity type but only returns a boolean. This method
     * runs the update command and returns nothing.
     */
    public void updateSolicitacaoDocumentosRedeSimParaProcessadaAutomaticamente(SolicitacaoDocRedeSimEntity solicitacaoDocRedeSimEntity) throws BaseException {
        CommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente command = getCommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente();
        command.setSolicitacaoDocRedeSimEntity(solicitacaoDocRedeSimEntity);
        getCommandContainer().executeCommand(command);
    }

    /**
     * Sends the RedeSim request together with the sync record and returns the WebIss response DTO.
     */
    public RespostaSincronizacaoWebIssDTO updateSolicitacaoRedeSimParaWebIss(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, AlvaraSincronizacaoCadastroEntity sincronizacao) throws BaseException {
        CommandSincronizarWebIss command = getCommandIntegracaoWebIss();
        command.setSolicitacaoRedeSimEntity(solicitacaoRedeSimEntity);
        // The sync record is passed alongside the request. Saving such a record is the separate
        // salvarAlvaraSincronizacaoCadastro call, which this method does not make.
        command.setSincronizacao(sincronizacao);
        getCommandContainer().executeCommand(command);
        return command.getRespostaSincronizacaoWebIssDTO();
    }

    /**
     * Both protocol and status go to the command as lookup criteria.
     */
    public List<AlvaraSincronizacaoCadastroEntity> findAlvaraSincronizacaoCadastro(String protocolo, StatusAlvaraSincronizacaoCadastroEnum status) throws BaseException {
        CommandCarregaAlvaraSincronizacaoCadastro command = getCommandCarregaAlvaraSincronizacaoCadastro();
        command.setProtocolo(protocolo);
        command.setStatus(status);
        getCommandContainer().executeCommand(command);
        return command.getSincronizacoes();
    }

    /**
     * Queries the WebIss status by protocol and returns the same DTO type as
     * updateSolicitacaoRedeSimParaWebIss, so both results can go through one response handling.
     */
    public RespostaSincronizacaoWebIssDTO getStatusSolicitacaoWebIss(String protocolo) throws BaseException {
        CommandStatusWebIss command = getCommandStatusWebIss();
        command.setProtocolo(protocolo);
        getCommandContainer().executeCommand(command);
        return command.getRespostaSincronizacaoWebIssDTO();
    }

    /**
     * Returns the entity as saved by the command, which may be a different object from the
     * argument.
     */
    public AlvaraSincronizacaoCadastroEntity salvarAlvaraSincronizacaoCadastro(AlvaraSincronizacaoCadastroEntity alvaraSincronizacaoCadastroEntity) throws BaseException {
        CommandSalvarSincronizacaoCadastro command = getCommandSalvarSincronizacaoCadastro();
        command.setAlvaraSincronizacaoCadastro(alvaraSincronizacaoCadastroEntity);
        getCommandContainer().executeCommand(command);
        return command.getEntidadeSalva();
    }

    /**
     * Updates the municipal-registration sending state of a RedeSim request and returns nothing,
     * so changes show only through the entity or a reload.
     */
    public void updateSolicitacaoEnvioInscricaoMunicipal(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws BaseException {
        CommandUpdateSolicitacaoEnvioInscricaoMunicipal command = getCommandUpdateSolicitacaoEnvioInscricaoMunicipal();
        command.setSolicitacaoRedeSimEntity(solicitacaoRedeSimEntity);
        getCommandContainer().executeCommand(command);
    }

    /**
     * True when the command finds a document request for the protocol and document type.
     */
    public boolean existsSolicitacaoDocumentoRedeSim(String protocoloRedeSim, Long tipoDocumentoRedeSim) throws BaseException {
        CommandExistsSolicitacaoDocumentoRedeSim command = getCommandExistsSolicitacaoDocumentoRedeSim();
        command.setProtocoloRedeSim(protocoloRedeSim);
        command.setTipoDocumentoRedeSim(tipoDocumentoRedeSim);
        getCommandContainer().executeCommand(command);
        return command.existsSolicitacaoDocumentoRedeSim();
    }

    /**
     * Checks the request history for the protocol and reports whether any entry has the given
     * situation.
     */
    public boolean existsSolicitacaoRedeSimWithSituacao(String protocoloRedeSim, SituacaoConsultaPreviaRedeSimEnum situacao) throws BaseException {
        CommandExistsHistoricoSolicitacaoRedeSimWithSituacao command = getCommandExistsHistoricoSolicitacaoRedeSimWithSituacao();
        command.setProtocoloRedeSim(protocoloRedeSim);
        command.setSituacao(situacao);
        getCommandContainer().executeCommand(command);
        return command.existsSolicitacaoRedeSimWithSituacao();
    }

    /**
     * Result for the whole list of CNAE codes, as decided by the command.
     */
    public boolean isAtividadesMeiPrestadorPermitidas(List<String> codigosCnaes) throws BaseException {
        CommandAtividadesMeiPrestadorPermitidas command = getCommandAtividadesMeiPrestadorPermitidas();
        command.setCodigosCnaes(codigosCnaes);
        getCommandContainer().executeCommand(command);
        return command.isAtividadesPermitidas();
    }

    /**
     * Looks up an address by inscrição imobiliária string and returns the
     * ConsultaEnderecoImobiliario from the integration ws30 package as the command provides it.
     */
    public ConsultaEnderecoImobiliario getEndereco(String inscricaoImobiliaria) throws BaseException {
        CommandConsultaEnderecoImobiliario command = getCommandConsultaEnderecoImobiliario();
        command.setInscricaoImobiliaria(inscricaoImobiliaria);
        getCommandContainer().executeCommand(command);
        return command.getEndereco();
    }

    /**
     * Maps an AISE street-type code to the RedeSim one, as computed by the command.
     */
    public Long getTipoLogradouroRedeSim(Long tipoLogradouroAise) throws BaseException {
        CommandConsultaTipoLogradouroRedeSim command = getCommandConsultaTipoLogradouroRedeSim();
        command.setTipoLogradouroAise(tipoLogradouroAise);
        getCommandContainer().executeCommand(command);
        return command.getTipoLogradouroRedeSim();
    }

    /**
     * Prefix, token and protocol are all set before execution; the boolean result is read
     * afterward.
     */
    public boolean processaSolicitacaoBaixaRedeSim(String prefix, String token, String protocolo) throws BaseException {
        CommandProcessaSolicitacaoBaixaRedeSim command = getCommandProcessaSolicitacaoBaixaRedeSim();
        command.setPrefix(prefix);
        command.setToken(token);
        command.setProtocolo(protocolo);
        getCommandContainer().executeCommand(command);
        return command.getResultado();
    }

    /**
     * Enquadramento is a primitive int, so a null value cannot reach the command.
     */
    public TipoInscricaoAlvaraEntity findTipoInscricaoAlvara(List<TipoUnidade> tiposUnidade, List<FormasAtuacao> formasAtuacaos, List<Atividades> atividades, int enquadramento) throws BaseException {
        CommandFindTipoInscricaoAlvara command = getCommandFindTipoInscricaoAlvara();
        command.setTiposUnidade(tiposUnidade);
        command.setFormasAtuacao(formasAtuacaos);
        command.setAtividades(atividades);
        command.setEnquadramento(enquadramento);
        getCommandContainer().executeCommand(command);
        return command.getTipoInscricaoAlvara();
    }

    /**
     * Returns the observation URL the command generates for the document type and request.
     */
    public String generateDocumentoObservacao(Long tipoDocumento, SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        CommandGenerateDocumentoObservacao command = getCommandGenerateDocumentoObservacao();
        command.setTipoDocumento(tipoDocumento);
        command.setSolicitacaoRedeSimEntity(solicitacaoRedeSim);
        getCommandContainer().executeCommand(command);
        return command.getUrlObservacao();
    }

    /**
     * Fills the alvará request's activities from the activities in the request and returns the
     * list the command produced.
     */
    public List<Atividade> preencherSolcitacaoAlvaraAtividades(SolicitacaoAlvaraEntity solicitacaoAlvara, List<Atividades> atividades) throws BaseException {
        CommandPreencherSolicitacaoAlvaraAtividades command = getCommandPreencherSolicitacaoAlvaraAtividades();
        command.setSolicitacaoAlvara(solicitacaoAlvara);
        command.setAtividadesDaRequisicao(atividades);
        getCommandContainer().executeCommand(command);
        return command.getAtividades();
    }

}
