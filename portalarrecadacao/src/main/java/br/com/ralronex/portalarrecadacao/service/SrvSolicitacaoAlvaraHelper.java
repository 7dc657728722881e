/*
 * Declares the contract that the main, CBO and MEI license-request services all extend. It covers
 * saving people, general registrations and social contracts, partner changes, document and CNPJ
 * validation, lookups of license parameters and the acting user, and building observation texts
 * for a business registration. Many methods take the SolicitacaoAlvaraEntity, so the request
 * carries data between them. Others work from a registration key, a business registration or no
 * input at all. The trailing setters let callers replace the services and repositories an
 * implementation uses.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.MensagemTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ResponsavelSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.dto.solicitacaoalvara.SolicitacaoAlvaraObservacaoDTO;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoConsultaPrevia;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.rest.issExterno.SrvClientIssExterno;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryProprietario;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliarioAlvara;
import br.com.ralronex.tributacao.service.SrvContatoPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.util.Date;
import java.util.List;

import org.springframework.security.core.userdetails.UserDetails;

public interface SrvSolicitacaoAlvaraHelper {

    void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * Takes the contract together with the request, returns a ContratoSocialEntity and declares no
     * checked exception.
     */
    ContratoSocialEntity salvarContratoSocial(SolicitacaoAlvaraEntity solicitacao, ContratoSocialEntity contrato);

    /**
     * Declares three exceptions, while efetuarAlteracaoSocio, with the same parameter, declares
     * only BaseException. The contract tells the two apart only by name.
     */
    void salvarAlteracaoSocio(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, UnicoClientException, BaseException;

    void efetuarAlteracaoSocio(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    void addComplemento(SolicitacaoAlvaraEntity solicitacao, String complemento) throws SolicitacaoAlvaraException;

    /**
     * Takes a single activity entity, while carregarEsalvarAtividadesNaSolicitacao takes the whole
     * request.
     */
    void salvarAtividadesSolicitacao(SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividade);

    /**
     * Declares UnicoClientException, as salvarPessoa and salvarAlteracaoSocio do.
     */
    void adicionaSolicitacaoContratoSocial(SolicitacaoAlvaraEntity solicitacao) throws UnicoClientException;

    PessoaEntity salvarPessoa(PessoaEntity pessoa) throws UnicoClientException;

    /**
     * Declares BaseException, unlike salvarContratoSocial.
     */
    CadastroGeralAiseEntity salvarCadastroGeral(CadastroGeralAiseEntity cadastroGeral, SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * Both number methods return a boxed Long, which may be null by type. This one takes no key,
     * while the next is scoped by a CadastroGeralAisePK.
     */
    Long nextSequenceSolicitacaoContratoSocial();

    Long nextNumeroContratoSocialByCadastroGeral(CadastroGeralAisePK cadastroGeralAisePK);

    void validarDocumento(SolicitacaoAlvaraDocumentoEntity documento) throws BaseException;

    void verificaSituacaoEmAnalise(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException;

    /**
     * Returns the TipoInscricaoAlvaraEntity that definirMensagemTipoInscricao takes, so the two
     * chain by type.
     */
    TipoInscricaoAlvaraEntity carregarTipoInscricaoDoMobiliario(CadastroMobiliarioEntity cadastroMobiliario);

    /**
     * Works from a general-registry key and a boxed Long document type rather than from a request.
     */
    void imprimirDocumento(CadastroGeralAisePK cadastroGeral, Long tipoDocumento) throws BaseException;

    /**
     * This and getParametroAlvaraNaoTrataValorNull take the same enum and return the same type.
     * The contract does not tell them apart, so read the implementations before swapping one for
     * the other.
     */
    ParametroAlvaraEntity getParametroAlvara(ParametroAlvaraEnum parametroAlvaraEnum) throws BaseException;

    /**
     * Two ways to obtain a UserDetails: this one takes no input, while
     * getUsuarioLogadoFromSolicitacao derives it from a request.
     */
    UserDetails getUsuarioLogado();

    /**
     * Either this or getUsuarioLogado can supply the UserDetails that
     * SrvSolicitacaoAlvara.salvarHistoricoRenovacaoAlvara takes.
     */
    UserDetails getUsuarioLogadoFromSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    /**
     * Of the three CNPJ checks, the only one that declares just SolicitacaoAlvaraException and
     * takes no restriction flag.
     */
    void validaCnpjMei(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException;

    /**
     * geraRestricaoCadastroExistente is a boxed Boolean and may be null by type, unlike the
     * primitive flag of validaCnpjPJ.
     */
    void validaRestricaoCnpjPJ(SolicitacaoAlvaraEntity solicitacaoAlvara, Boolean geraRestricaoCadastroExistente) throws BaseException;

    void imprimirLicencaSanitaria(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * Returns a BoletimMobiliarioEntity from a business registration and a response model,
     * declaring no checked exception.
     */
    BoletimMobiliarioEntity criarBoletimMobiliarioEntity(CadastroMobiliarioEntity cadastroMobiliario, ModeloRespostaEntity modeloResposta);

    ParametroAlvaraEntity getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum parametroAlvaraEnum) throws BaseException;

    ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao);

    MensagemTipoInscricaoVo definirMensagemTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao);

    /**
     * Takes no input, so its result cannot vary with a request.
     */
    EntidadeTributacaoEntity getEntidadeTributacao();

    void validarDocObrigatorioPorAtividade(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraDocumentoEntity> documentos) throws BaseException;

    String montarObservacaoInclusaoCadastroMobiliario(SolicitacaoAlvaraEntity solicitacao);

    /**
     * Unlike the other observation builders, it also takes the previous observation as a DTO and
     * the cnaes String list, and it declares BaseException.
     */
    String montarObservacaoAlteracaoCadastroMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara, SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior, List<String> cnaes) throws BaseException;

    String montarObservacaoAlvaraGerado(SolicitacaoAlvaraEntity solicitacao);

    /**
     * Returns nothing, while montarObservacaoAlvaraGerado, with the same parameter, returns a
     * String.
     */
    void salvarObservacaoAlvaraGerado(SolicitacaoAlvaraEntity solicitacao);

    void carregarEsalvarAtividadesNaSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    /**
     * Takes no input, so the date cannot depend on a request. The returned java.util.Date is
     * mutable.
     */
    Date calcularDataAlvaraProvisorio() throws BaseException;

    /**
     * Returns a UsuarioEntity, not the UserDetails of getUsuarioLogado, and takes no input.
     */
    UsuarioEntity getUsuarioIntegraSGO();

    /**
     * Declares both BaseException and CadastroMobiliarioException, so callers catching only one
     * may still need to handle the other.
     */
    void validaCnpjPJ(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException, CadastroMobiliarioException;

    /**
     * Returns a primitive boolean that depends only on the request passed in.
     */
    boolean gerarLaudoLiberadoRiscoBaixo(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException;

    /**
     * This and each setter after it take one service or repository and return nothing, so a
     * dependency can be swapped without a constructor.
     */
    void setSrvUnico(SrvUnico srvUnico);

    void setSrvPessoa(SrvPessoa srvPessoa);

    void setSrvContatoPessoa(SrvContatoPessoa srvContatoPessoa);

    void setSrvContratoSocial(SrvContratoSocial srvContratoSocial);

    void setRepositoryProprietario(RepositoryProprietario repositoryProprietario);

    void setRepositoryContratoSocial(RepositoryContratoSocial repositoryContratoSocial);

    void setSrvClientIssExterno(SrvClientIssExterno srvClientIssExterno);

    void setRepositoryMobiliarioSituacao(RepositoryMobiliarioSituacao repositoryMobiliarioSituacao);

    void setRepositorySituacaoMobiliario(RepositorySituacaoMobiliario repositorySituacaoMobiliario);

    void setRepositoryParametroGeral(RepositoryParametroGeral repositoryParametroGeral);

    void setRepositoryEnderecoCadastroGeral(RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral);

    void setRepositorySolicitacaoContratoSocial(RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial);

    void setRepositoryNaturezaSolicitacaoAlvara(RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara);

    void setRepositoryCadastroMobiliario(RepositoryCadastroMobiliario repositoryCadastroMobiliario);

    void setRepositoryParametroAlvaraNatureza(RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza);

    void setRepositoryRestricaoConsultaPrevia(RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia);

    /**
     * The last helper setter. setRepositoryLaudoAlvara in SrvSolicitacaoAlvara follows the same
     * pattern, but only for the main service.
     */
    void setRepositorySituacaoMobiliarioAlvara(RepositorySituacaoMobiliarioAlvara repositorySituacaoMobiliarioAlvara);
}
