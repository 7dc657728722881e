/*
 * Carries out the persistence steps behind a business license (alvara) request. It numbers and
 * saves the request, then creates or reuses the person, general registration and mobiliario
 * registration, with their addresses, contacts, exemptions, CNAE and activity links, services,
 * situations and social contracts. It then issues and prints the license document through the
 * external document service. The main flow, salvarSolicitacaoAlvaraInicial, first runs CPF/CNPJ
 * validators that leave a reusable registration and person in two instance fields, then saves
 * person, general registration and mobiliario registration in that order, because later rows are
 * keyed on the generated codes. Configuration comes from entity-scoped alvara parameters, resolved
 * through the tax entity of the current calendar year. Each flow ends by appending an observation
 * text describing what changed to the general registration.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ParametroException;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.common.CommonGeraDocumento;
import br.com.ralronex.portalarrecadacao.common.CommonGeraNumeroDocumento;
import br.com.ralronex.portalarrecadacao.common.GeraDocumentoAlvaraLocalizacao;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.CadastroMobiliarioHelper;
import br.com.ralronex.portalarrecadacao.domain.vo.AtividadeCnaeVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.MensagemTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ResponsavelSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.dto.DocumentoAiseDTO;
import br.com.ralronex.portalarrecadacao.dto.solicitacaoalvara.SolicitacaoAlvaraObservacaoDTO;
import br.com.ralronex.portalarrecadacao.enumerator.GeraNumeroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPessoaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.DocumentoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.integration.vo.CodigoLiberacaoIssExterno;
import br.com.ralronex.portalarrecadacao.integration.vo.PessoaIssExterno;
import br.com.ralronex.portalarrecadacao.integration.vo.PessoaIssExternoEnvio;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoHorarioEspecialAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoConsultaPrevia;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDebito;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraNumConselho;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocialPessoa;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.rest.geradocumento.EnvioGeraDocumento;
import br.com.ralronex.portalarrecadacao.rest.geradocumento.GeraDocumentoClientAlvara;
import br.com.ralronex.portalarrecadacao.rest.imprimirdocumento.ImprimeDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.rest.issExterno.SrvClientIssExterno;
import br.com.ralronex.portalarrecadacao.service.SrvArquivoDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvGeraBoletimMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.AtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.BairroPK;
import br.com.ralronex.tributacao.domain.aise.BoletimAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimAtividadePK;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoPK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeServicoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoHorarioEspecialAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPK;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaPK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoPK;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.IsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioAtividadePK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaePK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioHorarioEspecialEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioHorarioEspecialPK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoPK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoPK;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoPK;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ProprietarioEntity;
import br.com.ralronex.tributacao.domain.aise.ProprietarioPK;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraGuiaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.ModeloIdentificacaoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimAtividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeralIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividadeMei;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioCBO;
import br.com.ralronex.tributacao.repository.aise.RepositoryCategoriaMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryClassificacaoMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnaeServico;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoImpresso;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoTipo;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;
import br.com.ralronex.tributacao.repository.aise.RepositoryIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioServico;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;
import br.com.ralronex.tributacao.repository.aise.RepositoryNaturezaJuridica;
import br.com.ralronex.tributacao.repository.aise.RepositoryObservacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryParametroEntidadeExercicio;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoaMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryProprietario;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliarioAlvara;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.tributacao.service.SrvContatoPessoa;
import br.com.ralronex.tributacao.service.SrvEnderecoPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.string.EloStringUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.ServletContext;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.apache.wicket.util.string.Strings;
import org.springframework.context.annotation.Scope;
import org.springframework.oxm.XmlMappingException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

@EloService("srvSolicitacaoAlvaraHelper")
@Scope(value = "prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

    /**
     * Whole-day offset that toDelphi adds after turning milliseconds into days; changing it shifts
     * every converted value by that many days.
     */
    private static final int DAYS_DIFERENCE = 25569;
    /**
     * Milliseconds in a 24-hour day (24 × 60 × 60 × 1000), so dividing by it turns 43,200,000 ms
     * into 0.5 days.
     */
    private static final int MILLIS_PER_DAY = 86400000;

    private static final String SUFIXO_OBSERVACAO_ALTERACAO_ANTERIOR = " Anterior";


    @Resource
    protected RepositoryModeloIdentificacao repositoryModeloIdentificacao;

    @Resource
    protected RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara;

    @Resource
    protected RepositoryCategoriaMobiliario repositoryCategoriaMobiliario;

    @Resource
    protected RepositoryClassificacaoMobiliario repositoryClassificacaoMobiliario;

    @Resource
    protected RepositoryNaturezaJuridica repositoryNaturezaJuridica;

    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

    @Resource
    private RepositorySolicitacaoAlvaraNumConselho repositorySolicitacaoAlvaraNumConselho;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private SrvEnderecoPessoa srvEnderecoPessoa;

    @Resource
    private SrvContatoPessoa srvContatoPessoa;

    @Resource
    private SrvContratoSocial srvContratoSocial;

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

    @Resource
    private RepositoryIsencao repositoryIsencao;

    @Resource
    private RepositoryCadastroGeralIsencao repositoryCadastrogeralIsencao;

    @Resource
    private RepositoryCadastroImobiliario repositoryCadastroImobiliario;

    @Resource
    private RepositoryContratoSocial repositoryContratoSocial;

    @Resource
    private SrvMontaObsAlvara srvMontaObsAlvara;

    @Resource
    private RepositoryObservacao repositoryObservacao;

    @Resource
    private RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza;

    @Resource
    private RepositoryProprietario repositoryProprietario;

    @Resource
    private RepositoryModeloResposta repositoryModeloResposta;

    @Resource
    private RepositoryBoletimMobiliario repositoryBoletimMobiliario;

    @Resource
    private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;

    @Resource
    private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

    @Resource
    private RepositoryDebito repositoryDebito;

    @Resource
    private RepositoryParametroEntidadeExercicio repositoryParametroEntidadeExercicio;

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    @Resource
    private RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito;

    @Resource
    private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoAlvaraValidade;

    @Resource
    private RepositoryDocumentoTipo repositoryDocumentoTipo;

    @Resource
    private RepositoryDocumentoAise repositoryDocumentoAise;

    @Resource
    private RepositoryDocumentoImpresso repositoryDocumentoImpresso;

    @Resource
    private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

    @Resource
    private RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara;

    @Resource
    private RepositoryCadastroMobiliarioAtividadeMei repositoryCadastroMobiliarioAtividadeMei;

    @Resource
    private RepositoryCadastroMobiliarioCBO repositoryCadastroMobiliarioCBO;

    @Resource
    private SrvRestricaoAlvara srvRestricaoAlvara;

    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;

    @Resource
    private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;

    @Resource
    private RepositoryImobiliarioTestada repositoryImobiliarioTestada;

    @Resource
    private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;

    @Resource
    private RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa;

    /**
     * Second injection of the same repository type as repositorySolicitacaoAlvaraValidade;
     * verificaSituacaoVencidoOuDesatualizado reads stored validities through this one, while
     * retornaValidadeAlvaraAtualPorSolitacao uses the other.
     */
    @Resource
    private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;

    @Resource
    private RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia;

    @Resource
    private RepositoryTipoInscricaoAlvara repositoryTipoInscricaoAlvara;

    @Resource
    private RepositoryNaturezaSolicitacaoTipoInscricaoAlvara repositoryNaturezaSolicitacaoTipoInscricaoAlvara;

    @Resource
    private RepositoryUsuario repositoryUsuario;

    @Resource
    private RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral;

    @Resource
    private SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara;

    @Resource
    private ServletContext scontext;

    @Resource
    private SrvClientIssExterno srvClientIssExterno;

    @Resource
    private RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento;

    @Resource
    private RepositoryAtividadeCnae repositoryAtividadeCnae;

    @Resource
    private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodoRealAise;

    @Resource
    private RepositoryPessoaMobiliario repositoryPessoaMobiliario;

    @Resource
    private RepositoryBoletimAtividade repositoryBoletimAtividade;

    @Resource
    private RepositoryConfiguracaoHorarioEspecialAtividade repositoryConfiguracaoHorarioEspecialAtividade;



    @Resource
    private RepositorySituacaoMobiliarioAlvara repositorySituacaoMobiliarioAlvara;

    @Resource
    private RepositoryCnaeServico repositoryCnaeServico;

    @Resource
    private RepositoryMobiliarioServico repositoryMobiliarioServico;

    @Resource
    private ImprimeDocumentoAlvara imprimeDocumentoAlvara;

    @Resource
    private SrvPessoa srvPessoa;


    @Resource
    private SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara;

    /**
     * Held per instance, which relies on the prototype scope declared on the class.
     * Set during salvarSolicitacaoAlvaraInicial and cleared at its start. Filled in by the
     * validation methods; stays null when no existing registration is found.
     */
    private CadastroMobiliarioEntity cadastroMobiliarioExistente;

  /**
   * Person found by a CPF/CNPJ check (validaRestricaoCnpjPJ, validaCnpjPJ, validaCnpjMei, or the
   * CBO grouping in salvarSolicitacaoAlvaraInicial) to be reused instead of creating a new one. It
   * is reset to null at the start of salvarSolicitacaoAlvaraInicial, and read there either to
   * merge into an existing registration or to replace the request's person.
   */
  private PessoaEntity pessoaExistente;

    @Resource
    private SrvConfiguracaoAtividade srvConfiguracaoAtividade;


    @Resource
    private SrvUnico srvUnico;

    @Resource
    private RepositoryContatoPessoa repositoryContatoPessoa;

    @Resource
    private SrvUsuario srvUsuario;

    @Resource
    private AuthenticationProviderAise authenticationProvider;

    @Resource
    private SrvArquivoDocumentoAlvara srvArquivoDocumentoAlvara;

    @Resource
    private RepositoryLogradouro repositoryLogradouro;

    @Resource
    private RepositoryBairro repositoryBairro;

    @Resource
    private SrvSituacaoMobiliarioAlvara srvSituacaoMobiliarioAlvara;

    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    @Resource
    private RepositoryCnae repositoryCnae;


    @Resource
    RepositoryCadastroMobiliarioAtividade repositoryCadastroMobiliarioAtividade;

    @Resource
    private SrvFindEnderecoBySimilarity srvFindEnderecoBySimilarity;

    // Converts Java epoch milliseconds to a Delphi TDateTime value (days since 1899-12-30)
    public static double toDelphi(long javaMillis) {
        // The cast to double before dividing keeps the time of day as the fraction. Example: 0 ms
        // gives 0 / 86,400,000 + 25,569 = 25569.0, and 129,600,000 ms (a day and a half) gives
        // 25570.5.
        return ((double) javaMillis / MILLIS_PER_DAY) + DAYS_DIFERENCE;
    }

    /**
     * Builds a stateful stream filter: an element passes only the first time its key is seen and
     * only when its value is non-null. The map is created inside this call and captured by the
     * returned lambda, so each call yields an independent filter. The concurrent map lets one
     * filter be shared by a parallel stream.
     */
    public static <T> Predicate<T> distinctByKeyValueNotNull(
            Function<? super T, Object> keyExtractor, Function<? super T, Object> value) {

        Map<Object, Boolean> seen = new ConcurrentHashMap<>();

        // putIfAbsent runs first, so the key is recorded even when the value turns out null.
        // Example: for A(null) then A(x), neither passes, because the second A is already seen.
        // ConcurrentHashMap rejects null keys, so a null key throws NullPointerException.
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null && value.apply(t) != null;
    }

    @Override
    public void setSrvUnico(SrvUnico srvUnico) {
        this.srvUnico = srvUnico;
    }

    @Override
    public void setSrvPessoa(SrvPessoa srvPessoa) {
        this.srvPessoa = srvPessoa;
    }

    @Override
    public void setSrvContatoPessoa(SrvContatoPessoa srvContatoPessoa) {
        this.srvContatoPessoa = srvContatoPessoa;
    }

    @Override
    public void setSrvContratoSocial(SrvContratoSocial srvContratoSocial) {
        this.srvContratoSocial = srvContratoSocial;
    }


    @Override
    public void setRepositoryProprietario(RepositoryProprietario repositoryProprietario) {
        this.repositoryProprietario = repositoryProprietario;
    }

    @Override
    public void setRepositoryContratoSocial(RepositoryContratoSocial repositoryContratoSocial) {
        this.repositoryContratoSocial = repositoryContratoSocial;
    }

    @Override
    public void setSrvClientIssExterno(SrvClientIssExterno srvClientIssExterno) {
        this.srvClientIssExterno = srvClientIssExterno;
    }

    public void setSrvEnderecoPessoa(SrvEnderecoPessoa srvEnderecoPessoa) {
        this.srvEnderecoPessoa = srvEnderecoPessoa;
    }

    @Override
    public void setRepositoryMobiliarioSituacao(RepositoryMobiliarioSituacao repositoryMobiliarioSituacao) {
        this.repositoryMobiliarioSituacao = repositoryMobiliarioSituacao;
    }

    @Override
    public void setRepositorySituacaoMobiliario(RepositorySituacaoMobiliario repositorySituacaoMobiliario) {
        this.repositorySituacaoMobiliario = repositorySituacaoMobiliario;
    }

    @Override
    public void setRepositoryParametroGeral(RepositoryParametroGeral repositoryParametroGeral) {
        this.repositoryParametroGeral = repositoryParametroGeral;
    }

    @Override
    public void setRepositoryEnderecoCadastroGeral(RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral) {
        this.repositoryEnderecoCadastroGeral = repositoryEnderecoCadastroGeral;
    }

    @Override
    public void setRepositorySolicitacaoContratoSocial(RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial) {
        this.repositorySolicitacaoContratoSocial = repositorySolicitacaoContratoSocial;
    }

    @Override
    public void setRepositoryNaturezaSolicitacaoAlvara(RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara) {
        this.repositoryNaturezaSolicitacaoAlvara = repositoryNaturezaSolicitacaoAlvara;
    }

    @Override
    public void setRepositoryCadastroMobiliario(RepositoryCadastroMobiliario repositoryCadastroMobiliario) {
        this.repositoryCadastroMobiliario = repositoryCadastroMobiliario;
    }

    @Override
    public void setRepositoryParametroAlvaraNatureza(RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza) {
        this.repositoryParametroAlvaraNatureza = repositoryParametroAlvaraNatureza;
    }


    @Override
    public void setRepositoryRestricaoConsultaPrevia(RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia) {
        this.repositoryRestricaoConsultaPrevia = repositoryRestricaoConsultaPrevia;
    }


    public RepositorySituacaoMobiliarioAlvara getRepositorySituacaoMobiliarioAlvara() {
        return repositorySituacaoMobiliarioAlvara;
    }

    @Override
    public void setRepositorySituacaoMobiliarioAlvara(RepositorySituacaoMobiliarioAlvara repositorySituacaoMobiliarioAlvara) {
        this.repositorySituacaoMobiliarioAlvara = repositorySituacaoMobiliarioAlvara;
    }

    public void setRepositoryCadastroGeral(RepositoryCadastroGeral repositoryCadastroGeral) {
        this.repositoryCadastroGeral = repositoryCadastroGeral;
    }

    public void setRepositoryPessoa(RepositoryPessoa repositoryPessoa) {
        this.repositoryPessoa = repositoryPessoa;
    }

    public void setRepositoryParametroAlvara(RepositoryParametroAlvara repositoryParametroAlvara) {
        this.repositoryParametroAlvara = repositoryParametroAlvara;
    }

    public void setRepositoryEntidadeTributacao(RepositoryEntidadeTributacao repositoryEntidadeTributacao) {
        this.repositoryEntidadeTributacao = repositoryEntidadeTributacao;
    }

    public void setRepositorySolicitacaoAlvara(RepositorySolicitacaoAlvara repositorySolicitacaoAlvara) {
        this.repositorySolicitacaoAlvara = repositorySolicitacaoAlvara;
    }


    /**
     * Fills whatever identifiers are still missing and then saves: the request number for its
     * exercise, the primary key from the sequence, and the key of an attached
     * previous-consultation restriction. Each is drawn only when null, so saving an already
     * numbered request again keeps its numbers.
     */
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        if (solicitacaoAlvara.getNumeroSolicitacao() == null) {
            // The number comes from the repository for a fixed entity 1 and the request's
            // exercise, whereas salvarSolicitacaoAlvaraInicial asks with PortalUtils.getEntidade()
            // for the same number.
            solicitacaoAlvara.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(1L, solicitacaoAlvara.getExercicio()));
        }
        if (solicitacaoAlvara.getSolicitacaoAlvara() == null) {
            solicitacaoAlvara.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
        }
        if (solicitacaoAlvara.getRestricaoConsultaPrevia() != null && solicitacaoAlvara.getRestricaoConsultaPrevia().getIdRestricao() == null) {
            solicitacaoAlvara.getRestricaoConsultaPrevia().setIdRestricao(repositoryRestricaoConsultaPrevia.getSequence());
        }
        // Callers get back whatever saveOrUpdate returned rather than the argument, so they should
        // keep the returned instance.
        solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
        return solicitacaoAlvara;
    }

    /**
     * Gives a new address a key pointing at its person before saving; an address that already has
     * a key is saved as it is. The returned address must be kept, because its key sequence, filled
     * in by the save, is what alterarEnderecoCadastroGeral later copies onto the general
     * registration.
     */
    public EnderecoPessoaEntity salvarEnderecoPessoa(EnderecoPessoaEntity enderecoPessoa, PessoaEntity pessoa) throws UnicoClientException {
        if (enderecoPessoa.getId() == null) {
            EnderecoPessoaPK enderecoPessoaPK = new EnderecoPessoaPK();
            enderecoPessoaPK.setPessoa(pessoa);
            enderecoPessoa.setId(enderecoPessoaPK);
        }

        enderecoPessoa = this.srvEnderecoPessoa.saveAiseOrUnico(enderecoPessoa);
        return enderecoPessoa;
    }

    /**
     * The contact returned by srvContatoPessoa is the one criarContatoPessoa then sets as the
     * person's principal contact.
     */
    public ContatoPessoaEntity salvarContatoPessoa(ContatoPessoaEntity contatoPessoa) throws UnicoClientException {
        logger.info("Criar Contato Pessoa------" + contatoPessoa.toString());
        return this.srvContatoPessoa.salvar(contatoPessoa);
    }

	/**
	 * Flushes right after saving so the mobiliario registration row exists before rows keyed on
	 * it, such as situations, services and exemptions, are written. Callers replace their
	 * reference with the returned instance.
	 */
	public CadastroMobiliarioEntity salvarCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		CadastroMobiliarioEntity retorno = repositoryCadastroMobiliario.saveOrUpdate(cadastroMobiliario);
		repositoryCadastroMobiliario.flush();
		return retorno;
	}

	/**
	 * Makes the general registration carry the exemption configured for the request type:
	 * ISENCAO_MEI_PRESTADOR or ISENCAO_MEI for MEI requests, ISENCAO_CBO for CBO requests and
	 * ISENCAO_JURIDICA_NORMAL otherwise. Links to any other exemption code are removed from the
	 * list and deleted. A new link is created only when the list ends up empty, so an existing
	 * link to the right code is kept instead of being duplicated. The general registration is then
	 * saved and flushed.
	 */
	public void salvarCadastroGeralIsencao(final CadastroMobiliarioEntity cadastroMobiliario, final SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CadastroGeralIsencaoEntity cadastroGeralIsencao = new CadastroGeralIsencaoEntity();
		IsencaoEntity isencao = null;

		if (solicitacaoAlvara.isSolicitacaoMEI()) {
			ParametroAlvaraEnum parametroEnum = solicitacaoAlvara.isSolicitacaoMEIPrestador() ? ParametroAlvaraEnum.ISENCAO_MEI_PRESTADOR : ParametroAlvaraEnum.ISENCAO_MEI;
			// The MEI branch reads the parameter directly from the repository, so it skips the
			// not-found and empty-value checks that getParametroAlvara applies in the other two
			// branches.
			ParametroAlvaraEntity codIsencao = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), parametroEnum);
			// Long.valueOf throws NumberFormatException when the parameter value is not a whole
			// number.
			isencao = repositoryIsencao.load(Long.valueOf(codIsencao.getValor()));
		} else if (solicitacaoAlvara.isSolicitacaoCBO()) {
			ParametroAlvaraEntity paramIsencaoJuridica = getParametroAlvara(ParametroAlvaraEnum.ISENCAO_CBO);
			isencao = repositoryIsencao.load(Long.valueOf(paramIsencaoJuridica.getValor()));
		} else {
			ParametroAlvaraEntity paramIsencaoJuridica = getParametroAlvara(ParametroAlvaraEnum.ISENCAO_JURIDICA_NORMAL);
			isencao = repositoryIsencao.load(Long.valueOf(paramIsencaoJuridica.getValor()));
		}

		if (Objects.nonNull(isencao)) {
			Long idIsencao = isencao.getId();

			// A null list is replaced with an empty one so the add further down has a list to add
			// to.
			if (Objects.isNull(cadastroMobiliario.getCadastroGeral().getIsencoes())) {
				cadastroMobiliario.getCadastroGeral().setInsencoes(new ArrayList<CadastroGeralIsencaoEntity>());
			}

			if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getCadastroGeral().getIsencoes())) {
				// Removes the exemptions that differ from the one configured for this request
				List<CadastroGeralIsencaoEntity> isencoesParaRemover = cadastroMobiliario.getCadastroGeral().getIsencoes()
					.stream().filter(i -> Objects.nonNull(i.getId()) && Objects.nonNull(i.getId().getIsencao()) && Objects.nonNull(i.getId().getIsencao().getId()) && !i.getId().getIsencao().getId().equals(idIsencao)).collect(Collectors.toList());

				// Entries leave the in-memory list before they are deleted, so the emptiness check
				// below sees the state the database will have. Example: configured code 12 with
				// links 12 and 7 leaves only 12 and adds nothing; links 7 and 9 are both dropped
				// and a link to 12 is created.
				cadastroMobiliario.getCadastroGeral().getIsencoes().removeIf(isencoesParaRemover::contains);

				isencoesParaRemover.forEach(repositoryCadastrogeralIsencao::remove);
				// Flushing here sends the deletes before the possible insert of the new link.
				repositoryCadastrogeralIsencao.flush();
			}

			if (EloListUtils.safeIsEmpty(cadastroMobiliario.getCadastroGeral().getIsencoes())) {
				CadastroGeralIsencaoPK cadastroGeralIsencaoPK = new CadastroGeralIsencaoPK();
				cadastroGeralIsencaoPK.setIsencao(isencao);
				cadastroGeralIsencaoPK.setCadastroGeral(cadastroMobiliario.getCadastroGeral());
				cadastroGeralIsencao.setId(cadastroGeralIsencaoPK);
				cadastroMobiliario.getCadastroGeral().getIsencoes().add(repositoryCadastrogeralIsencao.saveOrUpdate(cadastroGeralIsencao));
			}

			// The saved general registration goes onto the request's mobiliario registration; in
			// the call from salvarSolicitacaoAlvaraInicial that is the same object as
			// cadastroMobiliario, so both references see the new exemption list.
			solicitacaoAlvara.getCadastroMobiliario().setCadastroGeral(repositoryCadastroGeral.saveOrUpdate(cadastroMobiliario.getCadastroGeral()));

			repositoryCadastroGeral.flush();
		}
	}

	/**
	 * Saves without flushing, so the imobiliario write goes out with the next flush.
	 */
	public void salvarCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		repositoryCadastroImobiliario.saveOrUpdate(cadastroImobiliario);
	}

	/**
	 * Keys the contract on the request's mobiliario registration and the sequence
	 * retornarSequenciaContratoSocial gives for that registration's code, saves and flushes it,
	 * then refreshes the mobiliario registration. The key object is replaced on every call, so
	 * each call takes a fresh sequence rather than reusing the one passed in.
	 */
	@Override
	public ContratoSocialEntity salvarContratoSocial(SolicitacaoAlvaraEntity solicitacao, ContratoSocialEntity contratoSocial) {
		logger.info("salvarContratoSocial-------");
		ContratoSocialPK id = new ContratoSocialPK();
		id.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
		id.setSequencia(repositoryContratoSocial.retornarSequenciaContratoSocial(solicitacao.getCadastroMobiliario().getId().getCodigo()));
		contratoSocial.setId(id);
		contratoSocial = repositoryContratoSocial.saveOrUpdate(contratoSocial);
		repositoryContratoSocial.flush();
		// The refreshed registration replaces the request's one, so later reads of
		// getContratosSociais, such as in getResponsavelSolicitacaoAlvaraPJ, can see the contract
		// just saved.
		solicitacao.setCadastroMobiliario(repositoryCadastroMobiliario.refresh(solicitacao.getCadastroMobiliario()));
		return contratoSocial;
	}

	/**
	 * Callers must keep the returned person, because its id is what the social contract and
	 * proprietor keys built afterwards are made from.
	 */
	@Override
	public PessoaEntity salvarPessoa(PessoaEntity pessoa) throws UnicoClientException {
		return srvPessoa.salvar(pessoa);
	}

	/**
	 * Registers the request's person with the external ISS service when it has no release code
	 * yet. The API link comes from LINK_API_ISS_EXTERNO; the CPF/CNPJ is looked up, the person is
	 * created there when the lookup finds nothing with a positive id, and then a release code is
	 * requested and stored on the person. An empty link turns the whole step off.
	 */
	protected void validarPessoaAPIExterna(SolicitacaoAlvaraEntity solicitacao) throws BaseException, IOException, URISyntaxException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		PessoaEntity pessoa = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa();
		if (pessoa != null && EloStringUtils.isEmpty(pessoa.getCodigoLiberacaoSGO())) {
			// getValor is called on the result directly, so the LINK_API_ISS_EXTERNO parameter has
			// to exist for the entity; only an empty value is tolerated, and it disables the
			// integration.
			final String linkAPIIssExterno = repositoryParametroAlvara.getParametroAlvara(getEntidade(), ParametroAlvaraEnum.LINK_API_ISS_EXTERNO).getValor();

			if (!EloStringUtils.isEmpty(linkAPIIssExterno)) {
				PessoaIssExterno pessoaIssExterno = consultarPessoaIssExterno(pessoa.getCnpjCpf(), linkAPIIssExterno);
				// A missing record and a record without a positive id both count as absent, so the
				// person exists there before the release code is requested for the same CPF/CNPJ.
				if (pessoaIssExterno == null || !EloNumberUtils.isBiggerThanZero(pessoaIssExterno.getId())) {
					inserirPessoaIssExterno(solicitacao, linkAPIIssExterno);
				}

				CodigoLiberacaoIssExterno codigoLiberacao = gerarCodigoLiberacaoSGO(pessoa.getCnpjCpf(), linkAPIIssExterno);
				pessoa.setCodigoLiberacaoSGO(codigoLiberacao.getCodigo());

				// The person is saved here only for partner or activity changes; in the other
				// flows the caller saves it afterwards.
				if (solicitacao.isNaturezaAlteracaoSocio() || solicitacao.isNaturezaAlteracaoAtividade()) {
					// Example: a request with natures ALTERACAO_SOCIOS and MUDANCA_ENDERECO skips
					// this save, while one with only ALTERACAO_SOCIOS saves the person with its
					// new code.
					if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL, NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
						srvPessoa.salvar(pessoa);
					}
				}
			}
		}
	}

	/**
	 * Thin wrapper over srvClientIssExterno with the link read by the caller; HTTP, URI and TLS
	 * exceptions pass through to validarPessoaAPIExterna's caller unchanged.
	 */
	private CodigoLiberacaoIssExterno gerarCodigoLiberacaoSGO(String cnpjCpf, final String linkAPIIssExterno) throws ClientProtocolException, IOException, URISyntaxException, BaseException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException {

		return srvClientIssExterno.gerarCodigoLiberacaoSGO(cnpjCpf, linkAPIIssExterno);
	}

	/**
	 * The payload is built from the whole request by PessoaIssExternoEnvio.fromSolicitacao, not
	 * from the CPF/CNPJ alone.
	 */
	private void inserirPessoaIssExterno(SolicitacaoAlvaraEntity solicitacao, final String linkAPIIssExterno) throws BaseException {
		srvClientIssExterno.incluirPessoa(PessoaIssExternoEnvio.fromSolicitacao(solicitacao), linkAPIIssExterno);
	}

	private PessoaIssExterno consultarPessoaIssExterno(String cnpjCpf, final String linkAPIIssExterno) throws BaseException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		return srvClientIssExterno.consultarPessoa(cnpjCpf, linkAPIIssExterno);
	}

	/**
	 * Prepares and persists the general registration: marks its person as not inactive, draws a
	 * code and a unique id from their sequences when missing, makes it visible for NFS-e on an
	 * initial MEI request, then saves, flushes and refreshes. Callers must use the returned,
	 * refreshed object.
	 */
	@Override
	public CadastroGeralAiseEntity salvarCadastroGeral(CadastroGeralAiseEntity cadastroGeral, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		cadastroGeral.getPessoa().setInativo(SimNaoEnum.getNaoShortText());

		// New codes come from getSequenceMobiliario, so a general registration created here is
		// numbered by the mobiliario sequence.
		if (cadastroGeral.getId().getCodigo() == null) {
			cadastroGeral.getId().setCodigo(repositoryCadastroGeral.getSequenceMobiliario());
		}

		if (solicitacao.isSolicitacaoJuridicaNormal() && solicitacao.isNaturezaInicial()) {
			CadastroGeralIsencaoPK isencaoId = new CadastroGeralIsencaoPK();
			isencaoId.setCadastroGeral(cadastroGeral);
			Long idIsencaoPJ = Long.parseLong(getParametroAlvara(ParametroAlvaraEnum.ISENCAO_JURIDICA_NORMAL).getValor());
			isencaoId.setIsencao(repositoryIsencao.load(idIsencaoPJ));
			CadastroGeralIsencaoEntity isencao = new CadastroGeralIsencaoEntity();
			isencao.setId(isencaoId);
		}

		// idUnico later stamps the fiscal regime period in criarRegimeFiscal, so it has to be set
		// before that runs.
		if (Objects.isNull(cadastroGeral.getIdUnico())) {
			cadastroGeral.setIdUnico(repositoryCadastroGeral.getSequenceIdUnicoCadastroGeral());
		}

		if (solicitacao.isMeiInicial()) {
			cadastroGeral.setVisivelNfse(SimNaoEnum.getSimShortText());
		}

		cadastroGeral = repositoryCadastroGeral.saveOrUpdate(cadastroGeral);
		repositoryCadastroGeral.flush();
		return repositoryCadastroGeral.refresh(cadastroGeral);
	}

	/**
	 * Returns false as soon as any laudo, or the Sefaz validity, is dated strictly before now, and
	 * true otherwise; null dates and an empty laudo list count as not expired. The comparison is
	 * with the current instant, so a date stored as today at midnight already counts as expired
	 * later that day.
	 */
	public Boolean verificaVencimentoLaudo(SolicitacaoAlvaraEntity solicitacao) {

		if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			for (LaudoAlvaraEntity laudo : solicitacao.getLaudos()) {
				if (laudo.getDataValidade() != null && laudo.getDataValidade().compareTo(new Date()) < 0)
					return false;
			}
		}
		if (solicitacao.getDataValidadeSefaz() != null && solicitacao.getDataValidadeSefaz().compareTo(new Date()) < 0)
			return false;

		return true;
	}

	/**
	 * Asks srvMontaObsAlvara for the validity entries, sorts them and returns the first date,
	 * which is the earliest after ordenarDataValidadeSolicitacao; null when there are none.
	 * Example: entries due in 30 and in 90 days give the one due in 30.
	 */
	public Date carregaDataValidadeAlvaraParaCadastroMobiliario(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		List<SolicitacaoAlvaraValidadeEntity> listaValidade = srvMontaObsAlvara.preencherVencimentoAlvara(solicitacao);

		if (!EloListUtils.safeIsEmpty(listaValidade)) {
			listaValidade = ordenarDataValidadeSolicitacao(listaValidade);

			return listaValidade.get(0).getDataValidade();

		}
		return null;

	}

	/**
	 * Sorts in place, first by description ignoring case and then by validity date ascending.
	 * Collections.sort is stable, so entries with equal dates keep their description order.
	 * Example: (B, day 10), (a, day 10), (C, day 5) becomes (C, 5), (a, 10), (B, 10). Lists
	 * compared with equals elsewhere are put through this first, so the comparison does not depend
	 * on load order. A null date or description throws NullPointerException.
	 */
	protected List<SolicitacaoAlvaraValidadeEntity> ordenarDataValidadeSolicitacao(List<SolicitacaoAlvaraValidadeEntity> listaValidade) {
		listaValidade = ordenarDescricaoValidadeSolicitacao(listaValidade);
		Collections.sort(listaValidade, new Comparator() {

			public int compare(Object arg0, Object arg1) {
				SolicitacaoAlvaraValidadeEntity v1 = (SolicitacaoAlvaraValidadeEntity) arg0;
				SolicitacaoAlvaraValidadeEntity v2 = (SolicitacaoAlvaraValidadeEntity) arg1;

				if (v1.getDataValidade().compareTo(v2.getDataValidade()) < 0) {
					return -1;
				} else if (v1.getDataValidade().compareTo(v2.getDataValidade()) > 0) {
					return 1;
				} else {
					return 0;
				}
			}
		});

		return listaValidade;
	}

	private List<SolicitacaoAlvaraValidadeEntity> ordenarDescricaoValidadeSolicitacao(List<SolicitacaoAlvaraValidadeEntity> listaValidade) {
		Collections.sort(listaValidade, new Comparator<SolicitacaoAlvaraValidadeEntity>() {

			@Override
			public int compare(SolicitacaoAlvaraValidadeEntity o1, SolicitacaoAlvaraValidadeEntity o2) {
				return o1.getDescricao().toUpperCase().compareTo(o2.getDescricao().toUpperCase());
			}

		});

		return listaValidade;
	}

	public NaturezaSolicitacaoAlvaraEntity getNatureza(String codigo) {
		return repositoryNaturezaSolicitacaoAlvara.getNatureza(codigo);
	}

	protected MobiliarioSituacaoEntity getMobiliarioSituacaoAtual(CadastroMobiliarioEntity cadastroMobiliario) {
		return repositoryMobiliarioSituacao.situacaoCadastroMobiliario(cadastroMobiliario.getId().getCodigo());
	}

	/**
	 * Linear membership test of the situation id in the array; an empty array gives false.
	 */
	protected Boolean verificarSituacaoMob(SituacaoMobiliarioEntity situacaoMobiliario, Long[] situacaoMob) {
		for (Long situacao : situacaoMob) {
			if (situacaoMobiliario.getId().equals(situacao)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same membership test for the mobiliario person type, used with parameter values split on
	 * commas, as in validaAlteracaoGeraLaudo.
	 */
	protected Boolean verificarTipoPessoaMob(PessoaMobiliarioEntity pessoaMob, Long[] tipoPessoaMob) {
		for (Long tipoPessoa : tipoPessoaMob) {
			if (pessoaMob.getPessoaMobiliario().equals(tipoPessoa)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Appends an observation keyed by the general registration and the next sequence the
	 * repository gives for it, stamped with the current time and the user's login; a null user is
	 * stored as an empty string. It saves without flushing.
	 */
	private void salvarObservacaoGeralMobiliario(CadastroGeralAiseEntity cadastroGeral, String descricao, UsuarioEntity usuario) {

		ObservacaoEntity observacao = new ObservacaoEntity();
		ObservacaoPK id = new ObservacaoPK();

		id.setCadastroGeral(cadastroGeral);
		id.setSequencia(repositoryObservacao.getSequencia(cadastroGeral));
		observacao.setId(id);

		observacao.setDescricao(descricao);
		observacao.setData(Calendar.getInstance().getTime());
		observacao.setUsuario(usuario != null ? usuario.getUsuario() : "");

		repositoryObservacao.saveOrUpdate(observacao);

	}

	/**
	 * Reads the principal of the current Spring Security authentication and casts it to
	 * UserDetails; with no authentication in the context getAuthentication() is null and this
	 * throws, and a principal of another type fails the cast.
	 */
	@Override
	public UserDetails getUsuarioLogado() {
		return (UserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
	}

	@Override
	public UsuarioEntity getUsuarioLogadoFromSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		// Requests that came through Rede Sim have no logged-in portal user, so a synthetic user
		// stands in; all other requests use the authenticated user.
		return solicitacaoAlvara.isRedeSim() ? usuarioRedeSim() : srvUsuario.getUsuarioAutenticado();
	}

	/**
	 * The synthetic user carries the portal's online-alvara login and a person whose CPF/CNPJ
	 * field holds the literal REDESIM. It is not saved anywhere in this class;
	 * salvarObservacaoGeralMobiliario reads only its login.
	 */
	private UsuarioEntity usuarioRedeSim() {
		UsuarioEntity usuario = new UsuarioEntity();
		usuario.setUsuario(PortalUtils.getUsuarioalvaraonline());
		PessoaEntity pessoa = new PessoaEntity();
		pessoa.setCnpjCpf("REDESIM");
		usuario.setPessoa(pessoa);
		return usuario;
	}

	@Override
	public Long nextSequenceSolicitacaoContratoSocial() {
		// The same sequence also numbers the contract's person rows in
		// adicionaSolicitacaoContratoSocial, so contracts and their person rows draw ids from one
		// sequence.
		return repositorySolicitacaoContratoSocial.getSequence();
	}

	/**
	 * Atualiza os dados do cadastro do mobiliario e cadastro da pessoa através dos dados do contrato Social preenchidos pela solicitacao.
	 *
	 * @param solicitacaoAlvara
	 * @param solicitacaoInicial
	 * @return
	 * @throws BaseException
	 */
	protected ContratoSocialEntity atualizaContratoSocialCadastroMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara, final boolean solicitacaoInicial) throws UnicoClientException, BaseException {
		logger.info("atualizaContratoSocialCadastroMobiliario-------");
		SolicitacaoContratoSocialEntity solicitacaoContratoSocial = null;
		// The stored contract is loaded by id so its persons come from the database; when it has
		// none, srvContratoSocial rebuilds the contract from the request.
		if (Objects.nonNull(solicitacaoAlvara.getContratoSocial())) {
			solicitacaoContratoSocial = this.repositorySolicitacaoContratoSocial.load(solicitacaoAlvara.getContratoSocial().getId());
		}

		if (Objects.isNull(solicitacaoContratoSocial) || EloListUtils.safeIsEmpty(solicitacaoContratoSocial.getPessoas())) {
			solicitacaoAlvara = this.srvContratoSocial.preencherContratoSocialBySolicitacao(solicitacaoAlvara);
			solicitacaoContratoSocial = solicitacaoAlvara.getContratoSocial();
		}

		ContratoSocialEntity contratoSocial = null;
		// When even the rebuilt contract has no persons, nothing is written and null is returned;
		// salvarAlteracaoSocio treats null as no change.
		if (Objects.nonNull(solicitacaoContratoSocial) && !EloListUtils.safeIsEmpty(solicitacaoContratoSocial.getPessoas())) {
			contratoSocial = solicitacaoContratoSocial.toContratoSocial();
			contratoSocial.setPessoas(new ArrayList<>());

			// Every proprietor of the registration is deleted before the loop recreates one per
			// kept partner, so persons dropped from the contract stop being proprietors.
			this.excluirProprietarios(solicitacaoAlvara.getCadastroMobiliario());

			// Id of the first person flagged responsible, or 0 when none is; zero disables the
			// responsible override further down.
			final Long idSocioResponsavel = this.getSocioResponsavel(solicitacaoContratoSocial.getPessoas());

			// Only persons with a capital share above zero become partners; a null share counts as
			// zero. Example: shares 50, 0 and null keep only the first, and the other two get no
			// contract row and no proprietor row.
			final List<SolicitacaoContratoSocialPessoaEntity> socios = solicitacaoContratoSocial.getPessoas().stream()
					.filter(pessoa -> {
						final BigDecimal percentual = Optional.ofNullable(pessoa.getPercentualCapital()).orElse(BigDecimal.ZERO);
						return BigDecimal.ZERO.compareTo(percentual) < 0;
					})
					.collect(Collectors.toList());

			for (final SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa : socios) {
				final ContratoSocialPessoaPK contratoSocialPessoaPK = new ContratoSocialPessoaPK();
				contratoSocialPessoaPK.setContratoSocial(contratoSocial);
				contratoSocialPessoaPK.setPessoa(solicitacaoContratoPessoa.getPessoa());

				final ContratoSocialPessoaEntity contratoSocialPessoa = solicitacaoContratoPessoa.toContratoSocialPessoa();
				contratoSocialPessoa.setId(contratoSocialPessoaPK);

				// On an initial MEI request every kept partner starts as responsible; the override
				// below can then change that when some person was flagged responsible.
				if (solicitacaoAlvara.isMeiInicial()) {
					contratoSocialPessoa.setResponsavel(SimNaoEnum.getSimShortText());
				}

				contratoSocial.getPessoas().add(contratoSocialPessoa);

				// When a responsible id exists, the partner whose id matches gets S and every
				// other partner gets N, which overrides the MEI default set just above.
				if (EloNumberUtils.isBiggerThanZero(idSocioResponsavel)) {
					if (Objects.nonNull(solicitacaoContratoPessoa.getPessoa().getId()) && idSocioResponsavel.equals(solicitacaoContratoPessoa.getPessoa().getId())) {
						contratoSocialPessoa.setResponsavel(SimNaoEnum.SIM.getShortText());
					} else {
						contratoSocialPessoa.setResponsavel(SimNaoEnum.NAO.getShortText());
					}
				}

				// When any address field on the contract row is filled, the partner's address is
				// updated: the principal address is edited in place if there is one, else the
				// first address, else a new one is created.
				if (this.isAlteracaoEnderecoSocio(solicitacaoContratoPessoa)) {
					EnderecoPessoaEntity endereco = null;
					if (solicitacaoContratoPessoa.getPessoa().getEnderecoPessoaPrincipal() != null) {
						endereco = solicitacaoContratoPessoa.getPessoa().getEnderecoPessoaPrincipal();
					} else if (!EloListUtils.safeIsEmpty(solicitacaoContratoPessoa.getPessoa().getEnderecos())) {
						endereco = solicitacaoContratoPessoa.getPessoa().getEnderecos().get(0);
					} else {
						endereco = new EnderecoPessoaEntity();
					}
					endereco.setBairro(solicitacaoContratoPessoa.getBairro());
					endereco.setCep(solicitacaoContratoPessoa.getCep());
					endereco.setLogradouro(solicitacaoContratoPessoa.getLogradouro());
					endereco.setLogradouroEndereco(solicitacaoContratoPessoa.getLogradouroEndereco());
					endereco.setNumero(solicitacaoContratoPessoa.getNumero());
					endereco.setTipoEndereco(solicitacaoContratoPessoa.getTipoEndereco());

					// An empty complement leaves the stored complement untouched, unlike the other
					// fields, which are overwritten even with null.
					if (!Strings.isEmpty(solicitacaoContratoPessoa.getComplemento())) {
						endereco.setComplemento(solicitacaoContratoPessoa.getComplemento());
					}
					// Only a new address needs a key and an entry in the person's list; the
					// person's address list must be non-null for the add.
					if (Objects.isNull(endereco.getId())) {
						final EnderecoPessoaPK enderecoPessoaPK = new EnderecoPessoaPK();
						enderecoPessoaPK.setPessoa(solicitacaoContratoPessoa.getPessoa());
						endereco.setId(enderecoPessoaPK);
						solicitacaoContratoPessoa.getPessoa().getEnderecos().add(endereco);
					}
					solicitacaoContratoPessoa.getPessoa().setEnderecoPessoaPrincipal(endereco);
				}

				// A partner without contacts gets one named after the partner, with the request's
				// e-mail and phones, set as principal; existing contacts are left as they are.
				if (EloListUtils.safeIsEmpty(solicitacaoContratoPessoa.getPessoa().getContatos())) {
					logger.info("Criando Contato Pessoa do Sócio.." + solicitacaoContratoPessoa.getPessoa().toString());
					final ContatoPessoaEntity contatoPessoa = new ContatoPessoaEntity();
					final ContatoPessoaPK id = new ContatoPessoaPK();
					id.setPessoa(solicitacaoContratoPessoa.getPessoa());
					contatoPessoa.setId(id);
					contatoPessoa.setNome(solicitacaoContratoPessoa.getPessoa().getNome());
					contatoPessoa.setEmail(solicitacaoAlvara.getEmail());
					contatoPessoa.setTelefoneComercial(solicitacaoAlvara.getTelefone());
					contatoPessoa.setTelefoneCelular(solicitacaoAlvara.getTelefoneCelular());
					solicitacaoContratoPessoa.getPessoa().getContatos().add(contatoPessoa);
					solicitacaoContratoPessoa.getPessoa().setContatoPessoaPrincipal(contatoPessoa);
				}

				// The saved person replaces the row's person before the proprietor is written,
				// because the proprietor key is built from it.
				solicitacaoContratoPessoa.setPessoa(this.salvarPessoa(solicitacaoContratoPessoa.getPessoa()));
				this.atualizarProprietario(solicitacaoAlvara, solicitacaoContratoPessoa);
			}

			// The contract is saved once, after all partners and proprietors are processed, and
			// its person list holds only the kept partners.
			contratoSocial = this.salvarContratoSocial(solicitacaoAlvara, contratoSocial);
		}

		return contratoSocial;
	}

	/**
	 * Returns the id of the first person whose responsible flag is S, or 0 when no person is
	 * flagged.
	 */
	private Long getSocioResponsavel(final List<SolicitacaoContratoSocialPessoaEntity> pessoas) {
		return pessoas.stream().filter(pessoa -> SimNaoEnum.equalSim(pessoa.getResponsavel())).map(pessoa -> pessoa.getPessoa().getId()).findFirst().orElseGet(() -> 0L);
	}

	private void excluirProprietarios(final CadastroMobiliarioEntity cadastroMobiliario) {
		this.repositoryProprietario.deleteAll(cadastroMobiliario);
	}

	/**
	 * Links the partner to the general registration as proprietor, copying the row's responsible
	 * flag into the principal flag.
	 */
	private void atualizarProprietario(final SolicitacaoAlvaraEntity solicitacaoAlvara, final SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa) {
		final ProprietarioPK id = new ProprietarioPK();
		id.setCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
		id.setPessoa(solicitacaoContratoPessoa.getPessoa());

		final ProprietarioEntity proprietario = new ProprietarioEntity();
		proprietario.setId(id);
		proprietario.setPrincipal(solicitacaoContratoPessoa.getResponsavel());

		this.salvarProprietario(proprietario);
	}

	/**
	 * True when any address field on the row is non-null; the complement alone does not count.
	 */
	private boolean isAlteracaoEnderecoSocio(final SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa) {
		return solicitacaoContratoPessoa.getBairro() != null || solicitacaoContratoPessoa.getCep() != null || solicitacaoContratoPessoa.getLogradouro() != null || solicitacaoContratoPessoa
				.getNumero() != null || solicitacaoContratoPessoa.getLogradouroEndereco() != null || solicitacaoContratoPessoa
				.getTipoEndereco() != null;
	}

	protected void salvarProprietario(final ProprietarioEntity proprietario) {
		this.repositoryProprietario.saveOrUpdate(proprietario);
	}

	/**
	 * Uses the parameter-driven choice of situation for initial requests;
	 * saveMobiliarioSituacaoWithEnvioInscricaoMunicipal instead forces
	 * SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA.
	 */
	protected void salvarMobiliarioSituacao(final SolicitacaoAlvaraEntity solicitacaoAlvara, final boolean naturezaInicial) throws BaseException {
		this.saveMobiliarioSituacao(solicitacaoAlvara, naturezaInicial, false);

	}

	protected void saveMobiliarioSituacaoWithEnvioInscricaoMunicipal(final SolicitacaoAlvaraEntity solicitacaoAlvara, final boolean naturezaInicial) throws BaseException {
		this.saveMobiliarioSituacao(solicitacaoAlvara, naturezaInicial, true);
	}

	/**
	 * Picks the situation the registration should have and appends it as current unless it already
	 * is. Non-initial calls always pick SITUACAO_BAIXADO. Initial calls with the flag pick
	 * SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA; without it, USA_SITUACAO_MOB_ANALISE set to S picks
	 * SITUACAO_INICIAL_MOBILIARIO, otherwise juridical-normal and service-provider requests get
	 * SITUACAO_NORMAL, and MEI requests end with SITUACAO_EMITEISSNAOEMITETAXAS whatever was
	 * picked before.
	 */
	private void saveMobiliarioSituacao(final SolicitacaoAlvaraEntity solicitacaoAlvara, final boolean naturezaInicial, final boolean isEnvioInscricaoMunicipal) throws BaseException {
		final CadastroMobiliarioEntity cadastroMobiliario = solicitacaoAlvara.getCadastroMobiliario();

		final MobiliarioSituacaoEntity mobSituacao = new MobiliarioSituacaoEntity();
		mobSituacao.setCadastroMobiliario(cadastroMobiliario);

		if (naturezaInicial) {
			SituacaoMobiliarioEntity situacaoMobAnalise = null;

			if (isEnvioInscricaoMunicipal) {
				situacaoMobAnalise = this.repositorySituacaoMobiliario.getSituacaoMobiliarioBySituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA
						.getCodigo());
				mobSituacao.setSituacaoMobiliario(situacaoMobAnalise);
			} else {
				if (this.usaSituacaoMobAnalise()) {
					situacaoMobAnalise = this.repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_INICIAL_MOBILIARIO);
					mobSituacao.setSituacaoMobiliario(situacaoMobAnalise);
				} else if (!this.usaSituacaoMobAnalise() && solicitacaoAlvara.isSolicitacaoJuridicaNormal() || solicitacaoAlvara.isSolicitacaoPrestadorServico()) {
					mobSituacao.setSituacaoMobiliario(this.repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL));
				}

				// Runs after the branch above, so for MEI requests it replaces whatever was
				// chosen, the analysis situation included.
				if (solicitacaoAlvara.isSolicitacaoMEI()) {
					mobSituacao.setSituacaoMobiliario(this.repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_EMITEISSNAOEMITETAXAS));
				}
			}
		} else {
			mobSituacao.setSituacaoMobiliario(this.repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_BAIXADO));
		}

		// A new row is written when the registration has no situations yet or its current
		// situation differs from the chosen one; choosing the same situation again writes nothing.
		if (EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioSituacao()) || !cadastroMobiliario.getMobiliarioSituacaoAtual().getId().equals(mobSituacao.getSituacaoMobiliario()
																																				   .getId())) {
			// Every existing row for the code is marked not current, each saved and flushed one by
			// one, before the new row is inserted as the only current one.
			final List<MobiliarioSituacaoEntity> listaMobiliarioSituacao = this.repositoryMobiliarioSituacao.buscaMobiliarioSituacaoPorCodMobiliario(cadastroMobiliario.getId().getCodigo());
			if (listaMobiliarioSituacao != null) {
				listaMobiliarioSituacao.stream().forEach(mobiliarioSituacao -> {
					mobiliarioSituacao.setAtual(SimNaoEnum.getNaoShortText());
					this.repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacao);
					this.repositoryMobiliarioSituacao.flush();
				});
			}

			mobSituacao.setDataInclusao(new Date());
			mobSituacao.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
			final MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
			id.setCadastroGeralPK(cadastroMobiliario.getId());
			// The sequence is taken after the old rows are flushed, keyed on the registration.
			id.setSequencia(this.repositoryMobiliarioSituacao.getSequencia(cadastroMobiliario.getId()));
			mobSituacao.setId(id);
			mobSituacao.setAtual("S");

			// The saved row is also added to the registration's in-memory list.
			cadastroMobiliario.addMobiliarioSituacao(this.repositoryMobiliarioSituacao.saveOrUpdate(mobSituacao));
		}
	}

	/**
	 * Unlike saveMobiliarioSituacao, always inserts a new current row, even when the registration
	 * already has the same situation. The situation is SITUACAO_EMITEISSNAOEMITETAXAS unless
	 * ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS is S, which selects
	 * SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA. Here the sequence is drawn before the old rows are
	 * updated.
	 */
	public void atualizarSituacaoMobiliarioMEI(final SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		final CadastroMobiliarioEntity cadastroMobiliario = solicitacaoAlvara.getCadastroMobiliario();

		final MobiliarioSituacaoEntity novaMobSituacao = new MobiliarioSituacaoEntity();
		novaMobSituacao.setCadastroMobiliario(cadastroMobiliario);
		final MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
		id.setCadastroGeralPK(cadastroMobiliario.getId());
		id.setSequencia(this.repositoryMobiliarioSituacao.getSequencia(cadastroMobiliario.getId()));
		novaMobSituacao.setId(id);
		novaMobSituacao.setAtual("S");
		Long situacaoMobiliario = SituacaoMobiliarioAlvaraEnum.SITUACAO_EMITEISSNAOEMITETAXAS.getCodigo();
		if (SimNaoEnum.equalSim(this.getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
			situacaoMobiliario = SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA.getCodigo();
		}

		novaMobSituacao.setSituacaoMobiliario(this.repositorySituacaoMobiliario.getSituacaoMobiliarioBySituacaoMobiliarioAlvara(situacaoMobiliario));

		novaMobSituacao.setDataInclusao(new Date());
		novaMobSituacao.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());

		final List<MobiliarioSituacaoEntity> listaMobiliarioSituacao = this.repositoryMobiliarioSituacao.buscaMobiliarioSituacaoPorCodMobiliario(cadastroMobiliario.getId().getCodigo());
		if (!EloListUtils.safeIsEmpty(listaMobiliarioSituacao)) {
			listaMobiliarioSituacao.forEach(mobiliarioSituacao -> {
				// Only rows currently flagged S are rewritten, so rows already marked N cause no
				// updates.
				if (mobiliarioSituacao.getAtual().equals(SimNaoEnum.getSimShortText())) {
					mobiliarioSituacao.setAtual(SimNaoEnum.getNaoShortText());
					this.repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacao);
					this.repositoryMobiliarioSituacao.flush();
				}
			});
		}

		cadastroMobiliario.addMobiliarioSituacao(this.repositoryMobiliarioSituacao.saveOrUpdate(novaMobSituacao));
	}

	/**
	 * Método para verificar se usa situação de analise para o cadastro mobiliario criado
	 *
	 * @return resultado da verificação
	 * @throws BaseException
	 */
	private boolean usaSituacaoMobAnalise() throws BaseException {
		// getParametroAlvara already throws when the parameter is missing or empty, so in practice
		// the value S returns true and any other value returns false.
		if (this.getParametroAlvara(ParametroAlvaraEnum.USA_SITUACAO_MOB_ANALISE).getValor() != null && this.getParametroAlvara(ParametroAlvaraEnum.USA_SITUACAO_MOB_ANALISE).getValor().equals(
				SimNaoEnum.SIM.getShortText())) {
			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}

	/**
	 * Retorna a área total do estabelecimento: a area construida, somada à area de patio quando o parâmetro
	 * SOMA_AREAPATIO_AREACONSTRUIDA está ativo.
	 *
	 * @param solicitacao
	 * @return
	 */
	protected BigDecimal getAreaTotal(final SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		BigDecimal areaTotal = BigDecimal.ZERO;
		final ParametroAlvaraEntity somaAreaPatioAreaConstruida = this.getParametroAlvara(ParametroAlvaraEnum.SOMA_AREAPATIO_AREACONSTRUIDA);
		// Example: built area 120 and yard 30 give 150 when the parameter is S and 120 otherwise.
		// A null built area gives zero even when a yard area exists, because the yard is only ever
		// added to a built area.
		if (solicitacao.getAreaConstruida() != null && solicitacao.getAreaPatio() != null && "S".equals(somaAreaPatioAreaConstruida.getValor())) {
			areaTotal = solicitacao.getAreaConstruida().add(solicitacao.getAreaPatio());
		} else if (solicitacao.getAreaConstruida() != null) {
			areaTotal = solicitacao.getAreaConstruida();
		}
		return areaTotal;

	}

	protected Long getExercicio() {
		// Exercise of the tax entity for the current calendar year, as resolved by
		// getEntidadeTributacao.
		return this.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio();
	}

	@Override
	public EntidadeTributacaoEntity getEntidadeTributacao() {
		// Resolves the current exercise from the server clock's calendar year and calls the
		// repository on every use; every parameter lookup in this class goes through here.
		return this.repositoryEntidadeTributacao.getExercicioAtual((long) EloDateUtils.getYear(new Date()));
	}

	protected List<DebitoEntity> carregarDebitosSolicitacaoAlvara(final SolicitacaoAlvaraEntity solicitacao) {
		return this.repositoryDebito.carregarDebitosAlvara(solicitacao.getSolicitacaoAlvara());
	}

	/**
	 * Returns the request's debit for the given exercise, or null when the repository finds none.
	 */
	protected DebitoEntity carregaDebitosSolicitacao(final SolicitacaoAlvaraEntity solicitacao, final Long exercicio) {
		final DebitoEntity debito = this.repositoryDebito.carregarDebitoNaSolicitacaoByExercicio(solicitacao.getSolicitacaoAlvara(), exercicio);
		if (debito != null && debito.getParcelas().size() <= 0) {
			debito.getParcelas();
		}
		return debito;
	}

	/**
	 * Creates the laudo debit through the portal debit service from three entity-exercise
	 * parameters, the collection guide, the revenue code and the amount, then loads the created
	 * debit by the returned id. Number-format, XML-mapping and I/O failures are logged and
	 * rethrown as SolicitacaoAlvaraException; a missing guide parameter gives null, and
	 * Integer.parseInt(null) throws NumberFormatException, handled the same way.
	 */
	protected DebitoEntity geraDebitoLaudo(final SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		try {
			final Integer idDebitoLaudo = this.internalGeraDebitoLaudos(this.getExercicio(), solicitacao, Integer.parseInt(this.getValorParametro("GUIARECOLHIMENTOLAUDO")), this.getValorParametro("RECEITALAUDO"), Double.parseDouble(this.getValorParametro("VALORLAUDO")));
			return this.repositoryDebito.carregaDebito((long) idDebitoLaudo.intValue());
		} catch (XmlMappingException | NumberFormatException | IOException e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

    /**
     * Loads the laudo debit parameters for the current entity and exercise and returns the value
     * of the one whose name matches, or null when none does; the list is reloaded on every call,
     * so geraDebitoLaudo loads it three times.
     */
    protected String getValorParametro(String param) throws BaseException {
        final List<ParametroEntidadeExercicioEntity> listaParametros = this.repositoryParametroEntidadeExercicio
                .getParametrosDebitoLaudoAlvara(this.getEntidadeTributacao().getId().getEntidade().getId(),
                        this.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio());

        for (ParametroEntidadeExercicioEntity parametro : listaParametros) {
            if (param.equals(parametro.getId().getParametro())) {
                return parametro.getValor();
            }
        }
        return null;
    }

    protected Integer internalGeraDebitoLaudos(Long exercicio, SolicitacaoAlvaraEntity solicitacaoAlvara,
            Integer guiaRecolhimento, String receita, Double valorPrincipal)
            throws XmlMappingException, BaseException, IOException {
        Integer idDebito = 0;
        // Sends the integration user's login and password, the registration type and code, the
        // request id and the debit data; the service answers with the new debit id.
        // getUsuarioIntegraSGO is called once for each credential.
        idDebito = this.srvDebitosPortal.gerarDebitoLaudos(this.getUsuarioIntegraSGO().getUsuario(),
                this.getUsuarioIntegraSGO().getSenha(), exercicio, solicitacaoAlvara.getCadastroMobiliario().getId().getTipo(),
                solicitacaoAlvara.getCadastroMobiliario().getId().getCodigo(), solicitacaoAlvara.getSolicitacaoAlvara(),
                guiaRecolhimento, receita, valorPrincipal);
        return idDebito;
    }

    protected List<SolicitacaoAlvaraValidadeEntity> retornaValidadeAlvaraAtualPorSolitacao(
            SolicitacaoAlvaraEntity solicitacaoAlvara) {
        // Validity rows already stored for the request, as opposed to
        // carregaListaVencimentoAlvara, which has srvMontaObsAlvara compute them now; comparing
        // the two is how renewal and outdated situations are detected.
        return repositorySolicitacaoAlvaraValidade
                .retornaValidadeBySolicitacao(solicitacaoAlvara);
    }

    protected List<SolicitacaoAlvaraValidadeEntity> carregaListaVencimentoAlvara(
            SolicitacaoAlvaraEntity solicitacao) {
        return this.srvMontaObsAlvara.preencherVencimentoAlvara(solicitacao);
    }

    protected String montaObservacoesAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara)
            throws SolicitacaoAlvaraException {
        return this.srvMontaObsAlvara.montaObsAlvara(solicitacaoAlvara);
    }

    protected SolicitacaoAlvaraEntity atualizarSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        // Flushes right after saving, unlike the plain saves of the request inside
        // gerarDocumentoGenerico and atualizarSolicitacaoComDocumentoGerado.
        SolicitacaoAlvaraEntity solicitacao = this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
        this.repositorySolicitacaoAlvara.flush();
        return solicitacao;
    }

    protected void gerarEImprimirDocumento(List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova, SolicitacaoAlvaraEntity solicitacao)
            throws BaseException {

        // Callers pass the stored validity list and the freshly computed one; their difference
        // decides whether this is a renewal, and the returned number and exercise are what gets
        // printed.
        DocumentoAiseDTO documentoAise = gerarDocumentoGenerico(solicitacao, listaValidadeAlvaraAtual,
                listaValidadeAlvaraNova);

        imprimirDocumentoAlvara(documentoAise.getDocumento().toString(), documentoAise.getExercicio(), solicitacao);
    }

    /**
     * Decides whether a new license document is needed and produces it through the external
     * document service. Renewals first get an observation and a new change date. When no new
     * document is needed, the last issued license for the registration is reused, falling back to
     * the one matching the request's number and exercise, and a request without a number takes
     * that number. Otherwise a number is obtained, the document generated, and the request and
     * registrations updated from the response.
     */
    private DocumentoAiseDTO gerarDocumentoGenerico(SolicitacaoAlvaraEntity solicitacao,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova) throws BaseException {

        // Commits the open transaction before the remote calls; the returned flag tells the
        // finally block whether to start a new one, so a caller that had a transaction gets one
        // back even when generation fails.
        Boolean transacaoAtiva = UtilsController.commitTransaction();

        DocumentoAiseDTO documentoAise = new DocumentoAiseDTO();

        try {

            // Both lists are put in the same order so the equals check in isRenovacao compares
            // content rather than load order.
            listaValidadeAlvaraAtual = ordenarDataValidadeSolicitacao(listaValidadeAlvaraAtual);

            listaValidadeAlvaraNova = ordenarDataValidadeSolicitacao(listaValidadeAlvaraNova);

            boolean renovacao = isRenovacao(solicitacao, listaValidadeAlvaraAtual, listaValidadeAlvaraNova);

            if (renovacao) {
                atualizarInformacoesRenovacao(solicitacao, listaValidadeAlvaraAtual, listaValidadeAlvaraNova);
            }

            boolean gerarNovoDocumento = verificarSeGeraNovoDocumento(solicitacao, renovacao);

            if (!gerarNovoDocumento) {
                DocumentoAiseEntity ultimoDocumentoEmitido = getUltimoDocumentoEmitido(
                        solicitacao.getCadastroMobiliario().getId(), DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());

                // Optional.orElse evaluates its argument eagerly, so the lookup by the request's
                // number runs even when the last issued document was found.
                DocumentoAiseEntity documento = Optional.ofNullable(ultimoDocumentoEmitido)
                        .orElse(getDocumentoAlvaraLocalizacaoBySolicitacaoAlvara(solicitacao));

                if (Objects.nonNull(documento)) {
                    documentoAise.setExercicio(documento.getId().getExercicio());
                    documentoAise.setDocumento(documento.getId().getDocumento());

                    // A request without a number takes the reused document's number and is saved,
                    // so later lookups by number find it.
                    if (solicitacao.naoPossuiNumeroAlvara()) {
                        solicitacao.setNumeroAlvara(documento.getId().getDocumento());
                        atualizarSolicitacaoAlvara(solicitacao);
                    }
                }

                return documentoAise;
            }

            // The web login key authorizes both the number request in gerarNumeroAlvara and the
            // document POST below.
            String userKey = this.srvDebitosPortal.loginWeb();

            ParametroAlvaraEntity paramNumeroAlvara = getParametroAlvara(ParametroAlvaraEnum.GERAR_NUMERO_ALVARA);

            Long numeroAlvara = gerarNumeroAlvara(solicitacao, paramNumeroAlvara, userKey);

            solicitacao.setNumeroAlvara(numeroAlvara);

            EnvioGeraDocumento documentoAlvara = preencherInformacoesEnvioGeraDocumentoAlvaraLocalizacao(solicitacao);

            CommonGeraDocumento documentoGerado = new GeraDocumentoClientAlvara()
                    .doPost(CommonGeraDocumento.class, documentoAlvara, userKey);

            // A null response removes the number from the request and saves it, so the next
            // attempt draws a number again, and the failure is raised as
            // DocumentoNaoEncontradoException.
            if (Objects.isNull(documentoGerado)) {
                solicitacao.setNumeroAlvara(null);
                this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
                throw new DocumentoNaoEncontradoException("Falha no serviço de geração de documentos.");
            }

            preencherUsuarioImpressao(solicitacao);

            atualizarSolicitacaoComDocumentoGerado(solicitacao, documentoGerado, paramNumeroAlvara);

            // The generate flag is cleared only after both registrations were updated with the new
            // document.
            solicitacao.setGerarAlvara(SimNaoEnum.getNaoShortText());
            atualizarSolicitacaoAlvara(solicitacao);

            // Number and exercise in the DTO come from the service response, not from the request.
            documentoAise.setExercicio((long) documentoGerado.getExercicio().intValue());
            documentoAise.setDocumento((long) documentoGerado.getDocumento().intValue());

            return documentoAise;

        } catch (DocumentoNaoEncontradoException dnee) {
            throw new DocumentoNaoEncontradoException(dnee.getMessage());
        } catch (Exception e) {
            // Every other failure, remote calls and saves included, becomes
            // SolicitacaoAlvaraException with the original as cause.
            throw new SolicitacaoAlvaraException("Ocorreu um erro ao gerar o Documento. " + e.getMessage(), e);
        } finally {
            if (Boolean.TRUE.equals(transacaoAtiva)) {
                UtilsController.startTransaction();
            }
        }
    }

    /**
     * Copies the generated document onto the request and registrations. The authentication code
     * goes on the request, which is saved first; the issue date cut to the day, the exercise and
     * the license number go on the mobiliario registration; the general registration gets a change
     * date and is marked not logically excluded; then mobiliario and general registrations are
     * saved in that order.
     */
    protected void atualizarSolicitacaoComDocumentoGerado(SolicitacaoAlvaraEntity solicitacao,
            CommonGeraDocumento documentoGerado, ParametroAlvaraEntity paramNumeroAlvara) throws BaseException {
        Long exercicioAlvara = (long) documentoGerado.getExercicio().intValue();
        // Under SEQUENCE numbering with a number already on the registration, the registration
        // keeps its previous license exercise, matching gerarNumeroAlvara reusing that number.
        // Example: the service answers exercise N+1 but the registration's number was issued in N,
        // so N is kept.
        if (Objects.nonNull(paramNumeroAlvara)
                && GeraNumeroAlvaraEnum.SEQUENCE.name().equals(paramNumeroAlvara.getValor())
                && Objects.nonNull(solicitacao.getCadastroMobiliario().getNumeroAlvara())) {
            exercicioAlvara = solicitacao.getCadastroMobiliario().getExercicioAlvara();
        }

        solicitacao.setCodAutenticidade(documentoGerado.getCodigoValidacao());
        this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);

        // truncates the issue date to the day (Calendar.DATE)
        solicitacao.getCadastroMobiliario().setDataAlvara(DateUtils.truncate(documentoGerado.getDataEmissao(), 5));
        solicitacao.getCadastroMobiliario().setExercicioAlvara(exercicioAlvara);

        // The number written here is the one gerarDocumentoGenerico set on the request just before
        // generation.
        solicitacao.getCadastroMobiliario().setNumeroAlvara(solicitacao.getNumeroAlvara());
        solicitacao.getCadastroMobiliario().getCadastroGeral().setDataAlteracao(Calendar.getInstance().getTime());
        solicitacao.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(SimNaoEnum.NAO.getShortText());

        salvarCadastroMobiliario(solicitacao.getCadastroMobiliario());

        salvarCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral(), solicitacao);
    }

    private DocumentoAiseEntity getUltimoDocumentoEmitido(CadastroGeralAisePK id, Long codigo) {
        return this.repositoryDocumentoAise.getUltimoDocumentoEmitido(id, codigo);
    }

    /**
     * Builds the document key from the current entity, the alvara-localização document type, and
     * the request's exercise and license number, then loads it.
     */
    private DocumentoAiseEntity getDocumentoAlvaraLocalizacaoBySolicitacaoAlvara(
            SolicitacaoAlvaraEntity solicitacao) {
        DocumentoPK id = new DocumentoPK();

        id.setEntidade(getEntidadeTributacao().getId().getEntidade().getId());
        id.setTipoDocumento(this.repositoryDocumentoTipo.getDocumentoTipoAlvaraLocalizacao());
        id.setExercicio(solicitacao.getExercicio());
        id.setDocumento(solicitacao.getNumeroAlvara());

        return this.repositoryDocumentoAise.load(id);
    }

    /**
     * Records the authenticated user's name as the printing user when there is an authentication;
     * calls without one leave the field as it was.
     */
    private void preencherUsuarioImpressao(SolicitacaoAlvaraEntity solicitacao) {
        if (!Objects.isNull(SecurityContextHolder.getContext())
                && !Objects.isNull(SecurityContextHolder.getContext().getAuthentication())) {
            if (Objects.nonNull(this.authenticationProvider.getUsuarioLogado())) {
                solicitacao.setUsuarioImpressao(authenticationProvider.getUsuarioLogado().getUsername());
            }
        }
    }

    /**
     * Decides whether a new license document is generated; checks run in order and the first match
     * wins. An initial request without a number always generates. An initial request with a number
     * generates on renewal when GERA_NOVO_DOCUMENTO_NAS_ALTERACOES is S. A change request without
     * a number generates when the parameter is S, or otherwise when the registration has no
     * license document yet. A change request with a number generates on renewal with the parameter
     * S, or when no license document exists. Anything else reuses the existing document.
     */
    private boolean verificarSeGeraNovoDocumento(SolicitacaoAlvaraEntity solicitacao, boolean renovacao)
            throws BaseException {
        if (isSolicitacaoInicialSemNumero(solicitacao)) {
            return true;
        }

        // The parameter is read only after the first check, so an initial request without a number
        // needs no parameter; getParametroAlvara throws when it is missing or empty.
        boolean parametroGerarDocumentoNasAlteracoesAtivo = parametroGerarDocumentoNasAlteracoesAtivo();

        if (isSolicitacaoInicialComNumeroDeAlvara(solicitacao)
                && renovacao && parametroGerarDocumentoNasAlteracoesAtivo) {
            return true;
        } else if (solicitacao.isAlteracao() && solicitacao.naoPossuiNumeroAlvara()) {
            if (!parametroGerarDocumentoNasAlteracoesAtivo) {
                return naoPossuiDocumentoDeAlvaraGeradoParaMobiliario(solicitacao);
            }
            return true;
        } else if ((solicitacao.isAlteracao() && solicitacao.naoPossuiNumeroAlvara()
                && parametroGerarDocumentoNasAlteracoesAtivo)
                || (solicitacao.isAlteracao()
                && solicitacao.possuiNumeroAlvara()
                && renovacao && parametroGerarDocumentoNasAlteracoesAtivo)) {
            return true;

        } else if (solicitacao.isAlteracao() && naoPossuiDocumentoDeAlvaraGeradoParaMobiliario(solicitacao)) {
            return true;
        }

        return false;
    }

    private boolean naoPossuiDocumentoDeAlvaraGeradoParaMobiliario(SolicitacaoAlvaraEntity solicitacao) {
        DocumentoAiseEntity documento = this.getUltimoDocumentoEmitido(solicitacao.getCadastroMobiliario().getId(),
                DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());

        return documento == null;
    }

    private boolean isSolicitacaoInicialSemNumero(SolicitacaoAlvaraEntity solicitacao) {
        return solicitacao.isNaturezaInicial() && solicitacao.naoPossuiNumeroAlvara();
    }

    private boolean isSolicitacaoInicialComNumeroDeAlvara(SolicitacaoAlvaraEntity solicitacao) {
        return solicitacao.isNaturezaInicial() && solicitacao.possuiNumeroAlvara();
    }

    private boolean isRenovacao(SolicitacaoAlvaraEntity solicitacao,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova) {
        // A renewal request counts as a renewal when its stored validity list differs from the
        // computed one; Rede Sim renewals always count. Example: identical lists give false for a
        // portal request and true for a Rede Sim one.
        return (solicitacao.isRenovacaoDeSolicitacao() && !listaValidadeAlvaraAtual.equals(listaValidadeAlvaraNova))
                || (solicitacao.isRenovacaoDeSolicitacao() && solicitacao.isRedeSim());
    }

    private boolean parametroGerarDocumentoNasAlteracoesAtivo() throws BaseException {
        ParametroAlvaraEntity valorParametroGeraNovoDocumentoNasAlteracoes = getParametroAlvara(
                ParametroAlvaraEnum.GERA_NOVO_DOCUMENTO_NAS_ALTERACOES);

        return SimNaoEnum.equalSim(valorParametroGeraNovoDocumentoNasAlteracoes.getValor());
    }

    /**
     * Writes a dated renewal observation for the acting user and resaves the general registration
     * with a new change date.
     */
    private void atualizarInformacoesRenovacao(SolicitacaoAlvaraEntity solicitacao,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova) throws BaseException {

        final String descricaoObs = String.format("%s%s", "Renovação realizada na data de ",
                EloDateUtils.toAnsiDateString(Calendar.getInstance().getTime(), "dd/MM/yyyy"));

        solicitacao.getCadastroMobiliario().getCadastroGeral().setDataAlteracao(Calendar.getInstance().getTime());

        salvarObservacaoGeralMobiliario(solicitacao.getCadastroMobiliario().getCadastroGeral(),
                descricaoObs, getUsuarioLogadoFromSolicitacao(solicitacao));

        salvarCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral(), solicitacao);
    }

    private void imprimirDocumentoAlvara(String numeroDoc, Long exercicioDoc,
            SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        this.imprimeDocumentoAlvara.imprimirDocumentoAlvara(numeroDoc, exercicioDoc,
                DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo(), solicitacao);

    }

    /**
     * Assembles the POST body for the document service: the fixed class name TDocumentoVO, the
     * current exercise and entity, the license-location type, the license number as document
     * number, and the JSON built by GeraDocumentoAlvaraLocalizacao. The license number must be set
     * before this runs, which gerarDocumentoGenerico does.
     */
    private EnvioGeraDocumento preencherInformacoesEnvioGeraDocumentoAlvaraLocalizacao(
            SolicitacaoAlvaraEntity solicitacao) {
        EnvioGeraDocumento envioDocumento = new EnvioGeraDocumento();

        envioDocumento.setClassName("TDocumentoVO");
        envioDocumento.setExercicio(getExercicio().intValue());
        envioDocumento.setEntidade(getEntidadeTributacao().getId().getEntidade().getId().intValue());
        envioDocumento.setTipoDocumento(EnvioGeraDocumento.TIPO_DOCUMENTO_ALVARA_LOCALIZACAO);
        envioDocumento.setDocumento(solicitacao.getNumeroAlvara().intValue());

        CommonGeraDocumento geraDocumento = new GeraDocumentoAlvaraLocalizacao(solicitacao, getEntidadeTributacao());
        envioDocumento.setDocumentoJson(geraDocumento.formatJson());

        return envioDocumento;
    }

    /**
     * Chooses the license number from GERAR_NUMERO_ALVARA: SEQUENCE reuses the registration's
     * number or draws one from the sequence; CADASTROGERAL uses the registration code itself; any
     * other value, or no parameter, asks the document service for the next number for the current
     * entity and exercise. Example: under CADASTROGERAL, registration code 4521 becomes license
     * number 4521.
     */
    protected Long gerarNumeroAlvara(SolicitacaoAlvaraEntity solicitacao,
            ParametroAlvaraEntity paramNumeroAlvara, String userKey)
            throws BaseException {
        if (Objects.nonNull(paramNumeroAlvara)) {
            if (GeraNumeroAlvaraEnum.SEQUENCE.name().equals(paramNumeroAlvara.getValor())) {
                if (Objects.isNull(solicitacao.getCadastroMobiliario().getNumeroAlvara())) {
                    return this.repositorySolicitacaoAlvara.getSequenceNumeroAlvara();
                } else {
                    return solicitacao.getCadastroMobiliario().getNumeroAlvara();
                }
            } else if (GeraNumeroAlvaraEnum.CADASTROGERAL.name().equals(paramNumeroAlvara.getValor())) {
                return solicitacao.getCadastroMobiliario().getId().getCodigo();
            }
        }
        CommonGeraNumeroDocumento numeroDocumentoGerado = new GeraDocumentoClientAlvara()
                .doGet(CommonGeraNumeroDocumento.class,
                        userKey,
                        getEntidadeTributacao().getId().getEntidade().getId(),
                        getEntidadeTributacao().getExercicio());

        return numeroDocumentoGerado.getDocumento();
    }

    /**
     * Decides whether a change request needs a laudo. MEI-provider requests need one exactly when
     * the registration is outdated or expired. For others, an outdated or expired registration
     * needs one only when its mobiliario person type is among the comma-separated codes of
     * VERIFICATIPOPESSOAGERALAUDO for the nature and inscription type; a current registration
     * never needs one here. Example: parameter '2,5' and person type 5 give true.
     */
    public boolean validaAlteracaoGeraLaudo(SolicitacaoAlvaraEntity solicitacao,
            NaturezaSolicitacaoAlvaraEnum naturezaEnum) throws BaseException {

        if (solicitacao.isSolicitacaoMEIPrestador()) {
            return solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido();
        }

        ParametroAlvaraNaturezaEntity paramTipoPessoa = getParamAlvaraNatureza(
                ParametroAlvaraNaturezaEnum.VERIFICATIPOPESSOAGERALAUDO,
                getNatureza(naturezaEnum.getValue()), solicitacao.getTipoDeInscricao());

        if (solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
            return verificarTipoPessoaMob(solicitacao.getCadastroMobiliario().getPessoaMobiliario(),
                    EloStringUtils.strToLong(paramTipoPessoa.getValor().split(",")));
        }
        return false;
    }

    public String getEmailSetorCadastroAlvara() throws BaseException {

        // The value is appended to the refusal messages as the contact address; a missing or empty
        // parameter makes getParametroAlvara throw, replacing the refusal with a parameter error.
        final ParametroAlvaraEntity param = getParametroAlvara(ParametroAlvaraEnum.EMAILSETORCADASTROALVARA);
        return param.getValor();

    }

  /**
   * Same lookup as getEntidadeTributacao, returning only the entity; used where a parameter is
   * read straight from the repository.
   */
  private EntidadeAiseEntity getEntidade() {
    EntidadeAiseEntity entidade = repositoryEntidadeTributacao
            .getExercicioAtual((long) EloDateUtils.getYear(new Date())).getId().getEntidade();
    return entidade;
  }

  /**
   * Fills the request's activities from the registration only when the request has none, then
   * assigns ids to activities, council numbers and their documents.
   */
  @Override
  public void carregarEsalvarAtividadesNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
    if (EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
      solicitacao = carregarAtividadesMobNaSolicitacao(solicitacao);
    }
    atribuirIdAtividadesSolicitacao(solicitacao);
  }

  /**
   * For an activity change that already lists activities, first drops from the registration the
   * entries no longer requested. Then, when the request has no activities and carries one of the
   * listed natures, it copies the registration's current activities into the request: by CNAE for
   * juridical-normal and service-provider requests, by MEI activity for MEI requests and by CBO
   * for CBO requests.
   */
  public SolicitacaoAlvaraEntity carregarAtividadesMobNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {

    if (solicitacao.isNaturezaAlteracaoAtividade()
            && !EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
      removerAtividadesDoCadastroMobiliario(solicitacao);
    }

    if (EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades()) && solicitacao.possuiUmaDasNaturezas(
            NaturezaSolicitacaoAlvaraEnum.INICIAL,
            NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
            NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
            NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {

      // A fresh list replaces a null or empty one; natures outside the list leave the request's
      // activities as they were.
      solicitacao.setSolicitacaoAlvaraAtividades(new ArrayList<>());

      // solicitacao juridica
      if (solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoPrestadorServico()) {
        if (!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes())) {
          for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
            SolicitacaoAlvaraAtividadeEntity atividade = new SolicitacaoAlvaraAtividadeEntity();
            atividade.setCnae(mobCnae.getId().getCnae());
            atividade.setSolicitacaoAlvara(solicitacao);
            solicitacao.getSolicitacaoAlvaraAtividades().add(atividade);
          }
        }
      }
      // solicitacao MEI
      else if (solicitacao.isSolicitacaoMEI()
              && !EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis())) {

        for (CadastroMobiliarioAtividadeMeiEntity mobMei : solicitacao.getCadastroMobiliario()
                .getMobiliarioAtividadeMeis()) {
          SolicitacaoAlvaraAtividadeEntity atividade = new SolicitacaoAlvaraAtividadeEntity();
          atividade.setAtividadeMei(mobMei.getAtividadeMei());
          atividade.setSolicitacaoAlvara(solicitacao);
          solicitacao.getSolicitacaoAlvaraAtividades().add(atividade);
        }
      }
      // solicitacao CBO
      else if (solicitacao.isSolicitacaoCBO()
              && !EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCbos())) {
        for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos()) {
          SolicitacaoAlvaraAtividadeEntity atividade = new SolicitacaoAlvaraAtividadeEntity();
          atividade.setSequenciaCbo(mobCbo.getRhCbo());
          atividade.setSolicitacaoAlvara(solicitacao);
          solicitacao.getSolicitacaoAlvaraAtividades().add(atividade);
        }
      }
    }
    return solicitacao;
  }

  /**
   * Lists the CNAE codes currently on the mobiliario registration: its direct CNAE links for PJ
   * requests, the CNAEs of its MEI activities for MEI requests. A missing registration gives an
   * empty list, and duplicates are kept.
   */
  protected List<String> loadCnaesBySolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
    List<String> cnaes = new ArrayList<>();
    if (solicitacao.isSolicitacaoPJ()) {
      cnaes.addAll(Optional.ofNullable(solicitacao.getCadastroMobiliario())
              .map(CadastroMobiliarioEntity::getMobiliarioCnaes)
              .orElse(Collections.emptyList())
              .stream()
              .map(MobiliarioCnaeEntity::getId)
              .map(MobiliarioCnaePK::getCnae)
              .map(CnaeEntity::getCodigo)
              .collect(Collectors.toList()));
    }
    if (solicitacao.isSolicitacaoMEI()) {
      cnaes.addAll(Optional.ofNullable(solicitacao.getCadastroMobiliario())
              .map(CadastroMobiliarioEntity::getMobiliarioAtividadeMeis)
              .orElse(Collections.emptyList())
              .stream()
              .map(CadastroMobiliarioAtividadeMeiEntity::getAtividadeMei)
              .map(AtividadeMeiEntity::getCnae)
              .map(CnaeEntity::getCodigo)
              .collect(Collectors.toList()));
    }
    return cnaes;
  }

  /**
   * Writes the inclusion or change observation with no earlier snapshot and no previous CNAE list,
   * so address and company-name sections show only new values and every current CNAE appears as
   * added.
   */
  public void salvarObservacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    saveObservacoesAlteracao(solicitacao, null, Collections.emptyList());
  }

  /**
   * Overload for change flows that captured the request's state and CNAE codes before applying
   * changes; the passed list is modified, since CNAEs still present are removed from it.
   */
  public void salvarObservacao(
          SolicitacaoAlvaraEntity solicitacao,
          SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior,
          List<String> cnaes) throws BaseException {
    saveObservacoesAlteracao(solicitacao, solicitacaoAlvaraObservacaoAnterior, cnaes);
  }

  /**
   * Initial requests get the fixed inclusion text; all others get the change summary, which is an
   * empty string when the request lists no changes, and the observation is saved in either case.
   */
  private void saveObservacoesAlteracao(
          SolicitacaoAlvaraEntity solicitacao,
          SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior,
          List<String> cnaes) throws BaseException {

    String descricaoObservacao = "";

    if (solicitacao.isNaturezaInicial()) {
      descricaoObservacao = montarObservacaoInclusaoCadastroMobiliario(solicitacao);
    } else {
      descricaoObservacao = montarObservacaoAlteracaoCadastroMobiliario(
              solicitacao, solicitacaoAlvaraObservacaoAnterior, cnaes);
    }

    salvarObservacaoGeralMobiliario(solicitacao.getCadastroMobiliario().getCadastroGeral(), descricaoObservacao,
            getUsuarioLogadoFromSolicitacao(solicitacao));
  }

  /**
   * Builds the text for a first license: the fixed prefix 'Alvará inicial', today's date as
   * dd/MM/yyyy and the request's number with exercise.
   */
  @Override
  public String montarObservacaoAlvaraGerado(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    String template = " gerado pelo Alvará Online no dia "
            + format.format(new Date())
            + " através da solicitação de número "
            + solicitacaoAlvara.getNumeroSolicitacaoExercicio() + ".";

    return "Alvará inicial" + template;
  }

  @Override
  public void salvarObservacaoAlvaraGerado(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    // Only initial requests get this observation; other natures write nothing.
    if (solicitacaoAlvara.isNaturezaInicial()) {
      String observacao = montarObservacaoAlvaraGerado(solicitacaoAlvara);
      salvarObservacaoGeralMobiliario(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), observacao,
              getUsuarioLogadoFromSolicitacao(solicitacaoAlvara));
    }

  }

  @Override
  public String montarObservacaoInclusaoCadastroMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    return "Cadastro Mobiliário gerado pelo Alvará Online através da solicitação de número "
            + solicitacaoAlvara.getNumeroSolicitacaoExercicio()
            + ".";
  }

  /**
   * Builds the multi-line change observation: a first sentence naming the changes sorted
   * alphabetically, then sections for activities, address, company name, partners and legal nature
   * as each applies, and a closing line with the request number. %n inserts the platform line
   * separator. Example: changes Endereço and Atividade give 'Alterações de Atividade, Endereço.'
   * followed by the sections.
   */
  @Override
  public String montarObservacaoAlteracaoCadastroMobiliario(
          SolicitacaoAlvaraEntity solicitacaoAlvara,
          SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior,
          List<String> cnaes) throws BaseException {

    List<String> alteracoes = solicitacaoAlvara.getAlteracoes();

    if (EloListUtils.safeIsEmpty(alteracoes)) {
      return StringUtils.EMPTY;
    }

    SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao = SolicitacaoAlvaraObservacaoDTO.of(solicitacaoAlvara);

    StringBuilder observacao = new StringBuilder();
    // Sorting mutates, in place, the list getAlteracoes returned.
    alteracoes.sort(String::compareTo);
    // One change reads 'Alteração', two or more 'Alterações'.
    observacao.append(alteracoes.size() == 1 ? "Alteração" : "Alterações").append(" de ")
            .append(StringUtils.join(alteracoes, ", ")).append(".");

    observacao.append(this.buildObservacaoAtividades(solicitacaoAlvara, cnaes));
    if (solicitacaoAlvara.isNaturezaMudancaEndereco()) {
      observacao.append(this.buildObservacaoMudancaEndereco(solicitacaoAlvaraObservacao,
              solicitacaoAlvaraObservacaoAnterior));
    }
    if (solicitacaoAlvara.isAlteracaoRazao()) {
      observacao.append(this.buildObservacaoMudancaRazaoSocial(solicitacaoAlvaraObservacao,
              solicitacaoAlvaraObservacaoAnterior));
    }
    observacao.append(this.buildObservacaoAlteracaoSocio(solicitacaoAlvara));
    if (solicitacaoAlvara.isAlteracaoNaturezaJuridica()) {
      observacao.append(this.buildObservacaoAlteracaoNaturezaJuridica(solicitacaoAlvara,
              solicitacaoAlvaraObservacaoAnterior));
    }

    observacao.append(String.format(
            "%nRealizada pelo Alvará Online através da solicitação de número %s.",
            solicitacaoAlvara.getNumeroSolicitacaoExercicio()));
    return observacao.toString();
  }

  /**
   * For partner changes, a line with the alteration number of the request's social contract; with
   * no contract the number part is empty.
   */
  private String buildObservacaoAlteracaoSocio(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (!solicitacaoAlvara.isNaturezaAlteracaoSocio()) {
      return StringUtils.EMPTY;
    }
    return String.format("%n\tAdicionado um novo contrato social: %s",
            Optional.ofNullable(solicitacaoAlvara.getContratoSocial())
                    .map(SolicitacaoContratoSocialEntity::getNumeroAlteracao)
                    .map(Object::toString)
                    .orElse(StringUtils.EMPTY));
  }

  /**
   * Shows the previous legal nature when a snapshot exists and always the new nature id from the
   * registration, empty when unavailable. Unlike the other sections, this text does not start on a
   * new line.
   */
  private String buildObservacaoAlteracaoNaturezaJuridica(
          SolicitacaoAlvaraEntity solicitacaoAlvara,
          SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior) {

    StringBuilder observacaoNaturezaJuridica = new StringBuilder();

    if (Objects.nonNull(solicitacaoAlvaraObservacaoAnterior)) {
      observacaoNaturezaJuridica.append(
              String.format("Natureza jurídica anterior: %s ",
                      solicitacaoAlvaraObservacaoAnterior.getNaturezaJuridica()));
    }

    String novaNaturezaJuridica = Optional.ofNullable(solicitacaoAlvara.getCadastroMobiliario())
            .map(CadastroMobiliarioEntity::getNaturezaJuridica)
            .map(NaturezaJuridicaEntity::getIdNaturezaJuridica)
            .map(Object::toString)
            .orElse(StringUtils.EMPTY);
    observacaoNaturezaJuridica.append(String.format("Nova natureza jurídica: %s ", novaNaturezaJuridica));

    return observacaoNaturezaJuridica.toString();
  }

  /**
   * Prints the previous name pair, suffixed ' Anterior', before the current one, each on its own
   * tab-indented line.
   */
  private String buildObservacaoMudancaRazaoSocial(SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao,
                                                   SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior) {
    StringBuilder observacaoRazaoSocial = new StringBuilder();
    if (Objects.nonNull(solicitacaoAlvaraObservacaoAnterior)) {
      observacaoRazaoSocial.append(this.getObservacaoRazaoSocialAlvara(solicitacaoAlvaraObservacaoAnterior, " Anterior"));
    }
    observacaoRazaoSocial.append(this.getObservacaoRazaoSocialAlvara(solicitacaoAlvaraObservacao, StringUtils.EMPTY));
    return observacaoRazaoSocial.toString();
  }

  /**
   * Same layout for the address: the previous values with the ' Anterior' suffix first, then the
   * current ones.
   */
  private String buildObservacaoMudancaEndereco(SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao,
                                                SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior) {
    StringBuilder observacaoMudancaEndereco = new StringBuilder();
    if (Objects.nonNull(solicitacaoAlvaraObservacaoAnterior)) {
      observacaoMudancaEndereco.append(this.getObservacoesAlteracaoCadastro(solicitacaoAlvaraObservacaoAnterior, " Anterior"));
    }
    observacaoMudancaEndereco.append(this.getObservacoesAlteracaoCadastro(solicitacaoAlvaraObservacao, StringUtils.EMPTY));
    return observacaoMudancaEndereco.toString();
  }

  /**
   * For activity changes, splits codes into added (present now, absent before), changed (present
   * in both) and removed (left in the previous list). Example: previous [A, B, C] and current [B,
   * D] give 'Atividade(s): Adicionada(s): D Alterada(s): B Removida(s): A, C.'
   */
  private String buildObservacaoAtividades(SolicitacaoAlvaraEntity solicitacaoAlvara, List<String> cnaes) {
    if (!solicitacaoAlvara.isNaturezaAlteracaoAtividade()) {
      return StringUtils.EMPTY;
    }
    List<String> cnaesInformados = this.loadCnaesBySolicitacaoAlvara(solicitacaoAlvara);
    // An empty current list gives a fixed 'no activity changes' line rather than listing every
    // previous code as removed.
    if (EloListUtils.safeIsEmpty(cnaesInformados)) {
      return String.format("%n\tNão foram realizadas alterações de atividades!");
    }
    List<String> cnaesAlterados = new ArrayList<>();
    List<String> cnaesAdicionados = new ArrayList<>();
    // CNAEs informados que ja existiam contam como alterados; os que sobram na lista anterior foram removidos
    for (String cnae : cnaesInformados) {
      if (!cnaes.contains(cnae)) {
        cnaesAdicionados.add(cnae);
      } else {
        cnaesAlterados.add(cnae);
        // Removing from the caller's list is what leaves only removed codes in it. The empty
        // immutable list passed by salvarObservacao(solicitacao) works only because it contains
        // nothing, so remove is never reached.
        cnaes.remove(cnae);
      }
    }

    return String.format(
            "%n\tAtividade(s):%s%s%s.",
            getAtividadesFormatadas(cnaesAdicionados, " Adicionada(s): %s"),
            getAtividadesFormatadas(cnaesAlterados, " Alterada(s): %s"),
            getAtividadesFormatadas(cnaes, " Removida(s): %s"));
  }

  /**
   * Fills the section template with the codes joined by comma and space, or gives nothing for an
   * empty list.
   */
  private String getAtividadesFormatadas(List<String> cnaesAdicionados, String s) {
    return !EloListUtils.safeIsEmpty(cnaesAdicionados)
            ? String.format(s, StringUtils.join(cnaesAdicionados, ", "))
            : StringUtils.EMPTY;
  }

  /**
   * Imobiliario code, street and number on one tab-indented line, each part omitted when null; a
   * null snapshot gives an empty string.
   */
  private String getObservacoesAlteracaoCadastro(SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao, String sufixo) {
    if (Objects.isNull(solicitacaoAlvaraObservacao)) {
      return StringUtils.EMPTY;
    }
    return String.format("%n\t%s%s%s",
            Optional.ofNullable(solicitacaoAlvaraObservacao.getCadastroImobiliario())
                    .map(cadastroImobiliario -> String.format("Cadastro Imobiliário%s: %d ", sufixo, cadastroImobiliario))
                    .orElse(StringUtils.EMPTY),
            Optional.ofNullable(solicitacaoAlvaraObservacao.getLogradouro())
                    .map(logradouro -> String.format("Logradouro%s: %s ", sufixo, logradouro))
                    .orElse(StringUtils.EMPTY),
            Optional.ofNullable(solicitacaoAlvaraObservacao.getNumeroEndereco())
                    .map(numeroEndereco -> String.format("Número%s: %s", sufixo, numeroEndereco))
                    .orElse(StringUtils.EMPTY));

  }

  /**
   * Company name and trade name on one tab-indented line, each omitted when null; a null snapshot
   * gives an empty string.
   */
  private String getObservacaoRazaoSocialAlvara(SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao, String sufixo) {
    if (Objects.isNull(solicitacaoAlvaraObservacao)) {
      return StringUtils.EMPTY;
    }
    return String.format("%n\t%s%s",
            Optional.ofNullable(solicitacaoAlvaraObservacao.getNomeRazaoSocial())
                    .map(razao -> String.format("Razão Social%s: %s ", sufixo, razao))
                    .orElse(StringUtils.EMPTY),
            Optional.ofNullable(solicitacaoAlvaraObservacao.getNomeFantasia())
                    .map(fantasia -> String.format("Nome Fantasia%s: %s", sufixo, fantasia))
                    .orElse(StringUtils.EMPTY));

  }

  /**
   * Saves a previous-consultation request: marks it as not a renewal, assigns activity ids for
   * initial, activity-change and address-change natures, sets its expiry from
   * DIAS_VALIDADE_CONSULTA_PREVIA and saves it with any missing numbers drawn.
   */
  @Override
  public void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    solicitacao.setRenovacao("N");
    if (solicitacao.possuiUmaDasNaturezas(
            NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
            NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
      atribuirIdAtividadesSolicitacao(solicitacao);
    }
    inserirDataValidadeNaSolicitacao(solicitacao);
    salvarSolicitacaoAlvara(solicitacao);
  }

  protected void inserirDataValidadeNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    ParametroAlvaraEntity diasValidade = getParametroAlvara(ParametroAlvaraEnum.DIAS_VALIDADE_CONSULTA_PREVIA);
    // Expiry is now plus the configured number of days; a non-numeric value throws
    // NumberFormatException. Example: value 30 gives a date 30 days from now.
    Date dataValidade = EloDateUtils.addDay(new Date(), Integer.parseInt(diasValidade.getValor()));
    solicitacao.setDataValidadeConsultaPrevia(dataValidade);
  }

  /**
   * Looks the parameter up for the current entity and rejects both failure cases: not found raises
   * SolicitacaoAlvaraException, an empty value raises ParametroException. Callers can call
   * getValor on the result without checks; getParametroAlvaraNaoTrataValorNull is the variant that
   * tolerates an empty value.
   */
  @Override
  public ParametroAlvaraEntity getParametroAlvara(ParametroAlvaraEnum parametroEnum) throws BaseException {
    ParametroAlvaraEntity parametroAlvara = repositoryParametroAlvara.getParametroAlvara(
            getEntidadeTributacao().getId().getEntidade(), parametroEnum);

    if (parametroAlvara == null) {
      throw new SolicitacaoAlvaraException(String.format("O parâmetro %s não foi encontrado",
              parametroEnum.name()));
    }

    if (EloStringUtils.isEmpty(parametroAlvara.getValor())) {
      throw new ParametroException(String.format("Não possui o valor no parâmetro %s",
              parametroEnum.name()));
    }
    return parametroAlvara;
  }

  /**
   * Checks whether a PJ request may create a registration for its CPF/CNPJ. With
   * PERMITIR_PESSOA_ATIVA_COM_CADASTROBAIXADO on and persons found, the first person goes to
   * pessoaExistente and is refused unless all its mobiliario registrations are in
   * SITUACAO_BAIXADO. Otherwise the request is refused when
   * existeRestricaoCnpjPessoaJuridicaNormal matches, unless the caller asked to generate a
   * restriction for an existing registration instead.
   */
  @Override
  public void validaRestricaoCnpjPJ(SolicitacaoAlvaraEntity solicitacaoAlvara,
                                    Boolean geraRestricaoCadastroExistente) throws BaseException {

    List<PessoaEntity> pessoasCadastradas =
            repositoryPessoa.carregaPessoasPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());

    // The permission parameter is read first, so a missing one stops the check before persons are
    // considered.
    if (isPermitirPessoaAtivaComCadastroBaixado() && !EloListUtils.safeIsEmpty(pessoasCadastradas)) {
      pessoaExistente = pessoasCadastradas.stream().findFirst().get();
      validarPermissaoPessoaAtivaComCadastrosBaixados(pessoaExistente);
    } else if (existeRestricaoCnpjPessoaJuridicaNormal(solicitacaoAlvara) && !geraRestricaoCadastroExistente) {
      throw new SolicitacaoAlvaraException(EloStringUtils.build(
              " Já existe um cadastro mobiliário para este CPF/CNPJ com situação que não permite a geração de um "
                      + "novo cadastro. Favor entrar em contato através do e-mail: ", getEmailSetorCadastroAlvara()));
    }
  }


  protected ParametroAlvaraNaturezaEntity getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum param,
      NaturezaSolicitacaoAlvaraEntity natureza, TipoInscricaoAlvaraEntity tipoInscricaoAlvara) {
    return repositoryParametroAlvaraNatureza.getParametroAlvaraNatureza(natureza, param, tipoInscricaoAlvara);
  }

  @Override
  public ParametroAlvaraEntity getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum parametroEnum) throws BaseException {
    ParametroAlvaraEntity parametroAlvara = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), parametroEnum);
    if (parametroAlvara == null)
      throw new SolicitacaoAlvaraException(String.format("O parâmetro %s não foi encontrado", parametroEnum.name()));
    return parametroAlvara;
  }

  /**
   * Picks who answers for the request by inscription type: MEI reads the first partner of the
   * stored social contract, PF the registration's own person, PJ the responsible partner of the
   * first social contract. A null request or any other type gives an empty value object.
   */
  @Override
  public ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (solicitacaoAlvara != null) {
      if (solicitacaoAlvara.getTipoDeInscricao().isMEI()) {
        return getResponsavelSolicitacaoAlvaraMEI(solicitacaoAlvara);
      } else if (solicitacaoAlvara.getTipoDeInscricao().isPF()) {
        return getResponsavelSolicitacaoAlvaraPF(solicitacaoAlvara);
      } else if (solicitacaoAlvara.getTipoDeInscricao().isPJ()) {
        return getResponsavelSolicitacaoAlvaraPJ(solicitacaoAlvara);
      }
    }
    return new ResponsavelSolicitacaoVo();
  }

  private ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvaraPF(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    return new ResponsavelSolicitacaoVo(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf(), "");
  }

  /**
   * Reloads the request by id and has the repository load its social contract before reading the
   * first partner; any failure, an empty partner list included, is logged and yields an empty
   * value object.
   */
  private ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvaraMEI(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    try {
      solicitacaoAlvara = repositorySolicitacaoAlvara.load(solicitacaoAlvara.getSolicitacaoAlvara());
      repositorySolicitacaoAlvara.carregarContratoSocial(solicitacaoAlvara);
      PessoaEntity pessoa = solicitacaoAlvara.getContratoSocial().getPessoas().stream().findFirst().get().getPessoa();
      return new ResponsavelSolicitacaoVo(pessoa.getCnpjCpf(), pessoa.getNome());
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return new ResponsavelSolicitacaoVo();
    }
  }

  /**
   * Falls back to the request's consultation CPF/CNPJ with no name when there is no contract or no
   * responsible partner; the order of getContratosSociais decides which contract is first.
   */
  private ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvaraPJ(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getCadastroMobiliario().getContratosSociais())) {
      ContratoSocialEntity contratoSocial = solicitacaoAlvara.getCadastroMobiliario().getContratosSociais().stream().findFirst().get();
      ContratoSocialPessoaEntity contratoSocialPessoaEntity = getPessoaResponsavelContratoSocial(contratoSocial);
      if (contratoSocialPessoaEntity != null) {
        PessoaEntity pessoa = contratoSocialPessoaEntity.getId().getPessoa();
        return new ResponsavelSolicitacaoVo(pessoa.getCnpjCpf(), pessoa.getNome());
      }
    }
    return new ResponsavelSolicitacaoVo(solicitacaoAlvara.getCpfCnpjConsulta(), "");
  }

  private ContratoSocialPessoaEntity getPessoaResponsavelContratoSocial(ContratoSocialEntity contratoSocial) {
    // The match on S ignores case, so a lowercase 's' also counts as responsible.
    Optional<ContratoSocialPessoaEntity> responsavel =
        contratoSocial.getPessoas().stream().filter(pessoa -> SimNaoEnum.SIM.getShortText().equalsIgnoreCase(pessoa.getResponsavel())).findFirst();
    return responsavel.isPresent() ? responsavel.get() : null;
  }

  /**
   * Assigns ids from the repository sequences to every activity, council number and council
   * document that lacks one, walking activity by activity; existing ids are kept, so running it
   * twice draws no new ids.
   */
  protected void atribuirIdAtividadesSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getSolicitacaoAlvaraAtividades())) {
      for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
        if (atividade.getIdSolicitacaoAtividade() == null) {
          atividade.setIdSolicitacaoAtividade(repositorySolicitacaoAlvaraAtividade.getSequence());
        }
        if (!EloListUtils.safeIsEmpty(atividade.getNumerosConselho())) {
          for (SolicitacaoAlvaraNumConselhoEntity numero : atividade.getNumerosConselho()) {
            if (numero.getId() == null) {
              numero.setId(repositorySolicitacaoAlvaraNumConselho.getSequence());
            }
            atribuirIdDocumentosConselho(numero);
          }
        }
      }
    }
  }

  private void atribuirIdDocumentosConselho(SolicitacaoAlvaraNumConselhoEntity numero) {
    if (!EloListUtils.safeIsEmpty(numero.getDocumentos())) {
      for (SolicitacaoAlvaraDocumentoConselhoEntity documento : numero.getDocumentos()) {
        if (documento.getId() == null) {
          // Council documents draw from a separate document sequence of the council-number
          // repository.
          documento.setId(repositorySolicitacaoAlvaraNumConselho.getSequenceDocumentos());
        }
      }
    }
  }

  /**
   * Turns an initial request into saved registrations, in an order the keys require: validators
   * fill cadastroMobiliarioExistente and pessoaExistente; request data is copied onto person and
   * registrations; an existing registration is merged or an existing person adopted; the ISS
   * integration runs; contract and person are saved; the general registration is saved before and
   * after address and contact; the mobiliario registration is saved around its CNAE and activity
   * links; then exemption, contract rows, bulletins, the request, its situation, services, bairro
   * and finally the observation.
   */
  protected void salvarSolicitacaoAlvaraInicial(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException {
    SolicitacaoAlvaraEntity solicitacaoExistente = repositorySolicitacaoAlvara.load(solicitacaoAlvara.getSolicitacaoAlvara());
    // A stored contract id is copied onto the incoming contract, so saving updates the existing
    // contract row instead of adding a second one for the same request.
    if (Objects.nonNull(solicitacaoExistente.getContratoSocial()) && Objects.nonNull(solicitacaoAlvara.getContratoSocial())) {
      solicitacaoAlvara.getContratoSocial().setId(solicitacaoExistente.getContratoSocial().getId());
    }
    // Clearing both fields keeps values left by an earlier call on the same instance out of this
    // one; the validators below set them afresh.
    cadastroMobiliarioExistente = null;
    pessoaExistente = null;
    salvarSolicitacaoDocumentos(solicitacaoAlvara);
    // Provisional validity is added only for low-risk requests that are neither service providers
    // nor MEI providers.
    if (!solicitacaoAlvara.isSolicitacaoPrestadorServico()
        && !solicitacaoAlvara.isSolicitacaoMEIPrestador()
        && solicitacaoAlvara.isGrauRiscoBaixo()) {
      adicionaValidadeAlvaraProvisorio(solicitacaoAlvara);
    }
    // CBO requests skip the CPF/CNPJ restriction checks entirely and only choose which existing
    // person to reuse.
    if (solicitacaoAlvara.isSolicitacaoCBO()) {
      // Agrupa as pessoas do CPF/CNPJ pela quantidade de cadastros mobiliários
      List<PessoaEntity> pessoas = repositoryPessoa.carregaPessoasPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());
      Map<Integer, List<PessoaEntity>> pessoasAgrupadorPorQtd = new HashMap<>();
      for (PessoaEntity pessoa : pessoas) {
        List<CadastroMobiliarioEntity> cadastros = repositoryCadastroMobiliario.cadastrosMobiliariosByPessoa(pessoa);
        // A null registration list leaves that person out of every group.
        if (cadastros != null) {
          Integer qtdIndex = cadastros.size();
          List<PessoaEntity> pessoasDoGrupo = pessoasAgrupadorPorQtd.get(qtdIndex);
          if (pessoasDoGrupo == null) {
            pessoasDoGrupo = new ArrayList<>();
            pessoasAgrupadorPorQtd.put(qtdIndex, pessoasDoGrupo);
          }
          pessoasDoGrupo.add(pessoa);
        }
      }
      
      // Finds the largest registration count; -1 remains when nobody was grouped, and the lookup
      // below then finds nothing. Example: persons with 2, 2 and 0 registrations give key 2 and
      // its two persons.
      Integer maior = -1;
      for (Integer qtdIndex : pessoasAgrupadorPorQtd.keySet()) {
        if (maior == -1 || qtdIndex > maior) {
          maior = qtdIndex;
        }
      }
      
      // No grupo com mais cadastros, usa a pessoa com a maior data de inclusão
      List<PessoaEntity> pessoasPorMaiorQtd = pessoasAgrupadorPorQtd.get(maior);
      if (pessoasPorMaiorQtd != null) {
        PessoaEntity pessoaMaisAntiga = null;
        for (PessoaEntity pessoa : pessoasPorMaiorQtd) {
          if (pessoaMaisAntiga == null || (pessoaMaisAntiga == null || pessoa.getDataInclusao().compareTo(pessoaMaisAntiga.getDataInclusao()) > 0)) {
            pessoaMaisAntiga = pessoa;
          }
        }
        if (pessoaMaisAntiga != null) {
          pessoaExistente = pessoaMaisAntiga;
        }
      }
      
    } else if ((solicitacaoAlvara.isSolicitacaoMEI() &&
        Objects.isNull(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getId().getCodigo()))) {
      validaCnpjMei(solicitacaoAlvara);
    } else if (Objects.isNull(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getId().getCodigo())) {
      validaCnpjPJ(solicitacaoAlvara, restricaoCadastroExistente);
    }

    // Request data is copied onto the person and registrations before any merge, so the names
    // carried into the existing records below are the request's.
    carregaDadosAlvaraInicial(solicitacaoAlvara);

    // The person's address list is reset, so only the address built later in this method is
    // attached.
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().setEnderecos(new ArrayList<>());

    // With an existing registration, the request's data is merged into it and the request then
    // points to that registration.
    if (cadastroMobiliarioExistente != null) {
      atualizarCadastroMobExistente(solicitacaoAlvara, solicitacaoAlvara.getCadastroMobiliario().getCmcresponsavel(), pessoaExistente,
          cadastroMobiliarioExistente);
    } else {
      // Altera as informações da pessoa existente com as informações da solicitação
      if (pessoaExistente != null) {
        // When the request verifies an existing-registration restriction, the found person is
        // adopted as it is, without the request's name, trade name, CPF/CNPJ or NIRE.
        if (!solicitacaoAlvara.getVerificaRestricaoCadastroExistente()) {
          pessoaExistente.setNome(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
          pessoaExistente.setNomeFantasia(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getNomeFantasia());
          pessoaExistente.setCnpjCpf(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
          pessoaExistente.setNire(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getNire());
        }
        solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setPessoa(pessoaExistente);
      }

      if (solicitacaoAlvara.getCadastroMobiliario().getCmcresponsavel() != null) {
        solicitacaoAlvara.getCadastroMobiliario().setCmcresponsavel(solicitacaoAlvara.getCadastroMobiliario().getCmcresponsavel());
      }
    }

    // HTTP, URI and TLS failures of the ISS integration abort the save as
    // SolicitacaoAlvaraException; a BaseException from the integration propagates unchanged.
    try {
      validarPessoaAPIExterna(solicitacaoAlvara);
    } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException | IOException | URISyntaxException e) {
      logger.error(e.getMessage(), e);
      throw new SolicitacaoAlvaraException("Falha ao consultar a integração de pessoas do ISS-e", e);
    }
    logger.info("adicionaSolicitacaoContratoSocial------- salvarSolicitacaoAlvaraInicial");
    adicionaSolicitacaoContratoSocial(solicitacaoAlvara);

    // For MEI, the first partner of the contract saved just above becomes the person's partner.
    atribuirSocioPessoa(solicitacaoAlvara);

    // The person is saved before the general registration, whose save needs it.
    PessoaEntity pessoa = salvarPessoa(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa());
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setPessoa(pessoa);
    solicitacaoAlvara.getCadastroMobiliario()
        .setCadastroGeral(salvarCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), solicitacaoAlvara));

    // The fiscal regime period takes the general registration's unique id, which exists only after
    // the save above.
    if (Objects.nonNull(solicitacaoAlvara.getRegimeFiscalPeriodo())) {
      RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo = criarRegimeFiscal(solicitacaoAlvara);
      if (regimeFiscalPeriodo != null) {
        salvarRegimeFiscal(regimeFiscalPeriodo);
      }
    }

    // The address is built from imobiliario and testada or found by similarity; once saved, its
    // key sequence is copied to the general registration by alterarEnderecoCadastroGeral.
    EnderecoPessoaEntity enderecoPessoa = carregaDadosNoEndPessoa(solicitacaoAlvara);
    enderecoPessoa = salvarEnderecoPessoa(enderecoPessoa, solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa());

    alterarEnderecoCadastroGeral(solicitacaoAlvara, enderecoPessoa, solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());

    ContatoPessoaEntity contatoPessoa = criarContatoPessoa(solicitacaoAlvara, solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
    // With total single-registry integration, the contact is not set as the person's principal
    // contact here.
    if (!srvUnico.isIntegradoTotal()) {
      solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().setContatoPessoaPrincipal(contatoPessoa);
    }

    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setDataAlteracao(new Date());
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setDataInclusao(new Date());

    // The person is saved again after the address and contact changes, and the general
    // registration is then saved with the logical-exclusion flag chosen by
    // verificarSeGeraCadastroEmExclusaoLogica.
    PessoaEntity pessoaSalva = srvPessoa.salvar(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa());
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setPessoa(pessoaSalva);
    verificarSeGeraCadastroEmExclusaoLogica(solicitacaoAlvara);

    salvarCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), solicitacaoAlvara);
    // Without a responsible registration code, the registration's own general code, available only
    // after the save above, is used.
    if(solicitacaoAlvara.getCadastroMobiliario().getCmcresponsavel() == null){
      solicitacaoAlvara.getCadastroMobiliario().setCmcresponsavel(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getId().getCodigo());
    }

    solicitacaoAlvara.getCadastroMobiliario().setCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
    // The mobiliario registration is saved before its CNAE and activity links are built, because
    // their keys refer to it, and again after, to persist the new links.
    solicitacaoAlvara.setCadastroMobiliario(salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario()));

    vincularMobiliarioCnae(solicitacaoAlvara);
    getUtilizaMobiliarioAtividade(solicitacaoAlvara);
    carregaMobiliarioAtividades(solicitacaoAlvara);

    solicitacaoAlvara.setCadastroMobiliario(salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario()));

    // The exemption is attached only once the mobiliario registration exists.
    salvarCadastroGeralIsencao(solicitacaoAlvara.getCadastroMobiliario(), solicitacaoAlvara);

    // Numbers are drawn here only when still missing, with PortalUtils.getEntidade() as the
    // entity.
    if (solicitacaoAlvara.getNumeroSolicitacao() == null) {
      solicitacaoAlvara.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(PortalUtils.getEntidade(), solicitacaoAlvara.getExercicio()));
    }
    if (solicitacaoAlvara.getSolicitacaoAlvara() == null) {
      solicitacaoAlvara.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
    }

    salvarCadastroImobiliario(solicitacaoAlvara.getCadastroImobiliario());
    atribuirIdAtividadesSolicitacao(solicitacaoAlvara);

    // Contract rows are built after person, registrations and activity ids exist, since partner
    // and proprietor keys use them.
    atualizaContratoSocialCadastroMobiliario(solicitacaoAlvara, true);

    List<BoletimMobiliarioEntity> boletinsGerados = srvGeraBoletimMobiliarioAlvara.geraBoletimMobiliario(solicitacaoAlvara);
    srvGeraBoletimMobiliarioAlvara.salvarBoletinsMobiliario(boletinsGerados);
    // Finalized and effective flags are set and the request saved and flushed before the
    // situation, service and bairro steps.
    solicitacaoAlvara.setFinalizado(SimNaoEnum.SIM.getShortText());
    solicitacaoAlvara.setEfetivado(SimNaoEnum.SIM.getShortText());
    solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
    repositorySolicitacaoAlvara.flush();
    salvarMobiliarioSituacao(solicitacaoAlvara, true);

    salvarMobiliarioServico(solicitacaoAlvara);
    // The bairro is updated only when the saved address has one.
    if (Objects.nonNull(enderecoPessoa.getBairro())) {
      updateBairroCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), enderecoPessoa.getBairro().getId());
    }

    // The observation is the last step, so it is reached only when every step above succeeded.
    salvarObservacao(solicitacaoAlvara);
  }

  /**
   * For MEI requests, Optional.get throws NoSuchElementException when the contract has no persons.
   */
  protected void atribuirSocioPessoa(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (solicitacaoAlvara.isSolicitacaoMEI()) {
      PessoaEntity pessoa = solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa();
      pessoa.setPessoaSocio(solicitacaoAlvara.getContratoSocial().getPessoas().stream().findFirst().get().getPessoa());
    }
  }

	/**
	 * Only initial requests can be restricted. Persons with the CPF/CNPJ are loaded, and two
	 * nature parameters for INICIAL and the inscription type give comma-separated person-type
	 * codes and situation codes; the repository then decides whether those persons have a
	 * registration matching both lists. Either parameter missing or valued null means no
	 * restriction.
	 */
	protected boolean existeRestricaoCnpjPessoaJuridicaNormal(SolicitacaoAlvaraEntity solicitacao) throws CadastroMobiliarioException, BaseException {
		if (solicitacao.isNaturezaInicial()) {
			List<PessoaEntity> pessoasCadastradas = repositoryPessoa.carregaListaPessoaPorCpfCnpjNome(solicitacao.getCpfCnpj(), null);
			if (!EloListUtils.safeIsEmpty(pessoasCadastradas)) {
				ParametroAlvaraNaturezaEntity paramValidaTipoPessoaMobExistente = getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum.VALIDATIPOPESSOAMOBEXISTENTE, getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()), solicitacao.getTipoDeInscricao());
				String paramTipoPessoa = Objects.nonNull(paramValidaTipoPessoaMobExistente) ? paramValidaTipoPessoaMobExistente.getValor() : null;
				ParametroAlvaraNaturezaEntity paramValidaMobExistente = getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum.VALIDASITUACAOMOBEXISTENTE, getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()), solicitacao.getTipoDeInscricao());
				String paramSitMobiliario = Objects.nonNull(paramValidaMobExistente) ? paramValidaMobExistente.getValor() : null;
				// both parameters hold comma-separated codes
				if (Objects.nonNull(paramTipoPessoa) && Objects.nonNull(paramSitMobiliario)
						&& repositoryCadastroMobiliario.verificarTipoPessoaSituacaoMobiliariaParaAlvaraInicial(pessoasCadastradas,
								EloStringUtils.strToLong(paramTipoPessoa.split(",")),
								EloStringUtils.strToLong(paramSitMobiliario.split(",")))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Looks for persons with the request's CPF/CNPJ and records what to reuse. With the
	 * closed-registration permission on, the first person is reused after checking that all its
	 * mobiliario registrations are in SITUACAO_BAIXADO. Otherwise carregaCadastroHelper decides
	 * which registration and person are reused, and both fields take its values, possibly null. No
	 * persons found leaves both fields untouched.
	 */
	@Override
	public void validaCnpjPJ(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException, CadastroMobiliarioException {
		List<PessoaEntity> pessoasCadastradas = repositoryPessoa.carregaPessoasPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());
		CadastroMobiliarioHelper cadastroHelper = null;
		if(!EloListUtils.safeIsEmpty(pessoasCadastradas)){
			if(isPermitirPessoaAtivaComCadastroBaixado()){
				pessoaExistente = pessoasCadastradas.stream().findFirst().get();
				validarPermissaoPessoaAtivaComCadastrosBaixados(pessoaExistente);
			} else{
				cadastroHelper = carregaCadastroHelper(pessoasCadastradas.stream().findFirst().get(), restricaoCadastroExistente);
				if(cadastroHelper!=null){
					cadastroMobiliarioExistente = cadastroHelper.getCadastroMobiliario();
					pessoaExistente = cadastroHelper.getPessoa();
				}	
			}
		}
	}

	/**
	 * Takes the person the repository calls the oldest for the CPF/CNPJ as pessoaExistente. With
	 * the permission on, its mobiliario registrations must all be in SITUACAO_BAIXADO; otherwise
	 * exactly one of its registrations in the allowed situations must have isCadastroAvulso true,
	 * and that one becomes cadastroMobiliarioExistente. Any failure, the refusal included, is
	 * logged and rethrown as SolicitacaoAlvaraException prefixed 'Falha na validação do cnpj'.
	 */
	@Override
	public void validaCnpjMei(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
		try {
			PessoaEntity pessoa = repositoryPessoa.carregaPessoaMaisAntigaPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());
			if (pessoa != null) {
				pessoaExistente = pessoa;
				if(isPermitirPessoaAtivaComCadastroBaixado()){
					validarPermissaoPessoaAtivaComCadastrosBaixados(pessoa);
				} else{
					List<CadastroGeralAiseEntity> cadastros = repositoryCadastroGeral.findByPessoa(pessoa);
					validarPermissaoPessoaAtivaComUmCadastroAvulso(solicitacaoAlvara.getTipoDeInscricao(), cadastros);	
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException("Falha na validação do cnpj " + e.getMessage());
		}
	}

	/**
	 * Rebuilds the registration's service links from the request's activities: services for each
	 * activity's CNAE in the current exercise are gathered into a set, each one not yet linked for
	 * this exercise is added, and the registration is saved and put back on the request only when
	 * some service was found.
	 */
	protected void salvarMobiliarioServico(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		Set<CnaeServicoEntity> cnaeServicos = new HashSet<>();
		// Emptying the list first means the existing-service check in criarMobiliarioServico sees
		// only links added in this same pass.
		solicitacaoAlvara.getCadastroMobiliario().setMobiliarioServicos(new ArrayList<>());
		cnaeServicos = getCnaeServico(solicitacaoAlvara);
		if (!cnaeServicos.isEmpty()) {
			criarMobiliarioServico(solicitacaoAlvara, cnaeServicos);
			CadastroMobiliarioEntity cadastroMobiliarioSalvo = repositoryCadastroMobiliario.saveOrUpdate(solicitacaoAlvara.getCadastroMobiliario());
			solicitacaoAlvara.setCadastroMobiliario(cadastroMobiliarioSalvo);
		}
	}
	
	/**
	 * Juridical-normal activities are looked up by their CNAE, MEI activities by their MEI
	 * activity's CNAE; other inscription types give an empty set. The set drops repeats when two
	 * activities map to the same service, relying on CnaeServicoEntity equality.
	 */
	private Set<CnaeServicoEntity> getCnaeServico(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		Set<CnaeServicoEntity> cnaeServicos = new HashSet<>();
		if (solicitacaoAlvara.isSolicitacaoJuridicaNormal()) {
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
				cnaeServicos.addAll(repositoryCnaeServico.findServicosByCnaeExercicio(atividade.getCnae().getCodigo(), getExercicio()));
			}
		} else if (solicitacaoAlvara.isSolicitacaoMEI()) {
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
				cnaeServicos.addAll(repositoryCnaeServico.findServicosByCnaeExercicio(atividade.getAtividadeMei().getCnae().getCodigo(), getExercicio()));
			}
		}
		
		if (solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos() == null) {
			solicitacaoAlvara.getCadastroMobiliario().setMobiliarioServicos(new ArrayList<>());
		}
		return cnaeServicos;
	}
	
	/**
	 * Each new link takes its principal flag from the matching activity and gerarLancamento S.
	 * When more than one link ends up principal, every link is set to N, so an ambiguous result
	 * leaves no principal.
	 */
	private void criarMobiliarioServico(SolicitacaoAlvaraEntity solicitacaoAlvara, Set<CnaeServicoEntity> cnaeServicos) {
		for (CnaeServicoEntity cnaeServico : cnaeServicos) {
			boolean flagAddServico = verificarSeExisteServicoNoMobiliario(solicitacaoAlvara, cnaeServico);
			if (flagAddServico) {
				MobiliarioServicoPK mobiliarioServiciopk = new MobiliarioServicoPK();
				mobiliarioServiciopk.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
				mobiliarioServiciopk.setServico(cnaeServico.getServico());

				MobiliarioServicoEntity mobiliarioServico = new MobiliarioServicoEntity();
				mobiliarioServico.setId(mobiliarioServiciopk);
				mobiliarioServico.setPrincipal(getCnaePrincipal(solicitacaoAlvara.getSolicitacaoAlvaraAtividades(), cnaeServico.getCnae()));
				mobiliarioServico.setGerarLancamento(SimNaoEnum.SIM.getShortText());
				if (!solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos().contains(mobiliarioServico)) {
					solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos().add(mobiliarioServico);
				}
			}
		}
		if (solicitacaoAlvara.getCadastroMobiliario().possuiMaisDeUmServicoPrincipal()) {
			solicitacaoAlvara.getCadastroMobiliario().addPrincipalEmTodosMobServicos(SimNaoEnum.NAO.getShortText());
		}
	}
	
	/**
	 * Returns S only when an activity with the same CNAE id is marked principal; MEI activities
	 * are matched through their MEI activity's CNAE, others through their own CNAE, and no match
	 * gives N.
	 */
	private String getCnaePrincipal(List<SolicitacaoAlvaraAtividadeEntity> atividades, CnaeEntity cnae) {
		for (SolicitacaoAlvaraAtividadeEntity atividade : atividades) {
			if(Objects.nonNull(atividade.getAtividadeMei())){
				if (atividade.getAtividadeMei().getCnae().getId().equals(cnae.getId())) {
					if(SimNaoEnum.equalSim(atividade.getPrincipal())){
						return atividade.getPrincipal();
					}
				}	
			} else {
				if(Objects.nonNull(atividade.getCnae())){
					if (atividade.getCnae().getId().equals(cnae.getId())) {
						if(SimNaoEnum.equalSim(atividade.getPrincipal())){
							return atividade.getPrincipal();
						}
					}
				}
			}
		}
		return SimNaoEnum.NAO.getShortText();
	}
	
	/**
	 * True when no link for the current exercise already points to the same service id, meaning
	 * the service should be added.
	 */
	private boolean verificarSeExisteServicoNoMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara, CnaeServicoEntity cnaeServico) {
		if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos())) {
			for (MobiliarioServicoEntity mobServico : solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicosExercicioAtual(getExercicio())) {
				if (cnaeServico.getServico().getId().equals(mobServico.getId().getServico().getId())) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * A missing or empty parameter makes getParametroAlvara throw, so an unconfigured permission
	 * stops the validation rather than defaulting to false.
	 */
	protected Boolean isPermitirPessoaAtivaComCadastroBaixado() throws BaseException{
		ParametroAlvaraEntity parametroAlvara = getParametroAlvara(ParametroAlvaraEnum.PERMITIR_PESSOA_ATIVA_COM_CADASTROBAIXADO);
		return Objects.nonNull(parametroAlvara) && SimNaoEnum.SIM.getShortText().equals(parametroAlvara.getValor());
	}
	
	/**
	 * Allows reuse of a person only when every mobiliario registration it has is in the situation
	 * linked to SITUACAO_BAIXADO. Registrations that are not mobiliario are ignored, and a person
	 * with none passes. Example: three mobiliario registrations with two in that situation give 3
	 * ≠ 2 and refuse.
	 */
	protected void validarPermissaoPessoaAtivaComCadastrosBaixados(PessoaEntity pessoa) throws BaseException{
		List<CadastroGeralAiseEntity> cadastros = repositoryCadastroGeral.findByPessoa(pessoa);
		if(!cadastros.isEmpty()){
			// When that alvara situation cannot be loaded, the check is skipped and the person
			// passes.
			SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvaraEntity = repositorySituacaoMobiliarioAlvara.load(SituacaoMobiliarioAlvaraEnum.SITUACAO_BAIXADO.getCodigo());
			if(Objects.nonNull(situacaoMobiliarioAlvaraEntity)){
				SituacaoMobiliarioEntity situacaoMobiliario = situacaoMobiliarioAlvaraEntity.getSituacaoMobiliario();

				List<CadastroGeralAiseEntity> cadastrosSomenteMobiliarios = cadastros.stream()
						.filter(somenteMobiliarios())
						.collect(Collectors.toList());

				if(!cadastrosSomenteMobiliarios.isEmpty()){
					long auxQtdeCadastroBaixado = cadastrosSomenteMobiliarios.stream()
							.filter(mobiliariosSituacaoBaixados(situacaoMobiliario))
							.count();

					Long quantidadeMobiliariosBaixados = auxQtdeCadastroBaixado;
					Long quantidadeCadastrosSomenteMobiliarios = Long.valueOf(cadastrosSomenteMobiliarios.size());
					if(!quantidadeCadastrosSomenteMobiliarios.equals(quantidadeMobiliariosBaixados)){
						throw new SolicitacaoAlvaraException(EloStringUtils.build(" Já existe um cadastro mobiliário para este CPF/CNPJ com situação que não permite a geração de um novo cadastro. Favor entrar em contato através do e-mail: ", getEmailSetorCadastroAlvara()));
					}
				}
			}
		}	
	}
	
	/**
	 * Matches when the registration's current situation equals the given situation entity.
	 */
	private Predicate<CadastroGeralAiseEntity>  mobiliariosSituacaoBaixados(SituacaoMobiliarioEntity situacaoMobiliario){
		return new Predicate<CadastroGeralAiseEntity>(){
			@Override
			public boolean test(CadastroGeralAiseEntity cadastro) {
				CadastroMobiliarioEntity cadastroMobiliario = cadastro.getCadastroMobiliario();
				return situacaoMobiliario.equals(cadastroMobiliario.getMobiliarioSituacaoAtual());
			}
		};
	}
	
	private Predicate<CadastroGeralAiseEntity> somenteMobiliarios() {
		return new Predicate<CadastroGeralAiseEntity>(){
			@Override
			public boolean test(CadastroGeralAiseEntity cadastro) {
				return cadastro.isMobiliario();
			}
		};
	}

	/**
	 * Counts the person's registrations whose current situation id is in the comma-separated
	 * VALIDASITUACAOMOBEXISTENTE list and whose isCadastroAvulso is true. Exactly one is required
	 * and it becomes cadastroMobiliarioExistente; zero or more than one refuses. Example: list
	 * '4,5' with registrations in 4 (avulso), 5 (not avulso) and 9 counts one and passes.
	 */
	private void validarPermissaoPessoaAtivaComUmCadastroAvulso(TipoInscricaoAlvaraEntity tipoInscricao, List<CadastroGeralAiseEntity> cadastros) throws BaseException {
		int qtdeCadastroAvulso = 0;
		String paramSituacaoMobExistente = getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum.VALIDASITUACAOMOBEXISTENTE, getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()), tipoInscricao).getValor();
		String[] situacoes = paramSituacaoMobExistente.split(",");
		for (CadastroGeralAiseEntity cadastro : cadastros) {
			if (cadastroContemSituacoes(cadastro, situacoes)) {
				if (cadastro.getCadastroMobiliario().isCadastroAvulso()) {
					qtdeCadastroAvulso++;
					cadastroMobiliarioExistente = cadastro.getCadastroMobiliario();
				}
			}
		}
		if (qtdeCadastroAvulso != 1) {
			throw new SolicitacaoAlvaraException(EloStringUtils.build(" Já existe um cadastro mobiliário para este CPF/CNPJ com situação que não permite a geração de um novo cadastro. Favor entrar em contato através do e-mail: ", getEmailSetorCadastroAlvara()));
		}
	}
	
	/**
	 * Hotel counts are recorded only when the request carries activity value objects.
	 */
	private void verificarCnaesHotelMotel(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
		if(!EloListUtils.safeIsEmpty(solicitacaoAlvara.getAtividadesVo())) {
			gravarInformacoesHotel(solicitacaoAlvara);
		}
	}
	
	/**
	 * For each activity with a count of rooms, apartments or suites above zero, writes one
	 * activity bulletin per count type using that type's identification model; counts not above
	 * zero write nothing.
	 */
	private void gravarInformacoesHotel(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
		ModeloIdentificacaoEntity modeloIdentificacao;
		for(AtividadeCnaeVo atividade : solicitacaoAlvara.getAtividadesVo()) {
			if(EloNumberUtils.isBiggerThanZero(atividade.getNumeroQuarto())) {
				modeloIdentificacao = carregarModeloIdentificacaoQuartosHotel();
				gravarBoletimAtividade(atividade, modeloIdentificacao, solicitacaoAlvara.getCadastroMobiliario().getId());
			}
			if(EloNumberUtils.isBiggerThanZero(atividade.getNumeroApartamento())) {
				modeloIdentificacao = carregarModeloIdentificacaoApartamentosHotel();
				gravarBoletimAtividade(atividade, modeloIdentificacao, solicitacaoAlvara.getCadastroMobiliario().getId());
			}
			if(EloNumberUtils.isBiggerThanZero(atividade.getNumeroSuite())) {
				modeloIdentificacao = carregarModeloIdentificacaoSuitesHotel();
				gravarBoletimAtividade(atividade, modeloIdentificacao, solicitacaoAlvara.getCadastroMobiliario().getId());
			}
		}
	}
	
	/**
	 * The key joins the activity, the registration type and code, and the model path down to the
	 * answer taken from the identification model; the answer text is the count matching the
	 * model's identification, so a model matching none of the three leaves it empty.
	 */
	private void gravarBoletimAtividade(AtividadeCnaeVo atividade, ModeloIdentificacaoEntity modeloIdentificacao, CadastroGeralAisePK cadastroGeral) throws SolicitacaoAlvaraException {
		BoletimAtividadePK pk = new BoletimAtividadePK();
		pk.setAtividade(atividade.getAtividade().getId());
		pk.setTipoCadastro(cadastroGeral.getTipo());
		pk.setCadastroGeral(cadastroGeral.getCodigo());
		pk.setModelo(modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModelo().getId());
		pk.setModeloGrupo(modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModeloGrupo());
		pk.setModeloCampo(modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloCampo());
		pk.setModeloResposta(modeloIdentificacao.getModeloResposta().getId().getModeloResposta());
		
		BoletimAtividadeEntity boletimAtividade = new BoletimAtividadeEntity();
		
		if (modeloIdentificacao.getIdentificacao().equals(ModeloIdentificacaoEnum.NUM_QUARTOS_HOTEL.getValor())) {
			boletimAtividade.setDescricaoResposta(String.valueOf(atividade.getNumeroQuarto()));
		} else if (modeloIdentificacao.getIdentificacao().equals(ModeloIdentificacaoEnum.NUM_APART_HOTEL.getValor())){
			boletimAtividade.setDescricaoResposta(String.valueOf(atividade.getNumeroApartamento()));
		} else if (modeloIdentificacao.getIdentificacao().equals(ModeloIdentificacaoEnum.NUM_SUITE_HOTEL.getValor())){
			boletimAtividade.setDescricaoResposta(String.valueOf(atividade.getNumeroSuite()));
		}
		boletimAtividade.setId(pk);
		
		repositoryBoletimAtividade.saveOrUpdate(boletimAtividade);
	}

    private ModeloIdentificacaoEntity carregarModeloIdentificacaoQuartosHotel() {
        return repositoryModeloIdentificacao.getNumeroQuartosHotel();
    }

    private ModeloIdentificacaoEntity carregarModeloIdentificacaoApartamentosHotel() {
        return repositoryModeloIdentificacao.getNumeroApartamentosHotel();
    }

    private ModeloIdentificacaoEntity carregarModeloIdentificacaoSuitesHotel() {
        return repositoryModeloIdentificacao.getNumeroSuitesHotel();
    }

    /**
     * Preenche os cnaes do mobiliario a partir da solicitacao rede sim, quando ainda nao possui nenhum
     */
    protected void vincularMobiliarioCnae(SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException {
        if(!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes())) {
            return;
        }

        // The Rede Sim request is found by protocol and SOLICITACAO type; without one, such as for
        // a portal request, no CNAE is linked.
        SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacao.getProtocoloRedeSim(),
            TipoSolicitacaoRedeSimEnum.SOLICITACAO);

        if (Objects.nonNull(solicitacaoRedeSim)) {
            SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = SolicitacaoAlvaraRedeSimDTO.of(solicitacaoRedeSim.getArquivoDadosEmpresa());
            
            if(Objects.nonNull(solicitacaoDTO)) {
                for (Atividades atividade : solicitacaoDTO.getDados_solicitacao().getEmpresa().getAtividades()) {
                    // Slashes and hyphens are stripped before the lookup. Example: '4711-3/02'
                    // becomes '4711302'.
                    String cnae = atividade.getCo_cnae().replaceAll("[/-]", "");
                    // An unknown code aborts with SolicitacaoAlvaraException naming it.
                    CnaeEntity cnaeEntity = Optional.ofNullable(this.repositoryCnae.consultaCnaePorCodigo(cnae))
                        .orElseThrow(() -> new SolicitacaoAlvaraException(String.format("O Cnae %s não existe na base de dados", cnae)));

                    MobiliarioCnaeEntity mobCnae = new MobiliarioCnaeEntity();
                    MobiliarioCnaePK id = new MobiliarioCnaePK();
                    id.setCnae(cnaeEntity);
                    id.setCadastroMobiliarioEntity(solicitacao.getCadastroMobiliario());
                    mobCnae.setId(id);
                    // The principal flag comes from the Rede Sim activity's own flag; each link
                    // gets gerarLancamento S and today as start date.
                    mobCnae.setCnaePrincipal(SimNaoEnum.toShortText(atividade.isIs_atividade_principal()));
                    mobCnae.setGerarLancamento(SimNaoEnum.SIM.getShortText());
                    mobCnae.setDataInicio(new Date());
                    solicitacao.getCadastroMobiliario().getMobiliarioCnaes().add(mobCnae);
                }

            }
           
        }

    }

    /**
     * Replaces the registration's activities with those mapped from the requested CNAEs: existing
     * rows are deleted and the list cleared, then each activity reachable from a requested CNAE is
     * saved once, marked principal when reachable from a CNAE requested as principal. Request
     * activities without a CNAE are skipped. When more than one principal results, all are reset
     * to N.
     */
    private void vincularMobiliarioAtividade(SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException {

        solicitacao.getCadastroMobiliario().getMobiliarioAtividades()
                .forEach(repositoryCadastroMobiliarioAtividade::remove);
        solicitacao.getCadastroMobiliario().getMobiliarioAtividades().clear();

        List<AtividadeEntity> atividadesPrincipais = solicitacao.getSolicitacaoAlvaraAtividades().stream()
                .filter(atividadeSolicitada -> Objects.nonNull(atividadeSolicitada.getCnae()))
                .filter(atividadeSolicitada -> SimNaoEnum.equalSim(atividadeSolicitada.getPrincipal()))
                .flatMap(atividadeSolicitada -> repositoryAtividadeCnae
                        .carregarAtividadesByCnae(atividadeSolicitada.getCnae()).stream())
                .map(AtividadeCnaeEntity::getAtividade)
                .distinct()
                .collect(Collectors.toList());

        List<AtividadeEntity> atividades = solicitacao.getSolicitacaoAlvaraAtividades().stream()
                .filter(atividadeSolicitada -> Objects.nonNull(atividadeSolicitada.getCnae()))
                .flatMap(atividadeSolicitada -> repositoryAtividadeCnae
                        .carregarAtividadesByCnae(atividadeSolicitada.getCnae()).stream())
                .map(AtividadeCnaeEntity::getAtividade)
                .distinct()
                .collect(Collectors.toList());

        for (AtividadeEntity atividade : atividades) {
            // Example: principal CNAE X maps to activities 1 and 2, secondary CNAE Y maps to 2 and
            // 3; activities 1, 2 and 3 are saved with 1 and 2 principal, and since that is two
            // principals all three end as N.
            String principal = !EloListUtils.safeIsEmpty(atividadesPrincipais) && atividadesPrincipais.contains(atividade)
                    ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText();
            try {
                MobiliarioAtividadePK id = new MobiliarioAtividadePK();
                id.setAtividade(atividade);
                id.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
                CadastroMobiliarioAtividadeEntity cadastroMobiliarioAtividadeEntity = new CadastroMobiliarioAtividadeEntity();
                cadastroMobiliarioAtividadeEntity.setId(id);
                cadastroMobiliarioAtividadeEntity.setAtividadePrincipal(principal);
                cadastroMobiliarioAtividadeEntity.setGerarLancamento(SimNaoEnum.SIM.getShortText());
                solicitacao.getCadastroMobiliario().addMobiliarioAtividade(repositoryCadastroMobiliarioAtividade
                        .saveOrUpdate(cadastroMobiliarioAtividadeEntity));
                
                // For each principal activity, a special-hours link is added when
                // VINCULAR_MOBILIARIO_HORARIO_ESPECIAL is S; the parameter is read again for every
                // principal activity.
                if(SimNaoEnum.equalSim(principal)) {
                    String vincularMobiliarioHorarioEspecial = getVincularMobiliarioHorarioEspecial();
                    if(SimNaoEnum.SIM.getShortText().equals(vincularMobiliarioHorarioEspecial)) {
                        vincularMobiliarioHorarioEspecial(solicitacao, atividade);
                    }
                }
            } catch (Exception e) {
                throw new SolicitacaoAlvaraException(
                        String.format("Ocorreu uma falha na configuração de atividades por cnaes %s", e.getMessage()), e);
            }
        }
        
        if(solicitacao.getCadastroMobiliario().possuiMaisDeUmaAtividadePrincipal()) {
            solicitacao.getCadastroMobiliario()
                    .addPrincipalEmTodosMobAtividades(SimNaoEnum.NAO.getShortText());
        }
    }

    /**
     * Adds a special-hours link with an empty key object when the activity has a configuration; it
     * is added to the registration's collection and not saved here.
     */
    private void vincularMobiliarioHorarioEspecial(SolicitacaoAlvaraEntity solicitacao, AtividadeEntity atividade) {
        ConfiguracaoHorarioEspecialAtividadeEntity configuracaoHorarioEspecialAtividade = 
                repositoryConfiguracaoHorarioEspecialAtividade.getConfiguracaoHorarioEspecialAtividade(atividade);
        
        if(Objects.nonNull(configuracaoHorarioEspecialAtividade)) {
            MobiliarioHorarioEspecialEntity mobiliarioHorarioEspecial = new MobiliarioHorarioEspecialEntity();
            mobiliarioHorarioEspecial.setId(new MobiliarioHorarioEspecialPK());
            mobiliarioHorarioEspecial.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
            mobiliarioHorarioEspecial.setHorarioEspecial(configuracaoHorarioEspecialAtividade.getId().getIdHorarioEspecial());
            solicitacao.getCadastroMobiliario().addMobiliarioHorarioEspecial(mobiliarioHorarioEspecial);
        }
    }

    /**
     * For initial requests, high-risk ones take the logical-exclusion flag from
     * GERA_CADASTRO_EM_EXCLUSAO_LOGICA and all others get N. Any failure, such as a missing
     * parameter, is only logged, so the flag keeps its previous value and the save continues.
     */
    protected void verificarSeGeraCadastroEmExclusaoLogica(SolicitacaoAlvaraEntity solicitacao) {
        try {
            if (solicitacao.isNaturezaInicial()) {
                if (solicitacao.isGrauRiscoAlto()) {
                    ParametroAlvaraEntity parametroAlvara = getParametroAlvara(ParametroAlvaraEnum.GERA_CADASTRO_EM_EXCLUSAO_LOGICA);
                    solicitacao.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(parametroAlvara.getValor());
                } else {
                    solicitacao.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(SimNaoEnum.NAO.getShortText());
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Copies the saved address onto the general registration: the CEP as a decimal, the complement
     * built from the request, and the address sequence from the address key, which is why the
     * address must already be saved. Without total single-registry integration the address also
     * becomes the person's principal address.
     */
    protected void alterarEnderecoCadastroGeral(SolicitacaoAlvaraEntity solicitacaoAlvara,
                                                EnderecoPessoaEntity enderecoPessoa, CadastroGeralAiseEntity cadastroGeral)
            throws UnicoClientException, BaseException {

        cadastroGeral.setCep(enderecoPessoa.getCep() != null ? new BigDecimal(enderecoPessoa.getCep().longValue()) : null);
        cadastroGeral.setComplemento(solicitacaoAlvara.montarComplementoCadastroGeral());

        if (!srvUnico.isIntegradoTotal()) {
            cadastroGeral.getPessoa().setEnderecoPessoaPrincipal(enderecoPessoa);
        }

        cadastroGeral.setSequenciaEndereco(enderecoPessoa.getId().getSequencia());
    }

    /**
     * Compares the current situation id, as text, with each code; a registration with no
     * mobiliario part never matches. Codes are compared exactly as split, so in '4, 5' the second
     * code ' 5' would not match 5.
     */
    private boolean cadastroContemSituacoes(CadastroGeralAiseEntity cadastro, String[] situacoes) {
        if (cadastro.getCadastroMobiliario() != null) {
            String situacaoAtual = cadastro.getCadastroMobiliario().getMobiliarioSituacaoAtual().getId().toString();
            for (int i = 0; i < situacoes.length; i++) {
                if(situacaoAtual.equals(situacoes[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns which existing registration and person may be reused for the CPF/CNPJ. Unless the
     * caller generates a restriction, the registration comes from
     * cadastroMobiliarioByCpfCnpjAlvaraInicial. With a registration and
     * VERIFICAPESSOAVINCULADATIPOCADASTRO set: situation id 8 keeps the registration and reuses
     * the person only when the person has none of the listed registration types; situation id 9
     * reuses neither; other situations keep the registration without a person. Without a
     * registration, the person is reused when it has none of the listed types.
     */
    protected CadastroMobiliarioHelper carregaCadastroHelper(PessoaEntity pessoaCadastro, boolean geraRestricaoCadastroExistente)
            throws CadastroMobiliarioException {
        // These locals shadow the instance fields of the same names; the fields are set from the
        // returned helper by validaCnpjPJ.
        CadastroMobiliarioEntity cadastroMobiliarioExistente = null;
        PessoaEntity pessoaExistente = null;
        CadastroMobiliarioHelper cadastroHelper = new CadastroMobiliarioHelper();

        if (!geraRestricaoCadastroExistente) {
            cadastroMobiliarioExistente = repositoryCadastroMobiliario.cadastroMobiliarioByCpfCnpjAlvaraInicial(pessoaCadastro.getCnpjCpf());
            cadastroHelper.setCadastroMobiliario(cadastroMobiliarioExistente);
        }

        ParametroAlvaraEntity parametroVerificaPessoaVinculada = repositoryParametroAlvara.getParametroAlvara(getEntidade(),
                ParametroAlvaraEnum.VERIFICAPESSOAVINCULADATIPOCADASTRO);

        if (cadastroMobiliarioExistente != null) {
            MobiliarioSituacaoEntity mobiliarioSituacao = repositoryMobiliarioSituacao
                    .situacaoCadastroMobiliario(cadastroMobiliarioExistente.getId().getCodigo());
            
            if (!geraRestricaoCadastroExistente && Objects.nonNull(parametroVerificaPessoaVinculada)
                    && Objects.nonNull(parametroVerificaPessoaVinculada.getValor())) {
                if (mobiliarioSituacao.getSituacaoMobiliario().getId().equals(8L)) {
                    if (repositoryCadastroGeral.verificarTiposDeCadastrosExistentes(pessoaCadastro,
                            EloStringUtils.strToLong(parametroVerificaPessoaVinculada.getValor().split(",")))) {
                        pessoaExistente = null;
                        cadastroHelper.setPessoa(null);
                    } else {
                        pessoaExistente = pessoaCadastro;
                        cadastroHelper.setPessoa(pessoaExistente);
                    }
                } else if (mobiliarioSituacao.getSituacaoMobiliario().getId().equals(9L)) {
                    cadastroHelper.setPessoa(null);
                    cadastroHelper.setCadastroMobiliario(null);
                }
            }
        } else if (Objects.nonNull(parametroVerificaPessoaVinculada)
                && Objects.nonNull(parametroVerificaPessoaVinculada.getValor())) {
            if (!repositoryCadastroGeral.verificarTiposDeCadastrosExistentes(pessoaCadastro,
                    EloStringUtils.strToLong(parametroVerificaPessoaVinculada.getValor().split(",")))) {
                pessoaExistente = pessoaCadastro;
                cadastroHelper.setPessoa(pessoaExistente);
            }
        }

        return cadastroHelper;
    }

    /**
     * Applies the request's activities to the registration. Activity changes and MEI requests
     * first drop registration entries missing from the request. Then each activity in situation
     * 'I' adds a link (for MEI, an existing one is updated instead), while other situations only
     * update principal flags. Non-initial requests are saved and flushed at the end.
     */
    protected void carregaMobiliarioAtividades(SolicitacaoAlvaraEntity solicitacao) {
        if (solicitacao.isNaturezaAlteracaoAtividade() || solicitacao.isSolicitacaoMEI()) {
            removerAtividadesDoCadastroMobiliario(solicitacao);
        }

        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            setarAtividadePrincipalDeAcordoComAtividadeSelecionadaInicialSemRedeSim(solicitacao, atividade);

            // PJ requests: 'I' adds a CNAE link, any other situation updates the principal flag of
            // the matching links.
            if (solicitacao.isSolicitacaoPJ()) {
                if ("I".equals(atividade.getSituacao())) {
                    newMobiliarioCnae(solicitacao, atividade);
                } else {
                    atualizarMobiliarioCnaePrincipal(solicitacao, atividade);
                }
            }

            // MEI requests: 'I' updates an already linked MEI activity instead of adding a
            // duplicate; 'A' only updates flags; other situations change nothing.
            if (solicitacao.isSolicitacaoMEI()) {
                if ("I".equals(atividade.getSituacao())) {
                    if (contemAtividadeMeiNoMobiliario(solicitacao, atividade)) {
                        atualizarMobiliarioAtividadeMeiPrincipal(solicitacao, atividade);
                        atualizarMobiliarioCnaePrincipalMei(solicitacao, atividade);
                    } else {
                        novoMobiliarioAtividadeMei(solicitacao, atividade);
                    }
                } else if ("A".equals(atividade.getSituacao())) {
                    atualizarMobiliarioAtividadeMeiPrincipal(solicitacao, atividade);
                    atualizarMobiliarioCnaePrincipalMei(solicitacao, atividade);
                }
            }

            if (solicitacao.isSolicitacaoCBO()) {
                if ("I".equals(atividade.getSituacao())) {
                    newMobiliarioCbo(solicitacao, atividade);
                } else {
                    updateMobiliarioCbo(solicitacao, atividade);
                }
            }
        }

        if (!solicitacao.isNaturezaInicial()) {
            atualizarSolicitacaoAlvara(solicitacao);
        }
    }

    public boolean contemAtividadeMeiNoMobiliario(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {
        // Matches on the MEI activity code of the linked and the requested MEI activity.
        return solicitacao.getCadastroMobiliario()
                .getMobiliarioAtividadeMeis()
                .stream()
                .anyMatch(atvMei -> atvMei.getAtividadeMei().getAtividadeMei().equals(atividade.getAtividadeMei().getAtividadeMei()));
    }

    /**
     * Only initial portal requests with a selected activity are re-flagged, the selected one as S
     * and all others as N; Rede Sim requests keep the flags they arrived with.
     */
    private void setarAtividadePrincipalDeAcordoComAtividadeSelecionadaInicialSemRedeSim(SolicitacaoAlvaraEntity solicitacao,
                                                                                         SolicitacaoAlvaraAtividadeEntity atividade) {
        if (solicitacao.isNaturezaInicial() && !solicitacao.isRedeSim() &&
                solicitacao.getSolicitacaoAtividadeSelecionada() != null) {
            atividade.setPrincipal(SimNaoEnum.toShortText(atividade.equals(solicitacao.getSolicitacaoAtividadeSelecionada())));
        }
    }

    /**
     * MEI requests prune both MEI activities and CNAE links, because novoMobiliarioAtividadeMei
     * adds a CNAE link for each MEI activity.
     */
    private void removerAtividadesDoCadastroMobiliario(SolicitacaoAlvaraEntity solicitacao) {
		if (solicitacao.isSolicitacaoPJ()) {
			removerAtividadeCnae(solicitacao);
		} else if (solicitacao.isSolicitacaoMEI()) {
			removerAtividadeMei(solicitacao);
			removerAtividadeCnae(solicitacao);
		} else if (solicitacao.isSolicitacaoCBO()) {
			removerAtividadeCbo(solicitacao);
		}
	}

    /**
     * Entries are collected first and removed after the loop, so the list is not modified while
     * being iterated.
     */
    private void removerAtividadeCnae(SolicitacaoAlvaraEntity solicitacao) {
        List<MobiliarioCnaeEntity> cnaesRemovidos = new ArrayList<>();
		List<MobiliarioCnaeEntity> mobiliarioCnaes = solicitacao.getCadastroMobiliario().getMobiliarioCnaes();

		for (MobiliarioCnaeEntity mobCnae : mobiliarioCnaes) {
			if (!contemCnae(mobCnae, solicitacao)) {
				cnaesRemovidos.add(mobCnae);
			}
		}

        solicitacao.getCadastroMobiliario().getMobiliarioCnaes().removeAll(cnaesRemovidos);
	}

	/**
	 * For MEI requests the CNAE comes from each requested MEI activity, otherwise from the
	 * requested CNAE; equality is that of CnaeEntity.
	 */
	private boolean contemCnae(MobiliarioCnaeEntity mobCnae, SolicitacaoAlvaraEntity solicitacao) {
		if (solicitacao.isSolicitacaoMEI()) {
			return solicitacao.getSolicitacaoAlvaraAtividades().stream()
					.anyMatch(novaAtividade -> novaAtividade.getAtividadeMei().getCnae().equals(mobCnae.getId().getCnae()));
		}

		return solicitacao.getSolicitacaoAlvaraAtividades().stream()
				.anyMatch(novaAtividade -> novaAtividade.getCnae().equals(mobCnae.getId().getCnae()));
	}

	private void removerAtividadeMei(SolicitacaoAlvaraEntity solicitacao) {
        List<CadastroMobiliarioAtividadeMeiEntity> meisRemovidos = new ArrayList<>();

        for (CadastroMobiliarioAtividadeMeiEntity mobMei : solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis()) {
            if (!contemAtividadeMei(mobMei, solicitacao)) {
                meisRemovidos.add(mobMei);
            }
        }

        solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis().removeAll(meisRemovidos);
	}
	
	private boolean contemAtividadeMei(CadastroMobiliarioAtividadeMeiEntity mobMei, SolicitacaoAlvaraEntity solicitacao) {

		return solicitacao.getSolicitacaoAlvaraAtividades()
				.stream()
				.anyMatch(novaAtividade -> novaAtividade.getAtividadeMei().getAtividadeMei().equals(mobMei.getAtividadeMei().getAtividadeMei()));
	}
	
	private void removerAtividadeCbo(SolicitacaoAlvaraEntity solicitacao) {
		//Removendo as atividades que nao estão mais na lista de solicitacaoAtividades
		List<CadastroMobiliarioCboEntity> cbosRemovidos = new ArrayList<>();
		
		List<CadastroMobiliarioCboEntity> mobiliarioCbo = solicitacao.getCadastroMobiliario().getMobiliarioCbos();


		for (CadastroMobiliarioCboEntity mobCbo : mobiliarioCbo) {
			
			if(!contemCbo(mobCbo, solicitacao)) {
				cbosRemovidos.add(mobCbo);
			}
		}
		
		solicitacao.getCadastroMobiliario().getMobiliarioCbos().removeAll(cbosRemovidos);
	}

	private boolean contemCbo(CadastroMobiliarioCboEntity mobCbo, SolicitacaoAlvaraEntity solicitacao) {
		
		return solicitacao.getSolicitacaoAlvaraAtividades()
				.stream()
				.anyMatch(atividade -> atividade.getSequenciaCbo().equals(mobCbo.getRhCbo()));
	}
	
	/**
	 * The new CBO link takes its id from its own sequence and copies the activity's principal flag
	 * as given.
	 */
	private void newMobiliarioCbo(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {
		
		CadastroMobiliarioCboEntity mobCbo = new CadastroMobiliarioCboEntity();
		
		Long idMobiliarioCbo = repositoryCadastroMobiliarioCBO.getSequenceCadastroMobiliarioCBO();
		mobCbo.setIdMobiliarioCbo(idMobiliarioCbo);
		mobCbo.setRhCbo(atividade.getSequenciaCbo());
		mobCbo.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
		mobCbo.setPrincipal(atividade.getPrincipal());
		
		if(solicitacao.getCadastroMobiliario().getMobiliarioCbos() == null) {
			solicitacao.getCadastroMobiliario().setMobiliarioCbos(new ArrayList<>());
		}
		
		solicitacao.getCadastroMobiliario().getMobiliarioCbos().add(mobCbo);
	}
	
	/**
	 * Adds an MEI activity link with a sequence id and a principal flag defaulting to N, then a
	 * CNAE link for that MEI activity's CNAE with the same flag, so MEI registrations carry both
	 * lists.
	 */
	protected void novoMobiliarioAtividadeMei( SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade ) {
		CadastroMobiliarioAtividadeMeiEntity mobMei = new CadastroMobiliarioAtividadeMeiEntity();

		Long id = repositoryCadastroMobiliarioAtividadeMei.getSequenceCadastroMobiliarioAtividadeMei();

		mobMei.setId(id);
		mobMei.setAtividadeMei( atividade.getAtividadeMei() );
		mobMei.getAtividadeMei().setCnae( atividade.getAtividadeMei().getCnae() );
		mobMei.setCadastroMobiliario( solicitacao.getCadastroMobiliario());

		mobMei.setPrincipal(EloStringUtils.isEmpty(atividade.getPrincipal()) ? SimNaoEnum.NAO.getShortText() : atividade.getPrincipal());

		solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis().add(mobMei);

		//adicionando tambem no cnae do mob.
		SolicitacaoAlvaraAtividadeEntity ati = new SolicitacaoAlvaraAtividadeEntity();
		ati.setCnae(atividade.getAtividadeMei().getCnae() );
		ati.setPrincipal(EloStringUtils.isEmpty(atividade.getPrincipal()) ? SimNaoEnum.NAO.getShortText() : atividade.getPrincipal());
		newMobiliarioCnae(solicitacao, ati);
	}
	
	
	/**
	 * Copies the principal flag onto each MEI link whose MEI activity equals the requested one.
	 */
	public void atualizarMobiliarioAtividadeMeiPrincipal(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {

		for (CadastroMobiliarioAtividadeMeiEntity mobiliarioAtividadeMei : solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis() ) {

			if(mobiliarioAtividadeMei.getAtividadeMei().equals( atividade.getAtividadeMei() ) ) {
				mobiliarioAtividadeMei.setPrincipal( atividade.getPrincipal() );
			}
		}		
	}
	
	
	private void atualizarMobiliarioCnaePrincipal(SolicitacaoAlvaraEntity solicitacao,SolicitacaoAlvaraAtividadeEntity  atividade) {
		for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
			if(mobCnae.getId().getCnae().equals(atividade.getCnae())){
				mobCnae.setCnaePrincipal(atividade.getPrincipal());
			}
		}
	}
	
	/**
	 * Same as atualizarMobiliarioCnaePrincipal, but matches the CNAE of the requested MEI
	 * activity.
	 */
	public void atualizarMobiliarioCnaePrincipalMei(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {
		for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
			if(mobCnae.getId().getCnae().equals(atividade.getAtividadeMei().getCnae())){
				mobCnae.setCnaePrincipal(atividade.getPrincipal());
			}
		}
	}
	
	
	private void updateMobiliarioCbo(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {
		
		for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos() ) {

			if(mobCbo.getRhCbo().equals( atividade.getSequenciaCbo() ) ) {
				mobCbo.setPrincipal( atividade.getPrincipal() );
			}
		}
	}
	
	
	/**
	 * Adds a CNAE link with the activity's principal flag, gerarLancamento S and today as start
	 * date, without looking for an existing link to the same CNAE.
	 */
	private void newMobiliarioCnae( SolicitacaoAlvaraEntity solicitacao,SolicitacaoAlvaraAtividadeEntity  atividade) {

		if(solicitacao.getCadastroMobiliario().getMobiliarioCnaes() == null) {
			solicitacao.getCadastroMobiliario().setMobiliarioCnaes( new ArrayList<>() );
		}

		MobiliarioCnaeEntity mobCnae = new MobiliarioCnaeEntity();
        MobiliarioCnaePK id = new MobiliarioCnaePK();

        id.setCnae(atividade.getCnae() );
        id.setCadastroMobiliarioEntity( solicitacao.getCadastroMobiliario() );

        mobCnae.setId(id );
        mobCnae.setCnaePrincipal( atividade.getPrincipal() );
        mobCnae.setGerarLancamento(SimNaoEnum.SIM.getShortText());
        mobCnae.setDataInicio( new Date() );

        solicitacao.getCadastroMobiliario().getMobiliarioCnaes().add(mobCnae);
	}
	
	
	/**
	 * Copies request data onto the registrations before they are saved. With an imobiliario it is
	 * linked, and bairro, complement, street and block are derived for the request, the street
	 * from the imobiliario's general registration or from the testada depending on
	 * UtilsController.isUtilizaEnderecoCadastroGeral; a source without a street refuses the
	 * request. Then the person's names, documents and type, and the registration's phone,
	 * description, opening date, person type, areas and address are set.
	 */
	protected SolicitacaoAlvaraEntity carregaDadosAlvaraInicial(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

			if(Objects.nonNull(solicitacao.getCadastroImobiliario())) {
				solicitacao.getCadastroMobiliario().setCadastroImobiliario(solicitacao.getCadastroImobiliario());
				try {
					// Any null along the chain to the bairro description gives an empty bairro
					// instead of failing.
					solicitacao.setBairroImobiliario(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getCadastroGeral().getBairro().getDescricao());
				} catch (NullPointerException e) {
					solicitacao.setBairroImobiliario("");
				}
				solicitacao.setComplementoImobiliario(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getComplementoLote());	
				
				if(UtilsController.isUtilizaEnderecoCadastroGeral()) {
					
					if(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro() == null) {
						throw new SolicitacaoAlvaraException("O Cadastro Imobili\u00e1rio dessa Solicita\u00e7\u00e3o n\u00e3o possui Logradouro.");
					}
					
					
					solicitacao.setLogradouroImobiliario(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro().getDescricao());
				} else {
					if(solicitacao.getTestada() == null) {
						throw new SolicitacaoAlvaraException("A Solicita\u00e7\u00e3o de Alvar\u00e1 n\u00e3o possui testada vinculada.");
					}

					if(solicitacao.getTestada().getLogradouro() == null) {
						throw new SolicitacaoAlvaraException("A Testada desta Solicita\u00e7\u00e3o n\u00e3o possui logradouro.");
					}

					solicitacao.setLogradouroImobiliario(solicitacao.getTestada().getLogradouro().getDescricao());
				}
				
				solicitacao.setQuadraImobiliario(solicitacao.getDescricaoQuadra());	
			}
			
			Optional.ofNullable(solicitacao.getCadastroMobiliario().getCadastroGeral()).ifPresent(cadastroGeral -> {

				cadastroGeral.getPessoa().setNome(solicitacao.getNomeRazaoSocial());
				cadastroGeral.getPessoa().setNomeFantasia(solicitacao.getFantasia());
				cadastroGeral.getPessoa().setCnpjCpf(solicitacao.getCpfCnpj());
				cadastroGeral.getPessoa().setRg(solicitacao.getRg());
				cadastroGeral.getPessoa().setOrgaoEmissor(solicitacao.getRgOrgaoEmissor());
				cadastroGeral.getPessoa().setEstadoEmissor(solicitacao.getRgUfEmissor());
				cadastroGeral.getPessoa().setDataEmissao(solicitacao.getRgDataEmissao());
				cadastroGeral.getPessoa().setInativo(SimNaoEnum.getNaoShortText());
				cadastroGeral.getPessoa().setDataInclusao(new Date());

				if(EloStringUtils.isEmpty(cadastroGeral.getPessoa().getUsuarioInclusao())) {
					cadastroGeral.getPessoa().setUsuarioInclusao( PortalUtils.getUsuarioalvaraonline() );	
				}

				// More than 11 characters means juridical, otherwise physical; a CPF has 11 digits
				// and a CNPJ 14, so the number must be stored without punctuation for this to
				// hold.
				if(cadastroGeral.getPessoa().getCnpjCpf().length() > 11) {
					cadastroGeral.getPessoa().setTipoPessoa(TipoPessoaEnum.JURIDICA.getSigla());
				} else {
					cadastroGeral.getPessoa().setTipoPessoa(TipoPessoaEnum.FISICA.getSigla());
				}

				cadastroGeral.setCorrespondenciaLocal(SimNaoEnum.getSimShortText());
			});

		solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
		solicitacao.getCadastroMobiliario().setAtividadePrincipal(solicitacao.getDescricaoAtividades());
		solicitacao.getCadastroMobiliario().setDataAbertura(new Date());
		solicitacao.getCadastroMobiliario().setPessoaMobiliario(solicitacao.getPessoaMobiliario());
		
		solicitacao.setDataSolicitacao(new Date());

		// Service-provider requests keep their areas untouched; others take the total area for
		// both areaUtilizada and areaBombeiro.
		if(!solicitacao.isSolicitacaoPrestadorServico()) {
			solicitacao.getCadastroMobiliario().setAreaUtilizada( getAreaTotal( solicitacao ) );
			solicitacao.getCadastroMobiliario().setAreaBombeiro( getAreaTotal( solicitacao ) );
			solicitacao.getCadastroMobiliario().setAreaPatio( solicitacao.getAreaPatio() );
			solicitacao.getCadastroMobiliario().setAreaConstruida( solicitacao.getAreaConstruida() );
		}

		//atualiza endereço cadastro geral pessoa
		preencheEnderecoCadastroGeral(solicitacao);
		
		return solicitacao;
	}
	
	/**
	 * Sets the general registration's street, number, bairro, complement and CEP. With neither
	 * testada nor imobiliario, the address is found by similarity from the request. Otherwise the
	 * imobiliario's general registration supplies the values, and the street and number come from
	 * it or from the testada by the same switch as in carregaDadosAlvaraInicial.
	 */
	protected CadastroGeralAiseEntity preencheEnderecoCadastroGeral(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		CadastroGeralAiseEntity cadastroGeral = solicitacao.getCadastroMobiliario().getCadastroGeral();

		if(Objects.isNull(solicitacao.getTestada()) && Objects.isNull(solicitacao.getCadastroImobiliario())) {
			srvFindEnderecoBySimilarity.addEnderecoCadastroGeral(solicitacao);
		} else {
			// The RedeSim request is looked up by protocol and the SOLICITACAO type. Its empresa
			// address is the fallback for logradouro, bairro and CEP. A request made in the portal
			// has none: the imobiliario then gives all three.
			SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacao.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
			Endereco enderecoJson = Objects.isNull(solicitacaoRedeSim) ? null : PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa()).getDados_solicitacao().getEmpresa().getEndereco();
			
			if(UtilsController.isUtilizaEnderecoCadastroGeral()) {
				// The fallback joins the Rede Sim street type and name with a space before the
				// similarity search. Example: type 'RUA' and name 'DAS FLORES' search for 'RUA DAS
				// FLORES'.
				LogradouroEntity logradouro = Optional.ofNullable(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro()).orElseGet(() -> srvFindEnderecoBySimilarity.findDescricaoLogradouroBySimilarity(enderecoJson.getDs_tipo_logradouro().concat(" ").concat(enderecoJson.getDs_endereco())));
				cadastroGeral.setLogradouro(logradouro);
				cadastroGeral.setNumero(solicitacao.getCadastroImobiliario().getCadastroGeral().getNumero());
			} else {
				cadastroGeral.setLogradouro((solicitacao.getTestada().getLogradouro()));
				cadastroGeral.setNumero(solicitacao.getTestada().getNumero());
			}
			
			BairroEntity bairro = Optional.ofNullable(solicitacao.getCadastroImobiliario().getCadastroGeral().getBairro()).orElseGet(() -> srvFindEnderecoBySimilarity.findDescricaoBairroBySimilarity(enderecoJson.getDs_bairro()));
			cadastroGeral.setBairro(bairro);
			cadastroGeral.setComplemento(solicitacao.montarComplementoCadastroGeral());
			// The CEP fallback parses the Rede Sim text as a BigDecimal, so it must hold digits
			// only.
			BigDecimal cep = Optional.ofNullable(solicitacao.getCadastroImobiliario().getCadastroGeral().getCep()).orElseGet(() -> new BigDecimal(enderecoJson.getCo_cep()));
			cadastroGeral.setCep(cep);
			solicitacao.getCadastroMobiliario().setCadastroImobiliario(solicitacao.getCadastroImobiliario());
		}

		return cadastroGeral;
	}
	
	
	/**
	 * Builds a commercial person address. With both imobiliario and testada, street and number
	 * come from the imobiliario's general registration or the testada by the same switch as
	 * elsewhere, the CEP from the imobiliario's principal address, and the state from the street's
	 * city. Otherwise the address is found by similarity and copied from the general registration.
	 * Any failure becomes SolicitacaoAlvaraException carrying only the original's cause.
	 */
	protected EnderecoPessoaEntity carregaDadosNoEndPessoa(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		
		EnderecoPessoaEntity enderecoPessoa = new EnderecoPessoaEntity();
		enderecoPessoa.setTipoEndereco(EnderecoTipoEnum.COMERCIAL.getId().toString());
		
		try {
			
			if(Objects.nonNull(solicitacao.getCadastroImobiliario()) && Objects.nonNull(solicitacao.getTestada())) {
				
				enderecoPessoa.setBairro(solicitacao.getCadastroImobiliario().getCadastroGeral().getBairro());

				if(UtilsController.isUtilizaEnderecoCadastroGeral()) {
					enderecoPessoa.setLogradouro(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro().getId().getLogradouro());
					enderecoPessoa.setLogradouroEndereco(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro());
					enderecoPessoa.setNumero(solicitacao.getCadastroImobiliario().getCadastroGeral().getNumero());
				} else {
					enderecoPessoa.setLogradouro(solicitacao.getTestada().getLogradouro().getId().getLogradouro());
					enderecoPessoa.setLogradouroEndereco(solicitacao.getTestada().getLogradouro());
					enderecoPessoa.setNumero(solicitacao.getTestada().getNumero());
				}

				enderecoPessoa.setComplemento(solicitacao.montarComplementoCadastroGeral());

				EnderecoCadastroGeralEntity enderecoPrincipal = buscaEnderecoPrincipal(solicitacao.getCadastroImobiliario());

				// Dots, hyphens and slashes are removed before parsing. Example: '88.010-000'
				// becomes 88010000; an empty or missing principal CEP leaves it null.
				enderecoPessoa.setCep(Objects.nonNull(enderecoPrincipal) && !EloStringUtils.isEmpty(enderecoPrincipal.getCep()) ? Long.valueOf(EloStringUtils.retiraChars(enderecoPrincipal.getCep(), new char[]{'.', '-', '/'})) : null);

				enderecoPessoa.setUnidadeFederacao(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro().getId().getCidade().getUnidadeFederacao().getId().getUnidadeFederacao());

			} else {
				srvFindEnderecoBySimilarity.addEnderecoCadastroGeral(solicitacao);
				
				enderecoPessoa = preencherEnderecoPessoa(solicitacao.getCadastroMobiliario().getCadastroGeral());
			}
			
		} catch (Exception e) {
			throw new SolicitacaoAlvaraException("Ocorreu uma falha ao carregar os dados na tabela endere\u00e7o pessoa ", e.getCause());
		}

		return enderecoPessoa;
	}
	
	private EnderecoCadastroGeralEntity buscaEnderecoPrincipal(CadastroImobiliarioEntity cadastroImobiliario) throws BaseException {
		return repositoryEnderecoCadastroGeral.buscaEnderecoImobiliarioPrincipal(cadastroImobiliario.getId().getCodigo());
	}

	/**
	 * Merges the new request into an existing registration. Without a reusable person the
	 * request's person replaces the registration's; with one, only name, trade name and CPF/CNPJ
	 * are copied, and the request takes the reusable person's name. Contact, description, areas,
	 * responsible code, CNAE links, imobiliario, complement, street and number are then
	 * overwritten, and the request ends up pointing to the merged registration.
	 */
	protected void atualizarCadastroMobExistente(SolicitacaoAlvaraEntity solicitacao, Long cmcResponsavel, PessoaEntity pessoaExistente,
			CadastroMobiliarioEntity cadastroMobiliarioExistente) throws BaseException {
		if (pessoaExistente == null) {
			cadastroMobiliarioExistente.getCadastroGeral().setPessoa(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa());
		} else {
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa().setNome(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa()
					.setNomeFantasia(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNomeFantasia());
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa().setCnpjCpf(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
			solicitacao.setNomeRazaoSocial(pessoaExistente.getNome());
		}
		// The complement is cleared here and set again further down from the request's general
		// registration.
		cadastroMobiliarioExistente.getCadastroGeral().setComplemento("");
		cadastroMobiliarioExistente.setTelefone(solicitacao.getCadastroMobiliario().getTelefone());
		cadastroMobiliarioExistente.setAtividadePrincipal(solicitacao.getCadastroMobiliario().getAtividadePrincipal());
		cadastroMobiliarioExistente.setPessoaMobiliario(solicitacao.getPessoaMobiliario());
		// areaBombeiro takes the request's areaUtilizada, while areaUtilizada takes getAreaTotal.
		cadastroMobiliarioExistente.setAreaBombeiro(solicitacao.getAreaUtilizada());
		cadastroMobiliarioExistente.setAreaUtilizada(getAreaTotal(solicitacao));
		cadastroMobiliarioExistente.setAreaPatio(solicitacao.getAreaPatio());
		cadastroMobiliarioExistente.setAreaConstruida(solicitacao.getAreaConstruida());
		if (cmcResponsavel != null) {
			cadastroMobiliarioExistente.setCmcresponsavel(cmcResponsavel);
		}
		if (!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes())) {
			// Each CNAE link's key is repointed to the existing registration before the list is
			// moved over, so the links are saved against it.
			var itr = solicitacao.getCadastroMobiliario().getMobiliarioCnaes().iterator();
			while (itr.hasNext()) {
				MobiliarioCnaeEntity mobiliarioCnae = itr.next();
				mobiliarioCnae.getId().setCadastroMobiliarioEntity(cadastroMobiliarioExistente);
			}
			cadastroMobiliarioExistente.setMobiliarioCnaes(solicitacao.getCadastroMobiliario().getMobiliarioCnaes());
		}
		cadastroMobiliarioExistente.setCadastroImobiliario(solicitacao.getCadastroMobiliario().getCadastroImobiliario());
		cadastroMobiliarioExistente.getCadastroImobiliario().getCadastroGeral().setBairro(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getCadastroGeral().getBairro());
		cadastroMobiliarioExistente.getCadastroImobiliario()
				.setComplementoLote(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getComplementoLote());
		cadastroMobiliarioExistente.getCadastroGeral().setComplemento(solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento());
		if (UtilsController.isUtilizaEnderecoCadastroGeral()) {
			cadastroMobiliarioExistente.getCadastroGeral().setLogradouro(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro());
			cadastroMobiliarioExistente.getCadastroGeral().setNumero(solicitacao.getCadastroImobiliario().getCadastroGeral().getNumero());
		} else {
			cadastroMobiliarioExistente.getCadastroGeral().setLogradouro(solicitacao.getImobiliarioTestada().getId().getLogradouroTestada().getLogradouro());
			cadastroMobiliarioExistente.getCadastroGeral().setNumero(solicitacao.getImobiliarioTestada().getNumero());
		}

		// Exactly 14 characters means J and anything else F, whereas carregaDadosAlvaraInicial
		// uses more than 11; the two agree for unformatted CPF and CNPJ numbers.
		if (solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf().length() == 14) {
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa().setTipoPessoa("J");
		} else {
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa().setTipoPessoa("F");
		}
		solicitacao.setCadastroMobiliario(cadastroMobiliarioExistente);
	}

	/**
	 * Creates and saves a contact for the registration's person, named after the person, with the
	 * request's e-mail and phones, and sets it as principal contact; the person itself is not
	 * saved here.
	 */
	protected ContatoPessoaEntity criarContatoPessoa(SolicitacaoAlvaraEntity solicitacaoAlvara, CadastroGeralAiseEntity cadastroGeral) throws UnicoClientException {
		logger.info("CRIANDO CONTATOPESSOA CNPJ....");
		ContatoPessoaPK id = new ContatoPessoaPK();
		id.setPessoa(cadastroGeral.getPessoa());
		ContatoPessoaEntity contatoPessoa = new ContatoPessoaEntity();
		contatoPessoa.setId(id);
		contatoPessoa.setNome(cadastroGeral.getPessoa().getNome());
		contatoPessoa.setEmail(solicitacaoAlvara.getEmail());
		contatoPessoa.setTelefoneComercial(solicitacaoAlvara.getTelefone());
		contatoPessoa.setTelefoneCelular(solicitacaoAlvara.getTelefoneCelular());
		contatoPessoa = salvarContatoPessoa(contatoPessoa);
		cadastroGeral.getPessoa().setContatoPessoaPrincipal(contatoPessoa);
		return contatoPessoa;
	}

	/**
	 * Gives the request's social contract and each of its person rows an id from the contract
	 * sequence, saves every partner person, then saves the contract and puts the saved one back on
	 * the request. With total single-registry integration a null saved person aborts with
	 * UnicoClientException. No contract means nothing happens.
	 */
	@Override
	public void adicionaSolicitacaoContratoSocial(SolicitacaoAlvaraEntity solicitacaoAlvara) throws UnicoClientException {
		SolicitacaoContratoSocialEntity solicitacaoContratoSocial = solicitacaoAlvara.getContratoSocial();
		if (solicitacaoContratoSocial != null) {
			if (solicitacaoContratoSocial.getId() == null) {
				solicitacaoContratoSocial.setId(nextSequenceSolicitacaoContratoSocial());
			}

			// The contract's person list must be non-null here.
			logger.info(String.format("Quantidade de pessoas do contrato social: %d", solicitacaoContratoSocial.getPessoas().size()));

			for (SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa : solicitacaoContratoSocial.getPessoas()) {
				if (Objects.isNull(solicitacaoContratoPessoa.getId())) {
					solicitacaoContratoPessoa.setId(nextSequenceSolicitacaoContratoSocial());
				}

				if (!srvUnico.isIntegradoTotal()) {
					solicitacaoContratoPessoa.setPessoa(salvarPessoa(solicitacaoContratoPessoa.getPessoa()));
				} else {
					logger.info("adicionaSolicitacaoContratoSocial-------");
					solicitacaoContratoPessoa.setPessoa(this.salvarPessoa(solicitacaoContratoPessoa.getPessoa()));
					if (Objects.isNull(solicitacaoContratoPessoa.getPessoa()))
						throw new UnicoClientException("Falha ao salvar a pessoa no Único");
				}
			}
			logger.info(String.format("Método: adicionaSolicitacaoContratoSocial - Preenchido a solicitação do alvará %d com a solicitação de contrato social: %d",
					solicitacaoAlvara.getSolicitacaoAlvara(), solicitacaoContratoSocial.getId()));
			solicitacaoAlvara.setContratoSocial(repositorySolicitacaoContratoSocial.saveOrUpdate(solicitacaoContratoSocial));
		}
	}

	/**
	 * Applies a partner change and keeps the partner-count bulletin in step. The previous
	 * contract's count is read before atualizaContratoSocialCadastroMobiliario saves the new
	 * contract, since afterwards the latest contract would be the new one. When the counts differ,
	 * the answer for the partner-count model is created if missing and set to the new count.
	 * Example: 3 partners before and 2 kept after writes '2'.
	 */
	@Override
	public void salvarAlteracaoSocio(SolicitacaoAlvaraEntity solicitacao) throws UnicoClientException, BaseException {
		// Recuperando a quantidade de sócios do último contrato social vinculado ao cadastro mobiliário
		int qtdSociosContratoAnterior = 0;
		ContratoSocialEntity ultimoContrato = repositoryContratoSocial.getUltimoContratoSocial(solicitacao.getCadastroMobiliario());
		if (ultimoContrato != null) {
			qtdSociosContratoAnterior = ultimoContrato.getPessoas().size();
		}

		ContratoSocialEntity contratoSocial = atualizaContratoSocialCadastroMobiliario(solicitacao, false);

		if (contratoSocial != null) {
			// Quantidade de sócios do novo contrato social
			int qtdSociosNovoContrato = contratoSocial.getPessoas().size();

			if (qtdSociosContratoAnterior != qtdSociosNovoContrato) {
				// Recuperando o modelo de identificação do número de sócios
				ModeloIdentificacaoEntity modeloIdentificacaoEntity = repositoryModeloIdentificacao.getNumeroSocios();
				if (modeloIdentificacaoEntity != null) {
					CadastroGeralAiseEntity cadastroGeral = solicitacao.getCadastroMobiliario().getCadastroGeral();
					ModeloCampoEntity modeloCampo = modeloIdentificacaoEntity.getModeloResposta().getId().getModeloCampo();
					// Verificar se já existe um boletimMobiliario para esse número de sócio
					BoletimMobiliarioEntity boletim = repositoryBoletimMobiliario.findByCadastroGeralAndModelCampo(cadastroGeral, modeloCampo);

					if (boletim == null) {
						boletim = criarBoletimMobiliarioEntity(solicitacao.getCadastroMobiliario(), modeloIdentificacaoEntity.getModeloResposta());
					}

					boletim.setDescricaoResposta(String.valueOf(qtdSociosNovoContrato));

					// Salvando o boletim com os dados do novo contrato social
					repositoryBoletimMobiliario.saveOrUpdate(boletim);
				}
			}

		}
	}

	/**
	 * Builds only the key from registration and answer model; the caller sets the answer text and
	 * saves.
	 */
	@Override
	public BoletimMobiliarioEntity criarBoletimMobiliarioEntity(CadastroMobiliarioEntity cadastroMobiliario, ModeloRespostaEntity modeloResposta) {
		BoletimMobiliarioEntity boletimMobiliarioEntity = new BoletimMobiliarioEntity();
		BoletimMobiliarioPK boletimMobiliarioPK = new BoletimMobiliarioPK();
		boletimMobiliarioPK.setCadastroMobiliario(cadastroMobiliario);
		boletimMobiliarioPK.setModeloResposta(modeloResposta);
		boletimMobiliarioEntity.setId(boletimMobiliarioPK);

		return boletimMobiliarioEntity;
	}

	/**
	 * Tells whether the action the caller renders may be shown: false for an empty list, and false
	 * as soon as a document is under analysis, or is not validated on a portal request with no
	 * validated document of the same type; true otherwise. Example: type A not validated plus type
	 * A validated passes; type B not validated alone fails unless the request came through Rede
	 * Sim.
	 */
	public boolean isDocumentoComSituacaoValida(final List<SolicitacaoAlvaraDocumentoEntity> listaDocumentos) {
		boolean renderBotao = true;
		if (!EloListUtils.safeIsEmpty(listaDocumentos)) {
			for (final SolicitacaoAlvaraDocumentoEntity documento : listaDocumentos) {
				boolean isDocumentoEmAnaliseOuValidadoComJaExiste = documento.isDocumentoEmAnalise()
						|| (documento.isDocumentoNaoValidado() && !possuiOutroDocumentoValidadoParaMesmoTipo(documento.getTipoDocumento(), listaDocumentos)
								&& !documento.getSolicitacaoAlvara().isRedeSim());
				if (isDocumentoEmAnaliseOuValidadoComJaExiste) {
					renderBotao = false;
					break;
				}
			}
		} else {
			renderBotao = false;
		}
		return renderBotao;
	}

	/**
	 * Compares by document type code; the document itself is in the list, so a validated document
	 * satisfies its own type.
	 */
	private boolean possuiOutroDocumentoValidadoParaMesmoTipo(TipoDocumentoEntity tipoDocumento, List<SolicitacaoAlvaraDocumentoEntity> listaDocumentos) {
		return listaDocumentos.stream()
				.anyMatch(doc -> tipoDocumento.getTipoDocumento().equals(doc.getTipoDocumento().getTipoDocumento()) && doc.isDocumentoValidado());
	}

	/**
	 * Moves the registration out of situations with ids 7 and 6. In 7, when all laudos are
	 * definitively released or the stored validities differ from the computed ones, the validity
	 * date is recomputed and, unless it lies in the past, the situation becomes
	 * SITUACAO_EMITEISSNAOEMITETAXAS for MEI or SITUACAO_NORMAL otherwise. In 6 the closing date
	 * is cleared and the situation set to normal.
	 */
	protected void verificaSituacaoVencidoOuDesatualizado(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual = repositorySolicitacaoValidade.retornaValidadeBySolicitacao(solicitacao);

		if (7 == getMobiliarioSituacaoAtual(solicitacao).getSituacaoMobiliario().getId()) {
			List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraCorrente = carregaListaVencimentoAlvara(solicitacao);

			// Example: laudos still pending but a computed validity list that gained an entry
			// gives true.
			if (solicitacao.possuiTodosLaudosLiberadoDefinitivo()
					|| (!solicitacao.possuiTodosLaudosLiberadoDefinitivo() && !listaValidadeAlvaraAtual.equals(listaValidadeAlvaraCorrente))) {
				solicitacao.getCadastroMobiliario().setDataValidadeAlvara(carregaDataValidadeAlvaraParaCadastroMobiliario(solicitacao));
				// A null validity date also switches the situation, as does one today or later.
				if (solicitacao.getCadastroMobiliario().getDataValidadeAlvara() == null || solicitacao.getCadastroMobiliario().getDataValidadeAlvara().compareTo(new Date()) >= 0) {
					srvDebitosPortal.alteraMobiliarioSituacao(solicitacao,
							solicitacao.isSolicitacaoMEI() ? SituacaoMobiliarioAlvaraEnum.SITUACAO_EMITEISSNAOEMITETAXAS : SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL);
				}
			}
		} else if (6 == getMobiliarioSituacaoAtual(solicitacao).getSituacaoMobiliario().getId()) {
			solicitacao.getCadastroMobiliario().setDataEncerramento(null);
			srvDebitosPortal.alteraMobiliarioSituacaoParaNormal(solicitacao.getCadastroMobiliario());
		}
	}

	protected MobiliarioSituacaoEntity getMobiliarioSituacaoAtual(SolicitacaoAlvaraEntity solicitacao) {
		return repositoryMobiliarioSituacao.situacaoCadastroMobiliario(solicitacao.getCadastroMobiliario().getId().getCodigo());
	}

	protected GuiaRecolhimentoEntity getGuiaRecolhimentoByTipoInscricao(SolicitacaoAlvaraEntity solicitacao) {
		// Guide for the inscription type's sigla in the current exercise, or null when none is
		// configured.
		TipoInscricaoAlvaraGuiaEntity tipoInscricaoGuia = repositoryTipoInscricaoAlvara.carregaTipoInscricaoAlvaraGuiaBySigla(solicitacao.getTipoDeInscricao().getSigla(),
				getExercicio());

		return Optional.ofNullable(tipoInscricaoGuia).map(TipoInscricaoAlvaraGuiaEntity::getGuiaRecolhimento).orElse(null);

	}

	/**
	 * Sets a provisional validity of DIASALVARAPROVISORIO days from now when
	 * ENVIA_ALVARA_PROVISORIO_REDE_SIM is S and the request has none yet. A request whose only
	 * nature is an area change to an area not larger than the current one, on a registration that
	 * is neither outdated nor expired, gets none. An empty parameter value skips the step; a
	 * non-numeric one throws.
	 */
	protected SolicitacaoAlvaraEntity adicionaValidadeAlvaraProvisorio(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {

		Boolean enviaAlvaraProvisorio = SimNaoEnum.equalSim((UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_ALVARA_PROVISORIO_REDE_SIM)));
		if (Boolean.FALSE.equals(enviaAlvaraProvisorio)) {
			return solicitacaoAlvara;
		}

		if (solicitacaoAlvara.isNaturezaMudancaArea() && solicitacaoAlvara.getNaturezas().size() == 1 && SimNaoEnum.NAO.getShortText().equals(solicitacaoAlvara.getAreaMaiorQueAtual())
				&& !solicitacaoAlvara.isSituacaoMobiliarioDesatualizadoOuVencido()) {
			return solicitacaoAlvara;
		}

		ParametroAlvaraEntity param = getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.DIASALVARAPROVISORIO);
		if (Objects.nonNull(param.getValor()) && Objects.isNull(solicitacaoAlvara.getDataValidadeProvisorio())) {
			try {
				Integer diasAlvaraProvisorio = Integer.parseInt(param.getValor());
				Date dataValidadeAlvara = EloDateUtils.addDay(new Date(), diasAlvaraProvisorio);
				solicitacaoAlvara.setDataValidadeProvisorio(dataValidadeAlvara);
			} catch (NumberFormatException ex) {
				logger.error(ex.getMessage(), ex);
				throw new SolicitacaoAlvaraException("Ocorreu um erro ao converter a quantidade de dias do Alvará Provisório. " + ex.getMessage(), ex);
			}
		}
		return solicitacaoAlvara;
	}

	/**
	 * Allows changes when all laudos are released, when the registration has no validity date, or
	 * when that date equals the annual validity built by srvMontaObsAlvara, the annual validity of
	 * the current exercise, any laudo validity or the Sefaz validity; otherwise false. compareTo
	 * == 0 requires the exact same instant, time of day included.
	 */
	protected Boolean verificaSitCadastroParaAlteracoes(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.possuiTodosLaudosLiberado()) {
			return true;
		}

		if (solicitacao.getCadastroMobiliario().getDataValidadeAlvara() != null) {
			Date validadeAlvaraAnual = srvMontaObsAlvara.montarDataValidadeAlvaraAnual();
			if (validadeAlvaraAnual != null && validadeAlvaraAnual.compareTo(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()) == 0) {
				return true;
			}

			Date validadeAlvaraAnualAtual = montarDataValidadeAlvaraAnualAtual();
			if (validadeAlvaraAnualAtual != null && validadeAlvaraAnualAtual.compareTo(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()) == 0) {
				return true;
			}

			if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
				for (LaudoAlvaraEntity laudo : solicitacao.getLaudos()) {
					if (laudo.getDataValidade() != null && laudo.getDataValidade().compareTo(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()) == 0) {
						return true;
					}
				}
			}

			if (solicitacao.getDataValidadeSefaz() != null
					&& solicitacao.getDataValidadeSefaz().compareTo(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()) == 0) {
				return true;
			}

			return false;
		} else {
			return true;
		}
	}

    /**
     * Updates the principal or most recent contact with the request's e-mail and phones, or
     * creates one when the person has none and saves the person with it; with total integration
     * the person is refreshed from the database afterwards.
     */
    public void atualizarContatoPessoa(SolicitacaoAlvaraEntity solicitacao) throws UnicoClientException {
        PessoaEntity pessoa = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa();
        ContatoPessoaEntity contato = pessoa.getPessoaContatoPrincipalOuMaisRecente();
        if (Objects.nonNull(contato)) {
            contato.setEmail(solicitacao.getEmail());
            contato.setTelefoneComercial(solicitacao.getTelefone());
            contato.setTelefoneCelular(solicitacao.getTelefoneCelular());
            srvContatoPessoa.salvar(contato);
        } else {
            ContatoPessoaEntity contatoPessoa = criarContatoPessoa(solicitacao, solicitacao.getCadastroMobiliario().getCadastroGeral());
            solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().setContatoPessoaPrincipal(contatoPessoa);
            salvarPessoa(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa());
        }
        if (srvUnico.isIntegradoTotal()) {   
        	repositoryPessoa.refresh(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa());
        }
    }

    /**
     * Copies name and trade name from the request and saves the person; the registration itself is
     * not saved here.
     */
    public void salvarAlteracaoRazaoSocial(SolicitacaoAlvaraEntity solicitacao) throws UnicoClientException {
    	solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().setNome(solicitacao.getNomeRazaoSocial());
    	solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().setNomeFantasia(solicitacao.getFantasia());
        srvPessoa.salvar(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa());
    }

    /**
     * With a selected activity, marks it S and every other N; without one, flags are left as they
     * are.
     */
    protected void alteraAtividadePrincipalDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            if (solicitacao.getSolicitacaoAtividadeSelecionada() != null) {
                if (atividade.equals(solicitacao.getSolicitacaoAtividadeSelecionada())) {
                    atividade.setPrincipal(SimNaoEnum.SIM.getShortText());
                } else {
                    atividade.setPrincipal(SimNaoEnum.NAO.getShortText());
                }
            }
        }
    }

    /**
     * Applies an address change: fills and saves the general registration, builds and saves a
     * person address from it, links the address back, saves the mobiliario registration, saves the
     * person, saves the general registration again, and finally writes the bairro. The saved
     * general registration must have a CEP, since preencherEnderecoPessoa calls longValue on it.
     */
    protected void salvarAlteracaoEndereco(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CadastroGeralAiseEntity cadastroGeral = salvarCadastroGeral(preencheEnderecoCadastroGeral(solicitacao), solicitacao);
        EnderecoPessoaEntity enderecoPessoa = preencherEnderecoPessoa(cadastroGeral);
        enderecoPessoa = salvarEnderecoPessoa(enderecoPessoa, cadastroGeral.getPessoa());
        alterarEnderecoCadastroGeral(solicitacao, enderecoPessoa, cadastroGeral);
        cadastroGeral.setDataAlteracao(new Date());
        CadastroMobiliarioEntity cadastroMobiliario = solicitacao.getCadastroMobiliario();
        cadastroMobiliario.setCadastroGeral(cadastroGeral);
        salvarCadastroMobiliario(cadastroMobiliario);
        PessoaEntity pessoaSalva = srvPessoa.salvar(cadastroGeral.getPessoa());
        cadastroGeral.setPessoa(pessoaSalva);
        cadastroGeral = salvarCadastroGeral(cadastroGeral, solicitacao);
        if(Objects.nonNull(enderecoPessoa.getBairro())) {
            // The bairro is written by SQL after all the entity saves in this method.
            updateBairroCadastroGeral(cadastroGeral, enderecoPessoa.getBairro().getId());
        }
    }

    /**
     * Copies number, CEP, bairro and complement from the general registration, and street, street
     * code and state only when a street is set.
     */
    private EnderecoPessoaEntity preencherEnderecoPessoa(CadastroGeralAiseEntity cadastroGeral) throws BaseException {
        EnderecoPessoaEntity enderecoPessoa = new EnderecoPessoaEntity();
        enderecoPessoa.setNumero(cadastroGeral.getNumero());
        enderecoPessoa.setCep(cadastroGeral.getCep().longValue());
        enderecoPessoa.setBairro(cadastroGeral.getBairro());
        enderecoPessoa.setComplemento(cadastroGeral.getComplemento());
        if (Objects.nonNull(cadastroGeral.getLogradouro())) {
            enderecoPessoa.setLogradouroEndereco(cadastroGeral.getLogradouro());
            enderecoPessoa.setLogradouro(cadastroGeral.getLogradouro().getId().getLogradouro());
            enderecoPessoa.setUnidadeFederacao(cadastroGeral.getLogradouro().getId().getCidade().getUnidadeFederacao().getId().getUnidadeFederacao());
        }
        return enderecoPessoa;
    }

    @Override
    public UsuarioEntity getUsuarioIntegraSGO() {
        return repositoryUsuario.getUsuarioIntegraSGO();
    }

    /**
     * Normalizes the areas and saves; the returned registration replaces the request's.
     */
    protected void salvarAlteracaoArea(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        alteraAreasNoCadastro(solicitacao);
        CadastroMobiliarioEntity cadastroMobiliarioSalvo = salvarCadastroMobiliario(solicitacao.getCadastroMobiliario());
        solicitacao.setCadastroMobiliario(cadastroMobiliarioSalvo);
    }

    /**
     * Null areas become zero on the request, and both areaBombeiro and areaUtilizada become built
     * plus yard whatever SOMA_AREAPATIO_AREACONSTRUIDA says, unlike getAreaTotal. Example: built
     * 80 and yard null give yard 0 and both areas 80.
     */
    protected void alteraAreasNoCadastro(SolicitacaoAlvaraEntity solicitacao) {
        solicitacao.setAreaConstruida(solicitacao.getAreaConstruida() != null? solicitacao.getAreaConstruida() : BigDecimal.ZERO);
        solicitacao.setAreaPatio(solicitacao.getAreaPatio() != null? solicitacao.getAreaPatio() : BigDecimal.ZERO);
        solicitacao.getCadastroMobiliario().setAreaBombeiro(solicitacao.getAreaConstruida().add(solicitacao.getAreaPatio()));
        solicitacao.getCadastroMobiliario().setAreaUtilizada(solicitacao.getAreaConstruida().add(solicitacao.getAreaPatio()));
        solicitacao.getCadastroMobiliario().setAreaPatio(solicitacao.getAreaPatio());
        solicitacao.getCadastroMobiliario().setAreaConstruida(solicitacao.getAreaConstruida());
    }

    /**
     * Writes the bairro straight to TRIBCADASTROGERAL for the registration code and type, with
     * bound parameters; a null id does nothing. The entity object passed in is not changed, so it
     * still holds its previous bairro.
     */
    protected void updateBairroCadastroGeral(CadastroGeralAiseEntity cadastroGeral, BairroPK idBairro) {
        if (idBairro != null) {
            String sql = " UPDATE TRIBCADASTROGERAL SET BAIRRO = ? WHERE CADASTROGERAL = ? AND TIPOCADASTRO = ?";
            EloSqlUtils.executeUpdateQuery(sql, new Object[] { idBairro.getBairro(), cadastroGeral.getId().getCodigo(), cadastroGeral.getId().getTipo() });
        }
    }

    /**
     * Activities and hotel bulletins are linked only when UTILIZA_MOBILIARIO_ATIVIDADE is S; the
     * parameter must exist and have a value.
     */
    protected void getUtilizaMobiliarioAtividade(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        ParametroAlvaraEntity utilizaMobiliarioAtividade = getParametroAlvara(ParametroAlvaraEnum.UTILIZA_MOBILIARIO_ATIVIDADE);
        if (SimNaoEnum.equalSim(utilizaMobiliarioAtividade.getValor())) {
        	vincularMobiliarioAtividade(solicitacaoAlvara);
            verificarCnaesHotelMotel(solicitacaoAlvara);
        }
    }

    /**
     * Unlike getParametroAlvara, an empty value is returned as it is; a missing parameter or a
     * lookup error ends as SolicitacaoAlvaraException with a generic message.
     */
    protected String getVincularMobiliarioHorarioEspecial() throws SolicitacaoAlvaraException {
        try {
            ParametroAlvaraEntity param = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.VINCULAR_MOBILIARIO_HORARIO_ESPECIAL);
            if (param == null) {
                throw new SolicitacaoAlvaraException(String.format("Parâmetro  %s não configurado.", ParametroAlvaraEnum.VINCULAR_MOBILIARIO_HORARIO_ESPECIAL));
            }
            return param.getValor();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException(String.format("Ocorreu um erro ao carregar o parâmetro %s.", ParametroAlvaraEnum.VINCULAR_MOBILIARIO_HORARIO_ESPECIAL));
        }
    }
    
    /**
     * Same pattern as getVincularMobiliarioHorarioEspecial, for EMAILSETORLAUDOALVARA.
     */
    protected String getEmailSetorLaudoAlvara() throws SolicitacaoAlvaraException {
        try {
            ParametroAlvaraEntity param = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.EMAILSETORLAUDOALVARA);
            if (param == null) {
                throw new SolicitacaoAlvaraException(String.format("Parâmetro  %s não configurado.", ParametroAlvaraEnum.EMAILSETORLAUDOALVARA));
            }
            return param.getValor();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException(String.format("Ocorreu um erro ao carregar o parâmetro %s.", ParametroAlvaraEnum.EMAILSETORLAUDOALVARA));
        }
    }

    /**
     * True when the registration was opened in the year of the current exercise.
     */
    protected boolean exercicioAtualEqualsDataAbertura(CadastroMobiliarioEntity cadastroMobiliario) {
        if (getExercicio().equals(getAnoAberturaCadastro(cadastroMobiliario))) {
            return true;
        }
        return false;
    }

    protected Long getAnoAberturaCadastro(CadastroMobiliarioEntity cadastroMobiliario) {
        return (long) EloDateUtils.getYear(cadastroMobiliario.getDataAbertura());
    }

    /**
     * Sets the request's general-registration complement: the stored complement trimmed, then '; '
     * and the new text, except on address changes, where only the new text is kept. Carriage
     * returns, tabs and newlines become spaces. Example: stored 'Sala 2' and new 'Fundos' give
     * 'Sala 2; Fundos'. Empty input changes nothing.
     */
    @Override
    public void addComplemento(SolicitacaoAlvaraEntity solicitacao, String complemento) throws SolicitacaoAlvaraException {
        if (!EloStringUtils.isEmpty(complemento)) {
            StringBuilder strComplemento = new StringBuilder();
            if (solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento() != null &&  !solicitacao.isNaturezaMudancaEndereco()) {
                strComplemento.append(solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento().trim()).append("; ");
            }
            strComplemento.append(complemento.trim());
            solicitacao.setComplementoCadGeral(strComplemento.toString().replaceAll("\r", " ").replaceAll("\t", " ").replaceAll("\n", " "));
        }
    }

    /**
     * Applies a partner change only when every document is validated or the request came through
     * Rede Sim; no documents counts as not validated. It then runs the ISS integration, marks the
     * request effective, saves the partner change and its observation, and saves the request.
     */
    @Override
    public void efetuarAlteracaoSocio(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        boolean todosDocumentosValidados = true;
        if (!EloListUtils.safeIsEmpty(solicitacao.getDocumentos())) {
            for (SolicitacaoAlvaraDocumentoEntity documento : solicitacao.getDocumentos()) {
                if (!documento.isDocumentoValidado()) {
                    todosDocumentosValidados = false;
                }
            }
        } else {
            todosDocumentosValidados = false;
        }
        if (todosDocumentosValidados || solicitacao.isRedeSim()) {
            try {
                validarPessoaAPIExterna(solicitacao);
            } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException | IOException | URISyntaxException e) {
                logger.error(e.getMessage(), e);
                throw new SolicitacaoAlvaraException("Falha ao consultar a integração de pessoas do ISS-e", e);
            }
            solicitacao.setEfetivado(SimNaoEnum.SIM.getShortText());
            salvarAlteracaoSocio(solicitacao);
            salvarObservacao(solicitacao);
            repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
        }
    }

    /**
     * Draws ids for council numbers that lack one before saving the activity; council documents
     * get no ids here, unlike in atribuirIdAtividadesSolicitacao.
     */
    @Override
    public void salvarAtividadesSolicitacao(SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividade) {
        if (solicitacaoAlvaraAtividade.getNumerosConselho() != null) {
            for (SolicitacaoAlvaraNumConselhoEntity numero : solicitacaoAlvaraAtividade.getNumerosConselho()) {
                if (numero.getId() == null) {
                    numero.setId(repositorySolicitacaoAlvaraNumConselho.getSequence());
                }
            }
        }
        repositorySolicitacaoAlvaraAtividade.saveOrUpdate(solicitacaoAlvaraAtividade);
    }

    /**
     * True only for S; a missing parameter or value raises ParametroNaoEncontradoException instead
     * of defaulting to false.
     */
    protected boolean validaSituacaoCadastroParaGerarLaudo() throws BaseException {
        ParametroAlvaraEnum parametro = ParametroAlvaraEnum.VALIDA_SITUACAO_CADASTRO_PARA_GERAR_LAUDO;
        ParametroAlvaraEntity validaSituacaoCadastro = UtilsController.getParametroAlvara(parametro);
        if (validaSituacaoCadastro != null && validaSituacaoCadastro.getValor() != null) {
            return validaSituacaoCadastro.getValor().equals(SimNaoEnum.SIM.getShortText());
        } else {
            throw new ParametroNaoEncontradoException(
                    String.format("O parâmetro %s não está configurado.", parametro.name()));
        }
    }

    /**
     * Same rule as validaSituacaoCadastroParaGerarLaudo, for
     * VALIDA_AREA_MAIOR_QUE_ATUAL_PARA_GERAR_LAUDO.
     */
    protected boolean validaAreaMaiorQueAtualParaGerarLaudo() throws BaseException {
        ParametroAlvaraEnum parametro = ParametroAlvaraEnum.VALIDA_AREA_MAIOR_QUE_ATUAL_PARA_GERAR_LAUDO;
        ParametroAlvaraEntity validaArea = UtilsController.getParametroAlvara(parametro);
        if (validaArea != null && validaArea.getValor() != null) {
            return validaArea.getValor().equals(SimNaoEnum.SIM.getShortText());
        } else {
            throw new ParametroNaoEncontradoException(
                    String.format("O parâmetro %s não está configurado.", parametro.name()));
        }
    }

    /**
     * Reads the nature parameter for the given nature and inscription type; true only for S, and a
     * missing parameter or value raises ParametroNaoEncontradoException naming both.
     */
    protected boolean geraLaudo(ParametroAlvaraNaturezaEnum parametroEnum, NaturezaSolicitacaoAlvaraEnum naturezaEnum, TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
        ParametroAlvaraNaturezaEntity parametro = getParamAlvaraNatureza(parametroEnum, getNatureza(naturezaEnum.getValue()), tipoInscricao);
        if (parametro != null && parametro.getValor() != null) {
            return parametro.getValor().equals(SimNaoEnum.SIM.getShortText());
        } else {
            throw new ParametroNaoEncontradoException(
                    String.format("O parâmetro %s não está configurado para %s", parametroEnum.name(), naturezaEnum.name()));
        }
    }
    
    /**
     * Example: a last contract with alteration number 4 gives 5.
     */
    @Override
    public Long nextNumeroContratoSocialByCadastroGeral(CadastroGeralAisePK cadastroGeralAisePK) {
        ContratoSocialEntity contrato = repositoryContratoSocial.findLastContratoByCadastroGeral(cadastroGeralAisePK);
        if (contrato != null && contrato.getNumeroAlteracao() != null) {
            return contrato.getNumeroAlteracao() + 1L;
        }
        return 1L; //Retorna 1 caso não exista contrato para este Cadastro Geral
    }

    /**
     * Gives a new document an id and saves it; when its request has only the partner-change nature
     * and is not yet effective, it tries to apply the change, which efetuarAlteracaoSocio does
     * once all documents are validated.
     */
    @Override
    public void validarDocumento(SolicitacaoAlvaraDocumentoEntity documento) throws BaseException {
        if (documento.idIsNull()) {
            documento.setSolicitacaoAlvaraDocumento(repositorySolicitacaoAlvaraDocumento.getSequence());
        }
        repositorySolicitacaoAlvaraDocumento.saveOrUpdate(documento);
        SolicitacaoAlvaraEntity solicitacaoSelecionada = documento.getSolicitacaoAlvara();
        if (solicitacaoSelecionada.possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS)) {
            if ("N".equals(solicitacaoSelecionada.getEfetivado())) {
                efetuarAlteracaoSocio(solicitacaoSelecionada);
            }
        }
    }

    /**
     * Appends '/' and the current exercise to the parameter value before parsing, so the parameter
     * holds the leading date parts. Example: value '31/03' becomes the string '31/03/' followed by
     * the exercise. An empty value gives null.
     */
    private Date montarDataValidadeAlvaraAnualAtual() throws BaseException {
        Date dataValidadeAnual = null;
        try {
            ParametroAlvaraEntity parametroValidadeAlvara = getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.VALIDADE_ALVARA_ANUAL);
            if (parametroValidadeAlvara != null && !EloStringUtils.isEmpty(parametroValidadeAlvara.getValor())) {
                Long exercicioAtual = getExercicio();
                String dataValidade = parametroValidadeAlvara.getValor() + "/" + exercicioAtual;
                dataValidadeAnual = EloDateUtils.fromDateString(dataValidade);
            }
            return dataValidadeAnual;
        } catch (BaseException e) {
            throw new SolicitacaoAlvaraException("Não foi possível montar a data de validade anual do alvará. " + e.getMessage());
        }
    }

    /**
     * Moves a registration out of analysis: MEI-provider registrations in SITUACAO_VENCIDO go to
     * SITUACAO_NAOEMITEISSEMITETAXAS; others go to SITUACAO_NORMAL when their current situation is
     * SITUACAO_INICIAL_MOBILIARIO, or SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA when
     * ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS is S. Otherwise nothing changes.
     */
    @Override
    public void verificaSituacaoEmAnalise(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        SituacaoMobiliarioAlvaraEnum situacao = null;

        CadastroMobiliarioEntity cadastroMobiliario = solicitacao.getCadastroMobiliario();

        boolean situacaoAlvaraVencido = this.isSituacaoMobiliarioAlvaraVencido(cadastroMobiliario);

        if (solicitacao.isSolicitacaoMEIPrestador() && situacaoAlvaraVencido) {
            situacao = SituacaoMobiliarioAlvaraEnum.SITUACAO_NAOEMITEISSEMITETAXAS;
        } else {
            SituacaoMobiliarioAlvaraEnum situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_INICIAL_MOBILIARIO;

            if (br.com.ralronex.tributacao.enumerator.SimNaoEnum.equalSim(
                            this.getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
                situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA;
            }

            if (this.temSituacao(cadastroMobiliario, situacaoMobiliarioAlvara)) {
                situacao = SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL;
            }
        }

        if (Objects.nonNull(situacao)) {
            srvDebitosPortal.alteraMobiliarioSituacao(solicitacao, situacao);
        }
    }

    /**
     * Compares the current situation's id with that of the situation mapped from the enum; an enum
     * with no mapped situation gives false.
     */
    private boolean temSituacao(CadastroMobiliarioEntity cadastroMobiliario, SituacaoMobiliarioAlvaraEnum situacao) {
        SituacaoMobiliarioEntity situacaoAise = repositorySituacaoMobiliario.getSituacaoMobiliario(situacao);

        return Objects.nonNull(situacaoAise) && cadastroMobiliario.getMobiliarioSituacaoAtual().getId().equals(situacaoAise.getId());
    }

    private boolean isSituacaoMobiliarioAlvaraVencido(CadastroMobiliarioEntity cadastroMobiliario) {
        return this.temSituacao(cadastroMobiliario, SituacaoMobiliarioAlvaraEnum.SITUACAO_VENCIDO);
    }

    /**
     * Stamps the request's regime period with the general registration's unique id, so it must run
     * after salvarCadastroGeral has assigned one.
     */
    protected RegimeFiscalPeriodoRealAiseEntity criarRegimeFiscal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        solicitacao.getRegimeFiscalPeriodo().setIdCadastro(solicitacao.getCadastroMobiliario().getCadastroGeral().getIdUnico());
        return solicitacao.getRegimeFiscalPeriodo();
    }

    protected void salvarRegimeFiscal(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo) {
        repositoryRegimeFiscalPeriodoRealAise.saveOrUpdate(regimeFiscalPeriodo);
        repositoryRegimeFiscalPeriodoRealAise.flush();
    }

    /**
     * Infers an existing registration's inscription type from the active types by sigla. When an
     * active 'M' type exists, MEI activities mean 'M', else CNAE links 'N', else CBO links 'C',
     * else null. Without it, the person type configured as TIPOPESSOA_MEI means 'M', a used area
     * above zero means 'N' for juridical persons and 'C' otherwise, and no area means 'P'; a
     * parameter failure is logged and gives null.
     */
    @Override
    public TipoInscricaoAlvaraEntity carregarTipoInscricaoDoMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
        TipoInscricaoAlvaraEntity tipoInscricaoAlvara = null;
        List<TipoInscricaoAlvaraEntity> tiposIncricaoAlvara = repositoryNaturezaSolicitacaoTipoInscricaoAlvara.carregarTiposInscricaoAlvaraAtivos();

        Map<String, TipoInscricaoAlvaraEntity> tiposInscricao = criarMapTipoInscricaoPorSigla(tiposIncricaoAlvara);

        if (tiposInscricao.get("M") != null) {
            tipoInscricaoAlvara = carregarTipoInscricaoDoMobiliarioMeiAtivo(cadastroMobiliario, tiposInscricao);
        } else {
            tipoInscricaoAlvara = carregarTipoInscricaoDoMobiliarioMeiInativo(cadastroMobiliario, tiposInscricao);
        }

        return tipoInscricaoAlvara;
    }

    private TipoInscricaoAlvaraEntity carregarTipoInscricaoDoMobiliarioMeiInativo(
                    CadastroMobiliarioEntity cadastroMobiliario,
                    Map<String, TipoInscricaoAlvaraEntity> tiposInscricao) {
        TipoInscricaoAlvaraEntity tipoInscricaoAlvara = null;

        try {
            if (cadastroMobiliario.getPessoaMobiliario().getPessoaMobiliario().equals(this.getPessoaMobiliarioMei().getPessoaMobiliario())) {
                tipoInscricaoAlvara = tiposInscricao.get("M");
            } else if (br.com.ralronex.util.math.EloNumberUtils.isBiggerThanZero(cadastroMobiliario.getAreaUtilizada())) {
                if ("J".equals(cadastroMobiliario.getCadastroGeral().getPessoa().getTipoPessoa())) {
                    tipoInscricaoAlvara = tiposInscricao.get("N");
                } else {
                    tipoInscricaoAlvara = tiposInscricao.get("C");
                }
            } else {
                tipoInscricaoAlvara = tiposInscricao.get("P");
            }
        } catch (BaseException e) {
            logger.error(String.format("Falha ao carregar o objeto pessoa mobiliário : %s", e.getMessage()), e);
        }

        return tipoInscricaoAlvara;
    }

    private TipoInscricaoAlvaraEntity carregarTipoInscricaoDoMobiliarioMeiAtivo(
                    CadastroMobiliarioEntity cadastroMobiliario,
                    Map<String, TipoInscricaoAlvaraEntity> tiposInscricao) {
        TipoInscricaoAlvaraEntity tipoInscricaoAlvara = null;

        if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioAtividadeMeis())) {
            tipoInscricaoAlvara = tiposInscricao.get("M");
        } else if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioCnaes())) {
            tipoInscricaoAlvara = tiposInscricao.get("N");
        } else if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioCbos())) {
            tipoInscricaoAlvara = tiposInscricao.get("C");
        }

        return tipoInscricaoAlvara;
    }

    /**
     * A later type with the same sigla replaces an earlier one.
     */
    private Map<String, TipoInscricaoAlvaraEntity> criarMapTipoInscricaoPorSigla(List<TipoInscricaoAlvaraEntity> tiposIncricaoAlvara) {
        Map<String, TipoInscricaoAlvaraEntity> tiposInscricao = Maps.newHashMap();

        for (TipoInscricaoAlvaraEntity tipo : tiposIncricaoAlvara) {
            tiposInscricao.put(tipo.getSigla(), tipo);
        }

        return tiposInscricao;
    }

    /**
     * A null value gives null; a non-numeric value throws NumberFormatException.
     */
    private PessoaMobiliarioEntity getPessoaMobiliarioMei() throws BaseException {
        ParametroAlvaraEntity param = this.getParametroAlvara(ParametroAlvaraEnum.TIPOPESSOA_MEI);
        PessoaMobiliarioEntity pessoaMobiliario = null;

        if (Objects.nonNull(param) && Objects.nonNull(param.getValor())) {
            pessoaMobiliario = repositoryPessoaMobiliario.load(Long.valueOf(param.getValor()));
        }

        return pessoaMobiliario;
    }

    /**
     * Refuses sanitary license printing while any laudo is not released.
     */
    public void validarImpressaoLicencaSanitaria(SolicitacaoAlvaraEntity solicitacao) throws ValidacaoException {
        ValidacaoException ve = new ValidacaoException();

        if (solicitacao.hasLaudoNaoLiberado(solicitacao)) {
            ve.adicionarMensagem("Todos os Laudos devem estar liberados!");
        }

        ve.lancarException();
    }

    /**
     * Reprints the most recent sanitary license, final or provisional, for the registration after
     * checking that laudos are released and that the document exists and is not cancelled; a URI
     * error becomes ValidacaoException.
     */
    @Override
    public void imprimirLicencaSanitaria(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        validarImpressaoLicencaSanitaria(solicitacao);

        DocumentoAiseEntity licencaSanitariaMaisRecente = repositoryDocumentoAise.getLicencaSanitariaMaisRecente(solicitacao.getCadastroMobiliario()
                .getId(),
                Lists.newArrayList(DocumentoTipoEnum.LICENCA_SANITARIA.getCodigo(), DocumentoTipoEnum.LICENCA_SANITARIA_PROVISORIA.getCodigo()));

        validarDocumentoParaImpressao(licencaSanitariaMaisRecente);

        try {
            imprimeDocumentoAlvara.reimpressaoDocumentoAlvara(
                    Long.toString(licencaSanitariaMaisRecente.getId().getDocumento().longValue()),
                    licencaSanitariaMaisRecente.getId().getExercicio(),
                    (licencaSanitariaMaisRecente.getId().getTipoDocumento().getTipoDocumento()));
        } catch (URISyntaxException e) {
            logger.error(e.getMessage(), e);
            throw new ValidacaoException(e.getMessage());
        }
    }

    /**
     * Reprints the last document of the given type for the registration, with the same existence
     * and cancellation checks.
     */
    @Override
    public void imprimirDocumento(CadastroGeralAisePK cadastrogeral, Long tipoDocumento) throws BaseException {

        DocumentoAiseEntity documento = getUltimoDocumentoEmitido(cadastrogeral, tipoDocumento);

        validarDocumentoParaImpressao(documento);

        try {
            imprimeDocumentoAlvara.reimpressaoDocumentoAlvara(
                    Long.toString(
                            documento.getId().getDocumento().longValue()),
                    documento.getId().getExercicio(),
                    tipoDocumento);
        } catch (URISyntaxException e) {
            logger.error(e.getMessage(), e);
            throw new ValidacaoException(e.getMessage());
        }

    }

    /**
     * Refuses a missing document, one without a key, and one marked cancelled either itself or
     * through its situation's cancellation flag.
     */
    public void validarDocumentoParaImpressao(DocumentoAiseEntity documento) throws ValidacaoException {
        if (documento == null
        		|| documento.getId() == null
        		|| "S".equals(documento.getCancelado())
        		|| "S".equals(documento.getSituacao().getCancelamento()))  {
            throw new ValidacaoException("Não foi encontrado nenhum documento para este cadastro. Entre em contato com a prefeitura.");
        }
    }

    /**
     * Returns title and explanation for siglas M, P and N; any other sigla, or null, gives an
     * empty title and text.
     */
    @Override
    public MensagemTipoInscricaoVo definirMensagemTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {

        StringBuilder msg = new StringBuilder("");
        String title = "";

        if (tipoInscricao != null) {

            if ("M".equals(tipoInscricao.getSigla())) {
                title = "Microempreendedor Individual (MEI)";
                msg.append("É a pessoa que trabalha por conta própria e que se legaliza como pequeno ");
                msg.append("empresário. Para ser um microempreendedor individual, é necessário faturar ");
                msg.append("no máximo até R$ 60.000,00 por ano e não ter participação em ");
                msg.append("outra empresa como sócio ou titular. O MEI também pode ter um ");
                msg.append("empregado contratado que receba o salário mínimo ou o piso da categoria.");
            } else if ("P".equals(tipoInscricao.getSigla())) {
                title = "Prestador de Serviços sem Alvará de Localização";
                msg.append("É uma modalidade de licença para aquelas empresas prestadoras de serviços ");
                msg.append("que não possuem atividade localizada, e que necessitam apenas de endereço para ");
                msg.append("contato (ponto de referência). A sede da empresa, que deverá ser a residência de um ");
                msg.append("dos sócios, será exclusivamente para contato. No local não poderá haver atendimento ");
                msg.append("ao público, nem estoque de mercadorias ou equipamentos.");
            } else if ("N".equals(tipoInscricao.getSigla())) {
                title = "Normal (Com alvará)";
                msg.append("O Alvará de Localização é a licença emitida pela Prefeitura para os ");
                msg.append("estabelecimentos comerciais, industriais, de prestação de serviços ou de outra ");
                msg.append("natureza que poderá se estabelecer ou funcionar no Município, e que atestará as ");
                msg.append("condições do estabelecimento concernentes à localização, à segurança, ");
                msg.append("à higiene, à saúde, à ordem, aos costumes, ao exercício de atividades dependentes ");
                msg.append("de concessão, permissão ou autorização do Poder Público, à tranqüilidade pública, ");
                msg.append("ao respeito à propriedade e aos direitos individuais ou coletivos, à garantia do ");
                msg.append("cumprimento da legislação urbanística e demais normas de posturas.");
            }
        }
        return new MensagemTipoInscricaoVo(title, msg.toString());
    }

    /**
     * For each renewal document the activities require, marked obligatory and not already
     * validated on the request, passes only when the given list holds a document of that type;
     * otherwise it throws naming the first missing one. An empty given list with an unmet
     * requirement throws at once.
     */
    @Override
    public void validarDocObrigatorioPorAtividade(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraDocumentoEntity> documentos)
            throws BaseException {

        List<DocumentoAtividadeTipoInscricaoVo> documentosObrigatorios = srvConfiguracaoAtividade.carregarDocumentosPorAtividadeETipoInscricao(solicitacao,
                TipoConfiguracaoAtividadeDocEnum.RENOVACAO);

        if (!EloListUtils.safeIsEmpty(documentosObrigatorios)) {
            for (DocumentoAtividadeTipoInscricaoVo docObrigatorio : documentosObrigatorios) {

                if (SimNaoEnum.SIM.getShortText().equals(docObrigatorio.getObrigatorio()) && !isDocValidadoNaSolicitacao(docObrigatorio, solicitacao)) {

                    if (!EloListUtils.safeIsEmpty(documentos)) {
                        boolean validarDocumentosPorAtividade = true;
                        for (SolicitacaoAlvaraDocumentoEntity docRenovacao : documentos) {
                            if (docObrigatorio.getTipoDocumento().getTipoDocumento().equals(docRenovacao.getTipoDocumento().getTipoDocumento())) {
                                validarDocumentosPorAtividade = false;
                            }
                        }

                        if (validarDocumentosPorAtividade) {
                            throw new SolicitacaoAlvaraException(
                                    String.format("O documento %s é obrigatório para as atividades da solicitação",
                                            docObrigatorio.getTipoDocumento().getDescricao()));
                        }
                    } else {
                        throw new SolicitacaoAlvaraException(
                                String.format("O documento %s é obrigatório para as atividades da solicitação",
                                        docObrigatorio.getTipoDocumento().getDescricao()));
                    }
                }
            }
        }
    }

    private boolean isDocValidadoNaSolicitacao(DocumentoAtividadeTipoInscricaoVo docObrigatorio, SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException {

        // Checks the request's stored documents, not the list passed to
        // validarDocObrigatorioPorAtividade.
        return possuiOutroDocumentoValidadoParaMesmoTipo(docObrigatorio.getTipoDocumento(), solicitacao.getDocumentos());
    }

    /**
     * TIPOPESSOA_MEI is read straight from the repository; a missing parameter raises
     * ParametroNaoEncontradoException.
     */
    protected boolean isSituacaoValidaTipoPessoaMEI(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
        ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(
                this.getEntidadeTributacao().getId().getEntidade(),
                ParametroAlvaraEnum.TIPOPESSOA_MEI);
        if (parametro == null) {
            throw new ParametroNaoEncontradoException(
                    EloStringUtils.build("Parâmetro ", ParametroAlvaraEnum.TIPOPESSOA_MEI, " não encontrado"));
        }
        return isPessoaValida(cadastroMobiliario, parametro);
    }

    /**
     * True when the registration's person-type code, as text, equals one of the comma-separated
     * values; a blank value throws. Example: '3,7' with code 7 gives true, while ' 7' with a space
     * would not match.
     */
    protected boolean isPessoaValida(CadastroMobiliarioEntity cadastroMobiliario,
            ParametroAlvaraEntity parametro) throws ParametroNaoEncontradoException {
        if (StringUtils.isBlank(parametro.getValor())) {
            throw new ParametroNaoEncontradoException(String.format("O parâmetro %s não está configurado.", parametro.getParametro()));
        }

        String[] tiposPessoa = null;
        if (!br.com.ralronex.util.string.EloStringUtils.isEmpty(parametro.getValor())) {
            tiposPessoa = parametro.getValor().split(",");
        }

        List<String> lista = new ArrayList<>();
        if (tiposPessoa != null) {
            lista = new ArrayList<>(Arrays.asList(tiposPessoa));
        }

        return (lista.stream().anyMatch((i) -> cadastroMobiliario.getPessoaMobiliario().getPessoaMobiliario().toString().equals(i)));
    }

    /**
     * Gives new documents ids and points each back at the request; nothing is saved here.
     */
    protected void salvarSolicitacaoDocumentos(SolicitacaoAlvaraEntity solicitacao) {

        if (!EloListUtils.safeIsEmpty(solicitacao.getDocumentos())) {
            for (SolicitacaoAlvaraDocumentoEntity doc : solicitacao.getDocumentos()) {
                if (doc.idIsNull()) {
                    doc.setSolicitacaoAlvaraDocumento(repositorySolicitacaoAlvaraDocumento.getSequence());
                }
                doc.setSolicitacaoAlvara(solicitacao);
            }
        }
    }

    /**
     * Now plus DIASALVARAPROVISORIO days; any failure, a non-numeric value included, becomes
     * SolicitacaoAlvaraException.
     */
    @Override
    public Date calcularDataAlvaraProvisorio() throws BaseException {
        try {
            ParametroAlvaraEntity paramDiasAlvaraProvisorio = getParametroAlvara(ParametroAlvaraEnum.DIASALVARAPROVISORIO);
            return EloDateUtils.addDay(new Date(), Integer.parseInt(paramDiasAlvaraProvisorio.getValor()));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Ocorreu um erro ao calcular a data do alvará provisório. " + e.getMessage(), e);
        }
    }

    /**
     * Fills a rural address from codes on the request: street and bairro found by code and city,
     * complement, number, and the CEP with null turned into 0.
     */
    protected void setEnderecoRural(CadastroGeralAiseEntity cadastrogeral, SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        cadastrogeral.setLogradouro(repositoryLogradouro.findByIdLogradouroIdCidade(solicitacaoAlvara.getLogradouro(), solicitacaoAlvara.getCidadeLogradouro()));
        cadastrogeral.setComplemento(solicitacaoAlvara.getComplementoLogradouro());
        cadastrogeral.setCep(new BigDecimal(Optional.ofNullable(solicitacaoAlvara.getCep()).orElse(0l)));
        cadastrogeral.setNumero(solicitacaoAlvara.getNumero());
        cadastrogeral.setBairro(repositoryBairro.findByIdBairroIdCidade(solicitacaoAlvara.getBairro(), solicitacaoAlvara.getCidadeLogradouro()));
    }

    /**
     * True for low-risk requests when GERA_LAUDO_RISCO_B is N.
     */
    @Override
    public boolean gerarLaudoLiberadoRiscoBaixo(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        return solicitacaoAlvara.isGrauRiscoBaixo()
                && SimNaoEnum.getNaoShortText().equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_LAUDO_RISCO_B));
    }

    /**
     * Loads the legal nature whose id is the Rede Sim company's code and, when found, sets the
     * request's mobiliario person type to the nature's MEI or regular type, then puts the nature
     * and that type on the registration.
     */
    protected void atualizarNaturezaJuridica(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraRedeSimException {
        SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacaoAlvara.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
        SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = Objects.isNull(solicitacaoRedeSim) ? null : PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa());

        // Nothing is updated when there is no Rede Sim request (one made in the portal) or its
        // company data does not normalize to a DTO.
        if (Objects.nonNull(solicitacaoDTO)) {
            // The code is parsed with new Long(String), so a non-numeric code throws
            // NumberFormatException.
            NaturezaJuridicaEntity naturezaJuridica = repositoryNaturezaJuridica.findById(new Long(solicitacaoDTO.getDados_solicitacao().getEmpresa().getCo_natureza_juridica()));
            Optional.ofNullable(naturezaJuridica)
                    .ifPresent(n -> {
                        if (solicitacaoAlvara.isSolicitacaoMEI()) {
                            solicitacaoAlvara.setPessoaMobiliario(n.getIdPessoaMobiliarioMEI());
                        } else {
                            solicitacaoAlvara.setPessoaMobiliario(n.getIdPessoaMobiliario());
                        }
                        solicitacaoAlvara.getCadastroMobiliario().setNaturezaJuridica(n);
                        solicitacaoAlvara.getCadastroMobiliario().setPessoaMobiliario(solicitacaoAlvara.getPessoaMobiliario());
                    });
        }
    }

    public void setRepositoryNaturezaJuridica(RepositoryNaturezaJuridica repositoryNaturezaJuridica) {
        this.repositoryNaturezaJuridica = repositoryNaturezaJuridica;
    }

    public void setSrvFindTipoInscricaoAlvara(SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara) {
        this.srvFindTipoInscricaoAlvara = srvFindTipoInscricaoAlvara;
    }

    public void setRepositoryConsultaRedeSim(RepositoryConsultaRedeSim repositoryConsultaRedeSim) {
        this.repositoryConsultaRedeSim = repositoryConsultaRedeSim;
    }

    public void setRepositoryCnae(RepositoryCnae repositoryCnae) {
        this.repositoryCnae = repositoryCnae;
    }

    public void setSrvFindEnderecoBySimilarity(SrvFindEnderecoBySimilarity srvFindEnderecoBySimilarity) {
        this.srvFindEnderecoBySimilarity = srvFindEnderecoBySimilarity;
    }
}
