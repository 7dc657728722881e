/*
 * Declares the full service contract for license requests. It covers saving initial, change and
 * renewal requests, checking activities against a lot's perimeter through a web service, finding
 * and saving required reports, handling attached documents, and printing fees and the license.
 * Most methods take the SolicitacaoAlvaraEntity, and several return one, so a single request
 * object carries the data between calls. Results also chain by type: Atividade lists become
 * request activity entities, which lead to required reports. It extends the helper contract and
 * redeclares two of its methods with @Override.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * Main request service. The CBO, MEI and service-provider variants also extend
 * SrvSolicitacaoAlvaraHelper, so changing the helper contract reaches all four.
 */
public interface SrvSolicitacaoAlvara extends SrvSolicitacaoAlvaraHelper {

    /**
     * Declares SolicitacaoAlvaraException next to BaseException, while the CBO and MEI variants
     * declare only BaseException for this same name and parameter.
     */
    SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, BaseException;

    /**
     * The only method here that declares SolicitacaoAlvaraRedeSimException, so callers need a
     * handler for it that the other save methods do not require.
     */
    void alterarNaturezaJuridica(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraRedeSimException;

    /**
     * Same parameter, result and throws clause as salvarSolicitacaoAlvaraAlteracao. The contract
     * tells the two apart only by name, so read the implementation before choosing one.
     */
    SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, BaseException;

    /**
     * The boolean is restricaoCadastroExistente, in the same position as in the CBO and MEI
     * variants.
     */
    SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException;

    @Override
    PessoaEntity salvarPessoa(PessoaEntity pessoa) throws UnicoClientException;

    /**
     * The only method here that declares AtividadeNaoConfiguradaException. Its
     * List<LaudoExigidoEntity> result has the type salvarLaudo takes.
     */
    List<LaudoExigidoEntity> buscarLaudosExigidosPorAtividade(List<SolicitacaoAlvaraAtividadeEntity> atividades) throws AtividadeNaoConfiguradaException;

    /**
     * Declares no checked exception, so an implementation can fail only with unchecked ones.
     */
    SolicitacaoAlvaraEntity atualizarSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    /**
     * Takes the same List<LaudoAlvaraEntity> type as salvarHistoricoRenovacaoAlvara and, like it,
     * declares no checked exception.
     */
    SolicitacaoAlvaraEntity saveSolicitacaoRenovacao(SolicitacaoAlvaraEntity solicitacao, List<LaudoAlvaraEntity> laudosSolicitacaoAlvaraList);

    void salvarValidadeSefaz(SolicitacaoAlvaraValidadeSefazEntity validadeSefaz);

    /**
     * The acting user is passed in explicitly as a Spring Security UserDetails.
     */
    void salvarHistoricoRenovacaoAlvara(List<LaudoAlvaraEntity> laudosSolicitacaoAlvaraList, SolicitacaoAlvaraEntity solicitacaoAlvara, UserDetails user, String observacao);

    @Override
    void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    ImprimirTaxasAlvara imprimirTaxas(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * URISyntaxException is checked, so callers must handle it alongside the business exceptions.
     */
    void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, BaseException, URISyntaxException;

    /**
     * Boxed Boolean returns here, in isTipoPessoaMob and in isIsento may be null by type. Unboxing
     * such a null into a primitive throws NullPointerException.
     */
    Boolean isSituacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, String[] situacaoMobiliario);

    /**
     * Same shape as isSituacaoMobiliario: a business registration plus a String array of values.
     */
    Boolean isTipoPessoaMob(CadastroMobiliarioEntity cadastroMobiliario, String[] tipoPessoaMob);

    /**
     * Declares UnicoClientException, as salvarPessoa does, besides SolicitacaoAlvaraException.
     */
    void salvarAlteracaoRazaoSocial(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, UnicoClientException;

    /**
     * Takes the same request as imprimirTaxas and returns void, so it can report a failure only by
     * throwing or by changing objects it can reach.
     */
    void validaSolicitacaoImpressaoTaxas(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, BaseException;

    /**
     * Takes SituacaoMobiliarioEntity, a different type from the MobiliarioSituacaoEntity that
     * isSituacaoMobiliarioValidaParaAlteracao takes, despite the similar names.
     */
    void adicionaSituacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, SituacaoMobiliarioEntity situacao);

    void executeAlteracaoArea(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException;

    void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    void efetivaAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * The only method here that takes a ConsultaPreviaVo. It returns a request entity instead of
     * receiving one.
     */
    SolicitacaoAlvaraEntity iniciaConsultaPrevia(ConsultaPreviaVo consultaPreviaVo) throws BaseException;

    Boolean isIsento(List<CadastroGeralIsencaoEntity> geralIsencaoList) throws BaseException;

    Atividade consultaAtividadePorCodigo(ConsultaAtividadeVo vo);

    /**
     * The response parameter has the type verificaAtividadesPorWS returns, which is documented as
     * null when no activity is kept in the perimeter, so a caller chaining the two has to handle
     * that null.
     */
    List<Atividade> getAtividadesComRestricaoPerimetro(SolicitacaoAlvaraEntity solicitacao, AtividadesPermitidasResposta response) throws BaseException;

    /**
     * Asks the geo service which of the request's activities kept in the perimeter (TribCnaePerimetro) the perimeter of
     * its lot restricts; null when none of them is kept there.
     */
    AtividadesPermitidasResposta verificaAtividadesPorWS(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * Turns a List<Atividade>, the type getAtividadesComRestricaoPerimetro returns, into request
     * activity entities, the element type buscarLaudosExigidosPorAtividade takes.
     */
    List<SolicitacaoAlvaraAtividadeEntity> atribuiValoresSolicitacaoAtividades(SolicitacaoAlvaraEntity solicitacao, List<Atividade> atividades) throws BaseException;

    /**
     * Returns a boxed Integer, which may be null by type; unboxing a null throws
     * NullPointerException.
     */
    Integer getTaxaLocalizacao(SolicitacaoAlvaraEntity solicitacao, List<Atividade> atividades) throws BaseException;

    SolicitacaoAlvaraEntity carregaDadosCadastroNaSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    /**
     * Returns a primitive boolean, unlike the boxed Boolean of isSituacaoMobiliario.
     */
    boolean isSituacaoMobiliarioValidaParaAlteracao(MobiliarioSituacaoEntity situacao) throws BaseException;

    /**
     * Takes only the real-estate registration, while the checks in SrvRestricoesCadastroAlvara
     * also take the request.
     */
    boolean possuiRestricaoIsencaoECondominio(CadastroImobiliarioEntity cadastroImobiliario) throws SolicitacaoAlvaraException;

    String carregarParametrosVencimentosDebito() throws BaseException;

    /**
     * RestricaoAlvaraVo is the type SrvRestricoesCadastroAlvara.verificarRestricaoCadastro
     * returns, so that result can be passed here together with its request.
     */
    RestricaoConsultaPreviaEntity adicionarRestricaoConsultaPrevia(RestricaoAlvaraVo restricaoVo, SolicitacaoAlvaraEntity solicitacao);

    void salvarLaudo(List<LaudoExigidoEntity> laudosExigidos, SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * A setter on the service contract lets callers replace the RepositoryLaudoAlvara an
     * implementation uses.
     */
    void setRepositoryLaudoAlvara(RepositoryLaudoAlvara repositoryLaudoAlvara);

    void validarImobiliarioVinculadoMobiliario(CadastroMobiliarioEntity mobiliario) throws BaseException;

    String getEmailSetorCadastro() throws BaseException;

    /**
     * The add method returns an entity while the remove method returns nothing. Neither declares a
     * checked exception.
     */
    SolicitacaoAlvaraDocumentoEntity adicionarSolicitacaoAlvaraDocumento(SolicitacaoAlvaraDocumentoEntity solicitacaoDocumento);

    void removerSolicitacaoAlvaraDocumento(SolicitacaoAlvaraDocumentoEntity solicitacaoDocumento);

    void montarAlvaraOnline(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * Returns a request entity built from the one given and declares only
     * SolicitacaoAlvaraException.
     */
    SolicitacaoAlvaraEntity clonarSolicitacaoNaRenovacao(SolicitacaoAlvaraEntity renovacaoSolicAlvara) throws SolicitacaoAlvaraException;

    /**
     * Takes ArrayList rather than List, so callers holding another List implementation must copy
     * it into an ArrayList first.
     */
    String verificarDocumentosASeremValidados(SolicitacaoAlvaraEntity solicitacao, ArrayList<String> documentosObrigatorios);

    void verificarIdClassificacaoTipoInscricao(SolicitacaoAlvaraEntity solicitacao);

    boolean existsScriptsGeracaoLaudoAlvara() throws BaseException;

    /**
     * Same signature as generateLaudos in the MEI variant. existsScriptsGeracaoLaudoAlvara takes
     * no request, so its boolean cannot depend on one.
     */
    void generateLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException;
}
