/*
 * Turns a RedeSim solicitation into local alvará data and drives its later processing, on top of
 * the inherited SrvSolicitacaoAlvaraImpl. solicitacaoAlvara picks the SolicitacaoRedeSimEntity and
 * SolicitacaoAlvaraEntity to work on, reusing a consulta prévia found by protocol, then saves
 * both. Later steps read the company JSON stored on the RedeSim record to build or update the
 * cadastro mobiliário with its pessoa, contrato social, situação, boletins and, optionally,
 * laudos. Other methods generate debts, bloquetos and documents through remote services, send the
 * results back to RedeSim or by email, and record each step as a HistoricoExigenciaRedeSimEntity.
 * The history helpers here also set the record's situação to the sigla they append. Document
 * generation commits the open transaction before the remote call and restarts it afterwards.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.common.CommonGeraDocumento;
import br.com.ralronex.portalarrecadacao.common.GeraDocumentoInscricaoMunicipal;
import br.com.ralronex.portalarrecadacao.common.GeraDocumentoObservacaoConsulta;
import br.com.ralronex.portalarrecadacao.common.GeraDocumentoTermoDispensa;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ClassificacaoTipoInscricaoEntity;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaUrlDocEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDebitoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoBaixaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ReceitaVo;
import br.com.ralronex.portalarrecadacao.enumerator.EnquadramentoEmpresaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoArquivoJuntaComercialEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoPermitidaException;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.DocumentoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.GeraBloquetoException;
import br.com.ralronex.portalarrecadacao.exception.LogradouroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.TestadaNaoEncontradaException;
import br.com.ralronex.portalarrecadacao.facade.FacadeAlteracaoAtividades;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSituacaoMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Arquivo;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ArquivosEntidadeRegistro;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Evento;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.FormasAtuacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.GrauRiscoPergunta;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Solicitante;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.TipoUnidade;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.DadosRetornoExigencia;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Empresa;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.ExigenciaRetorno;
import br.com.ralronex.portalarrecadacao.integration.transformer.ProcessaConsulta;
import br.com.ralronex.portalarrecadacao.repository.RepositoryClassificacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCnaePrestadorServico;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEventoRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaUrlDoc;
import br.com.ralronex.portalarrecadacao.repository.RepositoryModeloPerguntaAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRegimeFiscal;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoConsultaPrevia;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDebito;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoBaixaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocialPessoa;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryUrlArquivoRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.rest.geradocumento.EnvioGeraDocumento;
import br.com.ralronex.portalarrecadacao.rest.geradocumento.GeraDocumentoClientAlvara;
import br.com.ralronex.portalarrecadacao.rest.imprimirdocumento.ImprimeDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.rest.issExterno.SrvClientIssExterno;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvRespostaDocumentosRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWeb;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWebEnvio;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoPK;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.dto.GeraDebitoGenericoDTO;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimentoReceita;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryNaturezaJuridica;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryProprietario;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.tributacao.repository.alvara.RepositoryDocumentoAiseAlvara;
import br.com.ralronex.tributacao.service.SrvGeraDebitoGenerico;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.security.core.context.SecurityContextHolder;

@EloService("srvSolicitacaoAlvaraRedeSim")
public class SrvSolicitacaoAlvaraRedeSimImpl extends SrvSolicitacaoAlvaraImpl implements SrvSolicitacaoAlvaraRedeSim {

	/**
	 * Observation text for the ENDERECO_INCONSISTENTE history that adicionarHistoricoDeAndamento
	 * appends for MEI registrations whose general-registry address is not valid.
	 */
	public static final String CADASTRO_MOBILIARIO_SEM_ENDEREÇO = "Cadastro Mobiliário sem Endereço";
	@Resource
	private SrvPessoa srvPessoa;
	@Resource
	private SrvClientIssExterno srvClientIssExterno;
	@Resource
	private SrvGeraDebitoGenerico srvGeraDebitoGenerico;
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	@Resource
	private SrvUnico srvUnico;
	@Resource
	private RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral;
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	@Resource
	private RepositoryDocumentoAiseAlvara repositoryDocumentoAiseAlvara;
	@Resource
	private RepositoryModeloPerguntaAlvara repositoryModeloPerguntaAlvara;
	@Resource
	private RepositoryContatoPessoa repositoryContatoPessoa;
	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;
	@Resource
	private RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito;
	@Resource
	private RepositoryTipoInscricaoAlvara repositoryTipoInscricao;
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	@Resource
	private RepositoryEventoRedeSim repositoryEventoRedeSim;
	@Resource
	private RepositoryPessoa repositoryPessoa;
	@Resource
	private SrvRespostaDocumentosRedeSim srvRespostaDocumentosRedeSim;
	@Resource
	private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;
	@Resource
	private RepositoryGuiaRecolhimentoReceita repositoryGuiaRecolhimentoReceita;
	@Resource
	private SrvDebitosPortal srvDebitosPortal;
	@Resource
	private RepositoryUsuario repositoryUsuario;
	@Resource
	private RepositoryDebito repositoryDebito;
	@Resource
	private RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigencia;
	@Resource
	private RepositoryExigenciaRedeSim repositoryExigenciaRedeSim;
	@Resource
	private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;
	@Resource
	private RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa;
	@Resource
	private RepositoryDocumentoAise repositoryDocumentoAise;
	@Resource
	private ImprimeDocumentoAlvara imprimeDocumentoAlvara;
	@Resource
	private RepositoryUrlArquivoRedeSim repositoryUrlArquivoRedeSim;
	@Resource
	private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;
	@Resource
	private RepositoryHistoricoExigenciaUrlDoc repositoryHistoricoExigenciaUrlDoc;
	@Resource
	private ProcessaConsulta processaConsulta;
	@Resource
	private RepositorySolicitacaoEncaminhada repositorySolicitacaoEncaminhada;
	@Resource
	private RepositoryCnaePrestadorServico repositoryCnaePrestadorServico;
	@Resource
	private SrvContratoSocial srvContratoSocial;
	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;
	@Resource
	private RepositoryProprietario repositoryProprietario;
	@Resource
	private RepositoryContratoSocial repositoryContratoSocial;
	@Resource
	private RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia;
	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;
	@Resource
	private SrvSituacaoMobiliario srvSituacaoMobiliario;
	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;
	@Resource
	private RepositorySolicitacaoBaixaRedeSim repositorySolicitacaoBaixaRedeSim;

	/**
	 * Login written on histories and new pessoas by usuarioLogado when the security context has no
	 * authentication.
	 */
	private final static String INTEGRASGO = "INTEGRASGO";

	/**
	 * Only replaces this class's field. The inherited code keeps whatever instance it was given.
	 */
	public void setSrvSolicitacaoAlvara(SrvSolicitacaoAlvara srvSolicitacaoAlvara) {
		this.srvSolicitacaoAlvara = srvSolicitacaoAlvara;
	}

	public void setSrvSituacaoMobiliario(SrvSituacaoMobiliario srvSituacaoMobiliario) {
		this.srvSituacaoMobiliario = srvSituacaoMobiliario;
	}

	@Resource
	private RepositoryClassificacaoTipoInscricao repositoryClassificacaoTipoInscricao;
	@Resource
	private RepositoryCadastroImobiliario repositoryCadastroImobiliario;
	@Resource
	private SrvConsultaPreviaImpl srvConsultaPreviaImpl;
	@Resource
	private RepositoryRegimeFiscal repositoryRegimeFiscal;
	@Resource
	private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodoRealAise;
	@Resource
	private RepositoryCnae repositoryCnae;
	@Resource
	private SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara;
	@Resource
	private SrvFindEnderecoBySimilarity srvFindEnderecoBySimilarity;

	/**
	 * Overrides the inherited setter so that this class's field and the superclass's field always
	 * point to the same collaborator. Methods here and inherited methods then act on one object.
	 * The setters below that call super follow the same rule.
	 */
	@Override
	public void setSrvContratoSocial(SrvContratoSocial srvContratoSocial) {
		this.srvContratoSocial = srvContratoSocial;
        super.setSrvContratoSocial(srvContratoSocial);
	}

    @Override
    public void setSrvFindTipoInscricaoAlvara(SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara) {
        this.srvFindTipoInscricaoAlvara = srvFindTipoInscricaoAlvara;
        super.setSrvFindTipoInscricaoAlvara(srvFindTipoInscricaoAlvara);
    }

	@Override
	public void setRepositoryProprietario(RepositoryProprietario repositoryProprietario) {
		this.repositoryProprietario = repositoryProprietario;
        super.setRepositoryProprietario(repositoryProprietario);
	}

	@Override
	public void setRepositoryPessoa(RepositoryPessoa repositoryPessoa) {
		this.repositoryPessoa = repositoryPessoa;
        super.setRepositoryPessoa(repositoryPessoa);
	}

    @Override
    public void setRepositoryContratoSocial(RepositoryContratoSocial repositoryContratoSocial) {
        this.repositoryContratoSocial = repositoryContratoSocial;
        super.setRepositoryContratoSocial(repositoryContratoSocial);
    }

	@Override
	public void setSrvPessoa(SrvPessoa srvPessoa) {
		this.srvPessoa = srvPessoa;
        super.setSrvPessoa(srvPessoa);
	}

	@Override
	public void setSrvClientIssExterno(SrvClientIssExterno srvClientIssExterno) {
		this.srvClientIssExterno = srvClientIssExterno;
        super.setSrvClientIssExterno(srvClientIssExterno);
	}

	public void setRepositoryClassificacaoTipoInscricao(RepositoryClassificacaoTipoInscricao repositoryClassificacaoTipoInscricao) {
		this.repositoryClassificacaoTipoInscricao = repositoryClassificacaoTipoInscricao;
	}

	public void setSrvConsultaPreviaImpl(SrvConsultaPreviaImpl srvConsultaPreviaImpl) {
		this.srvConsultaPreviaImpl = srvConsultaPreviaImpl;
	}

	@Override
	public void setRepositoryCadastroMobiliario(RepositoryCadastroMobiliario repositoryCadastroMobiliario) {
		this.repositoryCadastroMobiliario = repositoryCadastroMobiliario;
        super.setRepositoryCadastroMobiliario(repositoryCadastroMobiliario);
	}

	public void setRepositoryCadastroImobiliario(RepositoryCadastroImobiliario repositoryCadastroImobiliario) {
		this.repositoryCadastroImobiliario = repositoryCadastroImobiliario;
	}

	public void setRepositoryHistoricoExigencia(RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigencia) {
		this.repositoryHistoricoExigencia = repositoryHistoricoExigencia;
	}

	public void setRepositoryExigenciaRedeSim(RepositoryExigenciaRedeSim repositoryExigenciaRedeSim) {
		this.repositoryExigenciaRedeSim = repositoryExigenciaRedeSim;
	}

	public void setRepositoryHistoricoExigenciaUrlDoc(RepositoryHistoricoExigenciaUrlDoc repositoryHistoricoExigenciaUrlDoc) {
		this.repositoryHistoricoExigenciaUrlDoc = repositoryHistoricoExigenciaUrlDoc;
	}

	public void setRepositoryGuiaRecolhimentoReceita(RepositoryGuiaRecolhimentoReceita repositoryGuiaRecolhimentoReceita) {
		this.repositoryGuiaRecolhimentoReceita = repositoryGuiaRecolhimentoReceita;
	}

	/**
	 * Unlike most overriding setters here, this one does not forward to the superclass. Only calls
	 * made from this class see the new instance.
	 */
	@Override
	public void setSrvDebitosPortal(SrvDebitosPortal srvDebitosPortal) {
		this.srvDebitosPortal = srvDebitosPortal;
	}

	public void setSrvGeraDebitoGenerico(SrvGeraDebitoGenerico srvGeraDebitoGenerico) {
		this.srvGeraDebitoGenerico = srvGeraDebitoGenerico;
	}

	public void setRepositorySolicitacaoBaixaRedeSim(RepositorySolicitacaoBaixaRedeSim repositorySolicitacaoBaixaRedeSim) {
		this.repositorySolicitacaoBaixaRedeSim = repositorySolicitacaoBaixaRedeSim;
	}

	@Override
	public void setRepositoryCadastroGeral(RepositoryCadastroGeral repositoryCadastroGeral) {
		this.repositoryCadastroGeral = repositoryCadastroGeral;
        super.setRepositoryCadastroGeral(repositoryCadastroGeral);
	}

	@Override
	public void setRepositoryMobiliarioSituacao(RepositoryMobiliarioSituacao repositoryMobiliarioSituacao) {
		this.repositoryMobiliarioSituacao = repositoryMobiliarioSituacao;
        super.setRepositoryMobiliarioSituacao(repositoryMobiliarioSituacao);
	}

	@Override
	public void setRepositoryEnderecoCadastroGeral(RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral) {
		this.repositoryEnderecoCadastroGeral = repositoryEnderecoCadastroGeral;
        super.setRepositoryEnderecoCadastroGeral(repositoryEnderecoCadastroGeral);
	}

	@Override
	public void setSrvUnico(SrvUnico srvUnico) {
		this.srvUnico = srvUnico;
        super.setSrvUnico(srvUnico);
	}

	@Override
	public void setRepositoryParametroAlvara(RepositoryParametroAlvara repositoryParametroAlvara) {
		this.repositoryParametroAlvara = repositoryParametroAlvara;
        super.setRepositoryParametroAlvara(repositoryParametroAlvara);
	}

	/**
	 * Sets the inherited field directly. getNaturezaJuridica below reads this same field.
	 */
	@Override
	public void setRepositoryNaturezaJuridica(RepositoryNaturezaJuridica repositoryNaturezaJuridica) {
		this.repositoryNaturezaJuridica = repositoryNaturezaJuridica;
	}

	@Override
	public void setRepositorySolicitacaoAlvaraDebito(RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito) {
		this.repositorySolicitacaoAlvaraDebito = repositorySolicitacaoAlvaraDebito;
        super.setRepositorySolicitacaoAlvaraDebito(repositorySolicitacaoAlvaraDebito);
	}

	@Override
	public void setRepositorySolicitacaoAlvara(RepositorySolicitacaoAlvara repositorySolicitacaoAlvara) {
		this.repositorySolicitacaoAlvara = repositorySolicitacaoAlvara;
        super.setRepositorySolicitacaoAlvara(repositorySolicitacaoAlvara);
	}

	@Override
	public void setRepositoryRestricaoConsultaPrevia(RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia) {
		this.repositoryRestricaoConsultaPrevia = repositoryRestricaoConsultaPrevia;
        super.setRepositoryRestricaoConsultaPrevia(repositoryRestricaoConsultaPrevia);
	}

	@Override
	public void setRepositoryConsultaRedeSim(RepositoryConsultaRedeSim repositoryConsultaRedeSim) {
		this.repositoryConsultaRedeSim = repositoryConsultaRedeSim;
        super.setRepositoryConsultaRedeSim(repositoryConsultaRedeSim);
	}

	public void setRepositoryUsuario(RepositoryUsuario repositoryUsuario) {
		this.repositoryUsuario = repositoryUsuario;
	}

	public void setRepositoryEventoRedeSim(RepositoryEventoRedeSim repositoryEventoRedeSim) {
		this.repositoryEventoRedeSim = repositoryEventoRedeSim;
	}

	@Override
	public void setRepositoryCnae(RepositoryCnae repositoryCnae) {
		this.repositoryCnae = repositoryCnae;
        super.setRepositoryCnae(repositoryCnae);
	}

	/**
	 * Maps RedeSim events to solicitation natures. Events are loaded through getEventos, those
	 * without a sigla are skipped, and a natureza is added only once even when several events
	 * share it. Example: two events whose siglas map to natures with the same code give a
	 * one-element list. Any exception is rethrown as SolicitacaoRedeSimException built from the
	 * caught exception's cause.
	 */
	private List<NaturezaSolicitacaoAlvaraEntity> getNaturezaEvento(List<Evento> eventos) throws SolicitacaoRedeSimException {
		try {
			List<NaturezaSolicitacaoAlvaraEntity> naturezas = Lists.newArrayList();
			List<EventoRedeSimEntity> eventosRedeSim = getEventos(eventos);
			for (EventoRedeSimEntity evento : eventosRedeSim) {
				if (!EloStringUtils.isEmpty(evento.getSigla()) && !isEventoJaAdicionado(naturezas, evento)) {
					naturezas.add(repositoryNaturezaSolicitacaoAlvara.getNatureza(evento.getSigla()));
				}
			}
			return naturezas;
		} catch (Exception e) {
			throw new SolicitacaoRedeSimException("Ocorreu uma falha ao carregar os Eventos, Verificar a ligação de eventos por natureza de solicitação", e.getCause());
		}
	}

	/**
	 * Compares the code of the natureza for the event's sigla with each one already collected. The
	 * repository lookup runs again for every element. An empty list returns false without any
	 * query.
	 */
	private boolean isEventoJaAdicionado(List<NaturezaSolicitacaoAlvaraEntity> naturezas, EventoRedeSimEntity evento) {
		if (!EloListUtils.safeIsEmpty(naturezas)) {
			for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
				boolean jaAdicionado = repositoryNaturezaSolicitacaoAlvara.getNatureza(evento.getSigla()).getCodigo().equals(natureza.getCodigo());
				if (jaAdicionado) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The RedeSim enquadramento code goes through EnquadramentoEmpresaEnum to a sigla, and the
	 * tipo de inscrição with that sigla is loaded.
	 */
	private TipoInscricaoAlvaraEntity getTipoInscricaoByEnquadramento(int enquadramento) {
		return repositoryTipoInscricao.getTipoInscricaoBySigla(EnquadramentoEmpresaEnum.fromCodigo(enquadramento).getSigla());
	}

	/**
	 * Returns true only when there is at least one natureza and every one is natureza jurídica
	 * change, sócios change or razão social change. The first other natureza returns false at
	 * once. Example: [MUDANCA_RAZAO_SOCIAL, ALTERACAO_SOCIOS] gives true; adding one more natureza
	 * of another kind gives false; an empty event list gives false.
	 */
	private boolean isSomenteMudancaRazaoOuSocioOuNaturezaJuridica(List<Evento> eventos) throws BaseException {
		List<NaturezaSolicitacaoAlvaraEntity> naturezas = getNaturezaEvento(eventos);
		boolean toReturn = Boolean.FALSE;
		for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			if (!NaturezaSolicitacaoAlvaraEnum.ALTERACAO_NATUREZA_JURIDICA.getValue().equalsIgnoreCase(natureza.getCodigo())
					&& !NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS.getValue().equalsIgnoreCase(natureza.getCodigo())
					&& !NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL.getValue().equalsIgnoreCase(natureza.getCodigo())) {
				return Boolean.FALSE;
			} else {
				toReturn = Boolean.TRUE;
			}
		}
		return toReturn;
	}

	/**
	 * Entry point for an incoming RedeSim solicitation. Chooses the records to work on, fills only
	 * the fields that are still empty, may create the alvará request directly, saves the request
	 * and then the RedeSim record, and may add a documents history. Returns the DTO's
	 * dados_solicitacao with its id set to the saved RedeSim record's id, so the caller can answer
	 * with the local key.
	 */
	@Override
	public DadosSolicitacao solicitacaoAlvara(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO, SolicitacaoRedeSimEntity solicitacaoNaoProcessada) throws BaseException {

		// Stays empty unless the consulta prévia is still in analysis. It becomes the observation
		// of the documents history added near the end.
		String observacao = "";

		// Looks up the protocol without filtering by situação, so a consulta in any state counts
		// as existing.
		SolicitacaoRedeSimEntity solicitacaoRedeSim = findConsultaPreviaByProtocolo(solicitacaoRedeSimDTO.getDados_solicitacao().getCo_protocolo_redesim());
		boolean existeConsultaPrevia = Objects.nonNull(solicitacaoRedeSim);
		if (existeConsultaPrevia && SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla().equals(solicitacaoRedeSim.getSituacao())) {
			observacao = "A consulta prévia ainda se encontra com a situação em análise";
		}

		// Starts from a fresh entity filled from the solicitante. The fresh entity and that data
		// are dropped when one of the branches below reuses an existing request.
		SolicitacaoAlvaraEntity solicitacaoAlvara = new SolicitacaoAlvaraEntity();
		fillDadosSolicitante(solicitacaoRedeSimDTO, solicitacaoAlvara);

		// Reuse order: the consulta prévia's request wins, with its date reset to now, and is
		// moved onto the unprocessed record. Otherwise the unprocessed record's own request is
		// used. When neither has one, the fresh entity stays.
		if (existeConsultaPrevia && Objects.nonNull(solicitacaoRedeSim.getSolicitacaoAlvara())) {
			solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();
			solicitacaoAlvara.setDataSolicitacao(new Date());
			solicitacaoRedeSim = solicitacaoNaoProcessada;
			solicitacaoRedeSim.setSolicitacaoAlvara(solicitacaoAlvara);
		} else if (Objects.nonNull(solicitacaoNaoProcessada.getSolicitacaoAlvara())) {
			solicitacaoRedeSim = solicitacaoNaoProcessada;
			solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();
		}

		// These blocks only fill gaps. Protocol, date, exercício and tipo de inscrição already
		// present on a reused request are kept.
		if (EloStringUtils.isEmpty(solicitacaoAlvara.getProtocoloRedeSim())) {
			solicitacaoAlvara.setProtocoloRedeSim(solicitacaoRedeSimDTO.getDados_solicitacao().getCo_protocolo_redesim());
		}

		if (Objects.isNull(solicitacaoAlvara.getDataSolicitacao())) {
			solicitacaoAlvara.setDataSolicitacao(new Date());
		}

		if (Objects.isNull(solicitacaoAlvara.getExercicio())) {
			solicitacaoAlvara.setExercicio(EloDateUtils.getAnoAtual());
		}

		if (Objects.isNull(solicitacaoAlvara.getTipoDeInscricao())) {
			setTipoDeInscricao(solicitacaoRedeSimDTO, solicitacaoAlvara);
		}

		// Activities are built only when the request has none. In any other case atividades stays
		// empty, which also skips the risk-grade assignment further down.
		List<Atividade> atividades = new ArrayList<>();
		if (EloListUtils.safeIsEmpty(solicitacaoAlvara.getSolicitacaoAlvaraAtividades())) {
			atividades.addAll(SpringContext.getBean(FacadeRedeSim.class)
					.preencherSolcitacaoAlvaraAtividades(solicitacaoAlvara, solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getAtividades()));
		}

		// A classification is created once per request. Its id comes from the sequence and its
		// ponto de referência from whether the activities are exercised at the address (see
		// getPontoReferencia).
		if (Objects.isNull(solicitacaoAlvara.getClassificacaoTipoInscricao())) {
			ClassificacaoTipoInscricaoEntity classificacaoTipoInscricao = new ClassificacaoTipoInscricaoEntity();
			classificacaoTipoInscricao.setIdSolicitacaoAlvara(solicitacaoAlvara);
			classificacaoTipoInscricao.setIdClassificacaoTipoInscricao(repositoryClassificacaoTipoInscricao.getSequence());
			classificacaoTipoInscricao.setPontoReferencia(getPontoReferencia(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getAtividades()));
			solicitacaoAlvara.setClassificacaoTipoInscricao(classificacaoTipoInscricao);
		}
		// The CNPJ from the DTO always overwrites the stored one before the mobiliário lookup, so
		// the lookup is made for the incoming company.
		solicitacaoAlvara.setCpfCnpj(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getNu_cnpj());
		List<CadastroMobiliarioEntity> cadastrosMobiliarios = srvConsultaPreviaImpl.carregarCadastrosMobiliarios(solicitacaoAlvara.getCpfCnpj());
		int quantidadeCadastrosMobiliarios = 0;
		if (!EloListUtils.safeIsEmpty(cadastrosMobiliarios)) {
			quantidadeCadastrosMobiliarios = cadastrosMobiliarios.size();
		}
		logger.info(String.format("Foram encontrado(s) %d cadastro(s) mobiliário(s) para o CPF/CNPJ: %s",
								  quantidadeCadastrosMobiliarios, solicitacaoAlvara.getCpfCnpj()));
		// Com um único cadastro mobiliário (ou ao menos um, no caso de MEI), o primeiro passa a ser o da solicitação
		if (quantidadeCadastrosMobiliarios == 1 || (quantidadeCadastrosMobiliarios > 0
				&& EnquadramentoEmpresaEnum.MEI.getCodigo().equals(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getCo_enquadramento()))) {
			// Example: two registrations for a non-MEI CNPJ leave cadastroMobiliario as it was,
			// while two for a MEI take the first one the lookup returned.
			solicitacaoAlvara.setCadastroMobiliario(cadastrosMobiliarios.get(0));
			formatLogCadastroMobiliarioAlvara("Preenchimento inicial do cadastro mobiliário", solicitacaoAlvara.getCadastroMobiliario());
		}
		/*
		 * Sem consulta prévia, a solicitação é criada aqui quando há apenas alteração de razão social, sócios ou natureza jurídica,
		 * ou quando a empresa é MEI
		 */
		if ((!existeConsultaPrevia && isSomenteMudancaRazaoOuSocioOuNaturezaJuridica(solicitacaoRedeSimDTO.getDados_solicitacao().getEventos_redesim()))
				|| (!existeConsultaPrevia && EnquadramentoEmpresaEnum.MEI.getCodigo()
				.equals(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getCo_enquadramento()))) {

			// Sets natures, protocol, number and sequence id, persists the request, and returns
			// the unprocessed record now holding it. That record becomes the working one.
			solicitacaoRedeSim = criarSolicitacaoAlvaraRedeSim(solicitacaoRedeSimDTO, solicitacaoAlvara, solicitacaoNaoProcessada);

			// For MEI initial or activity-change requests, activities are resolved from the MEI
			// catalogue by CNAE and saved with the request's risk grade.
			if (EnquadramentoEmpresaEnum.MEI.getCodigo().equals(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getCo_enquadramento())) {
				if (solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
					solicitacaoAlvara = adicionarAtividadesSolicitacaoMei(solicitacaoRedeSimDTO, solicitacaoAlvara);
					if (Objects.nonNull(solicitacaoAlvara.getCadastroMobiliario())) {
						formatLogCadastroMobiliarioAlvara("Preenchimento das atividades MEI", solicitacaoAlvara.getCadastroMobiliario());
					}
				}
			}
		}

		// With no consulta prévia, or when the found record is only of type CONSULTA, the
		// unprocessed record is the one updated from here on. A CONSULTA record is therefore not
		// filled with solicitation data.
		if (!existeConsultaPrevia || TipoSolicitacaoRedeSimEnum.CONSULTA.getSigla().equals(solicitacaoRedeSim.getTipo())) {
			solicitacaoRedeSim = solicitacaoNaoProcessada;
		}

		// inscricaoImobiliariaPreenchida is false when the empresa endereço is absent.
		if (inscricaoImobiliariaPreenchida(solicitacaoRedeSimDTO)) {
			// Resolves the imobiliário from the inscrição number and sets the testada and the
			// areas on the request.
			verificarCadastroImobiliario(solicitacaoRedeSimDTO, solicitacaoAlvara);
		}

		// Outside the initial and address-change natures, a request without a resolved imobiliário
		// inherits the one of its existing mobiliário registration.
		if (solicitacaoAlvara.getCadastroImobiliario() == null && solicitacaoAlvara.getCadastroMobiliario() != null && !solicitacaoAlvara.possuiUmaDasNaturezas(
				NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)
				&& solicitacaoAlvara.getCadastroMobiliario() != null) {
			solicitacaoAlvara.setCadastroImobiliario(solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario());
		}
		// Event list, date and the resposta, indeferido and invalidado flags are reset on every
		// call, also for a reused record.
		solicitacaoRedeSim.setEventos(getEventos(solicitacaoRedeSimDTO.getDados_solicitacao().getEventos_redesim()));
		solicitacaoRedeSim.setDataSolicitacao(new Date());
		solicitacaoRedeSim.setResposta(SimNaoEnum.NAO.getShortText());
		solicitacaoRedeSim.setIndeferido(SimNaoEnum.NAO.getShortText());
		solicitacaoRedeSim.setInvalidado(SimNaoEnum.getNaoShortText());
		solicitacaoRedeSim.setCnpjEmpresa(Optional.ofNullable(solicitacaoRedeSimDTO.getDados_solicitacao())
												   .map(DadosSolicitacao::getEmpresa)
												   .map(Empresa::getNu_cnpj)
												   .orElse(null));
		// The request is marked finalizado. Names and activity description always come from the
		// DTO, even for a reused request.
		solicitacaoAlvara.setFinalizado(SimNaoEnum.getSimShortText());
		solicitacaoAlvara.setDescricaoAtividades(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getDs_objeto_social());
		solicitacaoAlvara.setNomeRazaoSocial(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getDs_nome_empresarial());
		solicitacaoAlvara.setFantasia(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getDs_nome_fantasia());
		
		// Risk grade is set only once, and only when activities were built here and none of them
		// resolved to null.
		if (Objects.isNull(solicitacaoAlvara.getGrauRisco()) && !EloListUtils.safeIsEmpty(atividades) && atividades.stream().allMatch(Objects::nonNull)) {
			solicitacaoAlvara.atribuirGrauRisco(atividades);
		}

		// The request is saved first. The RedeSim record saved below then holds the instance that
		// saveOrUpdate returned.
		solicitacaoAlvara = salvarSolicitacaoAlvara(solicitacaoAlvara);
		// Effectively final copy, because the lambda below cannot capture the reassigned variable.
		SolicitacaoRedeSimEntity finalSolicitacaoRedeSim = solicitacaoRedeSim;
		Optional.ofNullable(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getEndereco()).ifPresent(enderecoEmpresa -> {
			finalSolicitacaoRedeSim.setTipoLogradouro(enderecoEmpresa.getDs_tipo_logradouro());
			finalSolicitacaoRedeSim.setEndereco(enderecoEmpresa.getDs_endereco());
			finalSolicitacaoRedeSim.setNumero(enderecoEmpresa.getNu_numero());
			finalSolicitacaoRedeSim.setComplemento(enderecoEmpresa.getDs_complemento());
			finalSolicitacaoRedeSim.setBairro(enderecoEmpresa.getDs_bairro());
			// A missing CEP leaves the stored CEP unchanged. A CEP that is not numeric makes
			// Long.valueOf throw NumberFormatException.
			Optional.ofNullable(enderecoEmpresa.getCo_cep())
					.ifPresent(cep -> finalSolicitacaoRedeSim.setCep(Long.valueOf(cep)));

		});
		// Links the request only when the record has none yet, so a reprocessed record keeps the
		// request linked first.
		if (finalSolicitacaoRedeSim.getSolicitacoesAlvara().isEmpty()) {
			finalSolicitacaoRedeSim.getSolicitacoesAlvara().add(solicitacaoAlvara);
		}
		solicitacaoRedeSim = repositoryConsultaRedeSim.saveOrUpdate(finalSolicitacaoRedeSim);
		// For a baixa with no mobiliário registration, one is created from the company JSON on the
		// saved record. The activity list is initialized first because the creation path iterates
		// it. The record is then saved again.
		if (solicitacaoRedeSim.isSolicitacaoBaixa() && Objects.isNull(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario())) {
			if (EloListUtils.safeIsEmpty(solicitacaoRedeSim.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades())) {
				solicitacaoRedeSim.getSolicitacaoAlvara().setSolicitacaoAlvaraAtividades(new ArrayList<>());
			}
			solicitacaoRedeSim.getSolicitacaoAlvara().setCadastroMobiliario(criarCadastroMobiliario(solicitacaoRedeSim, Optional.empty()));
		}
		solicitacaoRedeSim = repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);

		// As the condition is written, the documents history is added when the parameter is Não
		// (baixa or not), or when it is Sim for a non-baixa, non-MEI company. With Sim and a MEI
		// or baixa, or with any other value, nothing is added here.
		String valorParametroInscricaoAtualizada = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS);
		if (!solicitacaoNaoProcessada.isSolicitacaoBaixa() && (SimNaoEnum.equalSim(valorParametroInscricaoAtualizada) && !EnquadramentoEmpresaEnum.MEI.getCodigo()
				.equals(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getCo_enquadramento())) || SimNaoEnum.equalNao(valorParametroInscricaoAtualizada)) {
			adicionarHistoricoComDocumentos(solicitacaoRedeSim, Optional.of(observacao), solicitacaoRedeSimDTO.getDados_solicitacao().getArquivos_entidade_registro());
		}
		// The flush pushes pending writes to the database inside this call, so constraint failures
		// surface here rather than at commit.
		repositoryConsultaRedeSim.flush();
		solicitacaoRedeSimDTO.getDados_solicitacao().setId(solicitacaoRedeSim.getId().intValue());
		return solicitacaoRedeSimDTO.getDados_solicitacao();
	}

	/**
	 * Logs the cadastro geral code, or null when the registration has no cadastro geral yet.
	 */
	private void formatLogCadastroMobiliarioAlvara(String prefixo, CadastroMobiliarioEntity cadastroMobiliario) {
		logger.info(String.format("%s. Solicitação do alvará com cadastro mobiliário: %d", prefixo,
								  Optional.ofNullable(cadastroMobiliario.getCadastroGeral())
										  .map(CadastroGeralAiseEntity::getId).map(CadastroGeralAisePK::getCodigo).orElse(null)));
	}

	/**
	 * Returns false when the empresa endereço is absent.
	 */
	private boolean inscricaoImobiliariaPreenchida(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO) {
		// Endereço, natureza do imóvel and inscrição must all be non-null. An inscrição that is
		// present but not numeric still passes; verificarCadastroImobiliario turns it into "no
		// imobiliário".
		return solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getEndereco() != null
				&& solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getEndereco().getNatureza_imovel() != null
				&& solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getEndereco().getNatureza_imovel().getNu_inscricao() != null;
	}

	/**
	 * Finds only a consulta whose situação is DEFERIDO, while findConsultaPreviaByProtocolo below
	 * ignores the situação.
	 */
	@Override
	public SolicitacaoRedeSimEntity buscarConsultaPreviaDeferidaByProtocolo(String protocolo) {
		return repositoryConsultaRedeSim.getConsultaByProtocolo(protocolo, SituacaoConsultaPreviaRedeSimEnum.DEFERIDO.getSigla());
	}

	@Override
	public SolicitacaoRedeSimEntity findConsultaPreviaByProtocolo(String protocolo) {
		return repositoryConsultaRedeSim.getConsultaByProtocoloWithoutSituacao(protocolo);
	}

	/**
	 * Tipo de inscrição depends on four inputs taken from the DTO's empresa: enquadramento,
	 * activities, unit types and forms of acting. The empresa must be present.
	 */
	private void setTipoDeInscricao(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO, SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		int enquadramento = solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getCo_enquadramento();
		List<Atividades> atividades = solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getAtividades();
		List<TipoUnidade> tiposUnidade = solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getTipo_unidade();
		List<FormasAtuacao> formasAtuacao = solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getFormas_atuacao();
		TipoInscricaoAlvaraEntity tipoInscricaoAlvara = srvFindTipoInscricaoAlvara.findTipoInscricaoAlvara(enquadramento, atividades, tiposUnidade, formasAtuacao);
		solicitacaoAlvara.setTipoDeInscricao(tipoInscricaoAlvara);
	}

	/**
	 * Fills a request from the DTO and persists it with a sequence id and a solicitation number
	 * within the exercício. It then attaches the request to the unprocessed RedeSim record and
	 * returns that record. Natures are derived from the RedeSim events, and efetivado and
	 * renovação both start as Não.
	 */
	private SolicitacaoRedeSimEntity criarSolicitacaoAlvaraRedeSim(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO, SolicitacaoAlvaraEntity solicitacaoAlvara, SolicitacaoRedeSimEntity solicitacaoNaoProcessada) throws BaseException {
		solicitacaoAlvara.setNaturezas(getNaturezaEvento(solicitacaoRedeSimDTO.getDados_solicitacao().getEventos_redesim()));
		solicitacaoAlvara.setProtocoloRedeSim(solicitacaoRedeSimDTO.getDados_solicitacao().getCo_protocolo_redesim());
		solicitacaoAlvara.setEfetivado(SimNaoEnum.NAO.getShortText());
		solicitacaoAlvara.setDataConsultaPrevia(new Date());
		solicitacaoAlvara.setRenovacao(SimNaoEnum.NAO.getShortText());
		solicitacaoAlvara.setExercicio(getExercicio());
		// The exercício is assigned first so that getNumeroSolicitacao numbers within the same
		// year. The leading argument is always 1.
		solicitacaoAlvara.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(1L, solicitacaoAlvara.getExercicio()));

		fillDadosSolicitante(solicitacaoRedeSimDTO, solicitacaoAlvara);
		
		solicitacaoAlvara.setCpfCnpj(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getNu_cnpj());
		solicitacaoAlvara.setNomeRazaoSocial(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getDs_nome_empresarial());
		solicitacaoAlvara.setFantasia(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getDs_nome_fantasia());
		if (Objects.isNull(solicitacaoAlvara.getTipoDeInscricao())) {
			setTipoDeInscricao(solicitacaoRedeSimDTO, solicitacaoAlvara);
		}

		// A null empresa or natureza code yields null and skips the block. An unknown code throws
		// from getNaturezaJuridica instead.
		NaturezaJuridicaEntity naturezaJuridica = Optional.ofNullable(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa())
				.map(Empresa::getCo_natureza_juridica)
				.map(this::getNaturezaJuridica)
				.orElse(null);
		if (Objects.nonNull(naturezaJuridica)) {
			// MEI requests take the MEI pessoa-mobiliário type from the natureza, and others take
			// the general one. An already linked registration receives the same natureza and type.
			if (solicitacaoAlvara.isSolicitacaoMEI()) {
				solicitacaoAlvara.setPessoaMobiliario(naturezaJuridica.getIdPessoaMobiliarioMEI());
			} else {
				solicitacaoAlvara.setPessoaMobiliario(naturezaJuridica.getIdPessoaMobiliario());
			}
			if (Objects.nonNull(solicitacaoAlvara.getCadastroMobiliario())) {
				solicitacaoAlvara.getCadastroMobiliario().setNaturezaJuridica(naturezaJuridica);
				solicitacaoAlvara.getCadastroMobiliario().setPessoaMobiliario(solicitacaoAlvara.getPessoaMobiliario());
			}
		}
		// The id is drawn from the sequence before saveOrUpdate, so the request is inserted with a
		// known key.
		solicitacaoAlvara.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
		solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
		solicitacaoNaoProcessada.setSolicitacaoAlvara(solicitacaoAlvara);

		return solicitacaoNaoProcessada;
	}

	/**
	 * Switches the tipo de inscrição to a prestador sigla when the registration's CNAEs qualify
	 * and it has no area. MEI and non-MEI requests use different CNAE checks and siglas. In any
	 * other case the current tipo is kept.
	 */
	private void verificarCadastroMobiliarioPrestador(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		if (solicitacaoAlvara.isSolicitacaoMEI()) {
			if (isMobiliarioPrestadorServicoMEI(solicitacaoAlvara.getCadastroMobiliario())) {
				solicitacaoAlvara.setTipoDeInscricao(repositoryTipoInscricao.getTipoInscricaoBySigla("MP"));
			}
		} else {
			if (isMobiliarioPrestadorServico(solicitacaoAlvara.getCadastroMobiliario())) {
				solicitacaoAlvara.setTipoDeInscricao(repositoryTipoInscricao.getTipoInscricaoBySigla("P"));
			}
		}
	}

	/**
	 * Loads each event by its code and skips codes with no entity, so the result can be shorter
	 * than the input. A null list or any load failure ends in SolicitacaoRedeSimException.
	 */
	private List<EventoRedeSimEntity> getEventos(List<Evento> eventos_redesim) throws SolicitacaoRedeSimException {
		try {

			List<EventoRedeSimEntity> eventosRedeSim = Lists.newArrayList();
			for (Evento evento : eventos_redesim) {
				EventoRedeSimEntity eventoEntity = repositoryEventoRedeSim.load(new Long(evento.getCo_evento()));
				if (Objects.nonNull(eventoEntity)) {
					eventosRedeSim.add(eventoEntity);
				}
			}

			return eventosRedeSim;
		} catch (Exception e) {
			throw new SolicitacaoRedeSimException("Ocorreu uma falha ao carregar os Eventos. Verifique a ligação de eventos por natureza de solicitação.", e.getCause());
		}
	}

	/**
	 * Same as criarCadastroMobiliario, but laudos are never generated and the category is always
	 * empty.
	 */
	@Override
	public CadastroMobiliarioEntity createCadastroMobiliarioSemLaudo(SolicitacaoRedeSimEntity solicitacaoRedesim, Optional<CategoriaMobiliarioEntity> categoria) throws BaseException {
		return createCadastroMobiliario(solicitacaoRedesim, Optional.empty(), false);
	}

	/**
	 * Laudo generation follows isAptoGerarLaudos. A category, when present, is applied only to
	 * requests that are not MEI-normal.
	 */
	@Override
	public CadastroMobiliarioEntity criarCadastroMobiliario(SolicitacaoRedeSimEntity solicitacaoRedesim, Optional<CategoriaMobiliarioEntity> categoria) throws BaseException {
		return createCadastroMobiliario(solicitacaoRedesim, categoria, isAptoGerarLaudos(solicitacaoRedesim));
	}

	/**
	 * A baixa never generates laudos. In any other case, parameter Sim generates them and
	 * parameter Não generates them only outside the liberdade econômica risk grade; any other
	 * value generates none. Example: Não on a liberdade econômica request gives false.
	 */
	private boolean isAptoGerarLaudos(SolicitacaoRedeSimEntity solicitacaoRedesim) throws BaseException {
		return !solicitacaoRedesim.isSolicitacaoBaixa()
				&& (
				SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA))
						|| (SimNaoEnum.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA))
						&& !solicitacaoRedesim.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica())
		);
	}

	/**
	 * Builds or updates the mobiliário registration of a RedeSim request from the company JSON
	 * stored on the record. Pessoa, cadastro geral, registration, contrato social, address,
	 * situação, services, observation, boletins and optional laudos are saved in a fixed order.
	 * The request and the RedeSim record are saved at the end, and the final registration is
	 * returned.
	 */
	private CadastroMobiliarioEntity createCadastroMobiliario(SolicitacaoRedeSimEntity solicitacaoRedesim, Optional<CategoriaMobiliarioEntity> categoria, boolean geraLaudos) throws BaseException {
		SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedesim.getSolicitacaoAlvara();
		// Activity configuration is checked only outside geo integration, simplified integration
		// and MEI initial requests. The check may raise AtividadeNaoConfiguradaException.
		if (integradoGeo() || UtilsController.isIntegracaoSimplificadaRedeSim() || solicitacaoAlvara.isMeiInicial()) {
			// nessas configurações as atividades não são validadas aqui
		} else {
			validarAtividadesSolicitacaoAlvara(solicitacaoAlvara);
		}
		// The DTO is parsed again from the JSON saved on the record. Names, solicitante, CNPJ and
		// natureza jurídica therefore reflect the data as received.
		SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = PortalUtils.normalizeJson(solicitacaoRedesim.getArquivoDadosEmpresa());
		solicitacaoAlvara.setNomeRazaoSocial(solicitacaoDTO.getDados_solicitacao().getEmpresa().getDs_nome_empresarial());
		solicitacaoAlvara.setFantasia(solicitacaoDTO.getDados_solicitacao().getEmpresa().getDs_nome_fantasia());
		fillDadosSolicitante(solicitacaoDTO, solicitacaoAlvara);
		// MEI-normal requests describe their activities from their own MEI activity list. Others
		// use the company's objeto social.
		if (solicitacaoAlvara.isSolicitacaoMEINormal()) {
			solicitacaoAlvara.setDescricaoAtividades(PortalUtils.getDescricaoAtividadesMei(solicitacaoAlvara));
		} else {
			solicitacaoAlvara.setDescricaoAtividades(solicitacaoDTO.getDados_solicitacao().getEmpresa().getDs_objeto_social());
		}
		solicitacaoAlvara.setRenovacao(SimNaoEnum.NAO.getShortText());
		solicitacaoAlvara.setEfetivado(SimNaoEnum.SIM.getShortText());
		// Without automatic processing, and when not MEI initial, the logged user owns the
		// request, falling back to the integration user when nobody is logged in. Automatic runs
		// and MEI initial requests always use the integration user.
		if (!SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM).getValor()) && !solicitacaoAlvara.isMeiInicial()) {
			solicitacaoAlvara.setUsuario(this.getUsuarioLogado() == null ? repositoryUsuario.getUsuarioIntegraSGO() : (UsuarioEntity) this.getUsuarioLogado());
		} else {
			solicitacaoAlvara.setUsuario(repositoryUsuario.getUsuarioIntegraSGO());
		}
		solicitacaoAlvara.setCpfCnpj(solicitacaoDTO.getDados_solicitacao().getEmpresa().getNu_cnpj());
		// Rural and baixa requests keep their principal address. Others take it from the linked
		// imobiliário, or null when none is linked.
		if (!solicitacaoRedesim.isRuralArquivoEmpresa() && !solicitacaoRedesim.isSolicitacaoBaixa()) {
			solicitacaoAlvara.setEnderecoImobiliarioPrincipal(buscaEnderecoPrincipal(solicitacaoAlvara));
		}
		// A registration already linked on the stored request is adopted, so a rerun updates it
		// instead of creating a second one.
		SolicitacaoAlvaraEntity solicitacaoExistente = repositorySolicitacaoAlvara.load(solicitacaoAlvara.getSolicitacaoAlvara());
		Optional.ofNullable(solicitacaoExistente)
				.map(SolicitacaoAlvaraEntity::getCadastroMobiliario)
				.ifPresent(cadastroMobiliario -> solicitacaoRedesim.getSolicitacaoAlvara().setCadastroMobiliario(cadastroMobiliario));
		CadastroMobiliarioEntity cadastro = solicitacaoRedesim.getSolicitacaoAlvara().getCadastroMobiliario();
		// A registration whose cadastro geral carries the Sim short text as exclusão lógica is
		// handled like a missing one and replaced. A missing cadastro geral or flag counts as not
		// excluded.
		boolean cadastroEmExclusaoLogica = Objects.nonNull(cadastro) && SimNaoEnum.getSimShortText()
				.equalsIgnoreCase(Optional.ofNullable(cadastro.getCadastroGeral()).map(CadastroGeralAiseEntity::getExclusaoLogica).orElse(""));
		if (Objects.isNull(cadastro) || cadastroEmExclusaoLogica) {
			if (cadastroEmExclusaoLogica) {
				logger.info(String.format("Cadastro %d - em exclusão lógica", cadastro.getCadastroGeral().getId().getCodigo()));
			}
			logger.info(String.format("Sol %d/%s - criando cadastro mobiliário", solicitacaoRedesim.getId(), solicitacaoRedesim.getProtocolo()));
			// New registration: the key holds only the mobiliário tipo. The pessoa is the oldest
			// one with the CNPJ, or a new one saved with an observation naming the protocol.
			cadastro = new CadastroMobiliarioEntity();
			CadastroGeralAiseEntity cadastroGeral = new CadastroGeralAiseEntity();
			cadastroGeral.setUsuario(PortalUtils.getUsuarioalvaraonline());
			CadastroGeralAisePK id = new CadastroGeralAisePK();
			id.setTipo(CadastroGeral.TIPOCADASTRO_MOBILIARIO);
			cadastroGeral.setId(id);
			SolicitacaoAlvaraEntity finalSolicitacaoAlvara = solicitacaoAlvara;
			PessoaEntity pessoa = Optional.ofNullable(repositoryPessoa.carregaPessoaMaisAntigaPorCpfCnpj(solicitacaoAlvara.getCpfCnpj()))
					.orElseGet(() -> {
						PessoaEntity p = new PessoaEntity();
						p.setCnpjCpf(finalSolicitacaoAlvara.getCpfCnpj());
						p.setNome(finalSolicitacaoAlvara.getNomeRazaoSocial());
						p.setNomeFantasia(finalSolicitacaoAlvara.getFantasia());
						p.setUsuarioInclusao(usuarioLogado());
						p.setDataInclusao(new Date());
						p.setObservacao(String.format("Alvará Online - Integração com a RedeSim - Protocolo: %s", solicitacaoRedesim.getProtocolo()));
						try {
							return srvPessoa.salvar(p);
						} catch (Exception e) {
							// srvPessoa.salvar declares checked exceptions, which cannot leave the
							// Supplier, so they are wrapped in an unchecked one.
							throw new RuntimeException(e);
						}
					});
			cadastroGeral.setPessoa(pessoa);
			cadastro.setId(id);
			cadastro.setCadastroGeral(cadastroGeral);
			solicitacaoAlvara.setCadastroMobiliario(cadastro);
		} else {
			logger.info(String.format("Sol %d/%s - atualizando cadastro mobiliário", solicitacaoRedesim.getId(), solicitacaoRedesim.getProtocolo()));
			// Updating an existing registration clears its CNAE and MEI activity links.
			// vincularMobiliarioCnae and the activity loaders further down rebuild them.
			cadastro = solicitacaoRedesim.getSolicitacaoAlvara().getCadastroMobiliario();
			cadastro.getMobiliarioCnaes().clear();
			cadastro.getMobiliarioAtividadeMeis().clear();
		}
		// A natureza jurídica code is required in the stored JSON, and an unknown code throws.
		// When found, it sets the pessoa-mobiliário type just as in criarSolicitacaoAlvaraRedeSim.
		NaturezaJuridicaEntity naturezaJuridica = getNaturezaJuridica(solicitacaoDTO.getDados_solicitacao().getEmpresa().getCo_natureza_juridica());
		if (Objects.nonNull(naturezaJuridica)) {
			if (solicitacaoAlvara.isSolicitacaoMEI()) {
				solicitacaoAlvara.setPessoaMobiliario(naturezaJuridica.getIdPessoaMobiliarioMEI());
			} else {
				solicitacaoAlvara.setPessoaMobiliario(naturezaJuridica.getIdPessoaMobiliario());
			}
			cadastro.setNaturezaJuridica(naturezaJuridica);
			cadastro.setPessoaMobiliario(solicitacaoAlvara.getPessoaMobiliario());
		}
		// The complemento comes from the company address, or is null when the JSON has no address.
		addComplemento(solicitacaoAlvara, Optional.ofNullable(solicitacaoDTO.getDados_solicitacao().getEmpresa().getEndereco()).map(Endereco::getDs_complemento).orElse(null));

		// corrigindo id contrato social
		if (Objects.nonNull(solicitacaoExistente.getContratoSocial()) && Objects.nonNull(solicitacaoAlvara.getContratoSocial())) {
			// Keeping the stored id means the contrato social saved later updates the existing row
			// instead of inserting another.
			solicitacaoAlvara.getContratoSocial().setId(solicitacaoExistente.getContratoSocial().getId());
		}

		solicitacaoAlvara = srvContratoSocial.preencherContratoSocialBySolicitacao(solicitacaoAlvara);
		// Restriction checking against existing registrations is turned off before the initial
		// alvará data is loaded.
		solicitacaoAlvara.setVerificaRestricaoCadastroExistente(false);
		carregaDadosAlvaraInicial(solicitacaoAlvara);
		EnderecoPessoaEntity enderecoPessoa = null;
		// The pessoa address is prepared only when an imobiliário is linked. It is saved later,
		// once the pessoa has been persisted.
		if (solicitacaoAlvara.getCadastroImobiliario() != null) {
			enderecoPessoa = carregaDadosNoEndPessoa(solicitacaoAlvara);
		}

		// The pessoa's address list is reset. The prepared address is reattached after the pessoa
		// is saved.
		solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().setEnderecos(new ArrayList<>());

		logger.info("adicionaSolicitacaoContratoSocial------- criarCadastroMobiliario -- RedeSim");
		adicionaSolicitacaoContratoSocial(solicitacaoAlvara);
		atribuirSocioPessoa(solicitacaoAlvara);
		// Any failure of the external person check stops the build as a
		// SolicitacaoAlvaraException, before the request is saved without its registration.
		try {
			validarPessoaAPIExterna(solicitacaoAlvara);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException("Falha ao consultar a integração de pessoas do ISS-e", e);
		}
		// The request is saved without its registration first. Pessoa, cadastro geral and
		// registration are then saved in that order, and the saved registration is reattached and
		// the request saved again.
		cadastro = solicitacaoAlvara.getCadastroMobiliario();
		solicitacaoAlvara.setCadastroMobiliario(null);
		solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);

		PessoaEntity pessoa = salvarPessoa(cadastro.getCadastroGeral().getPessoa());
		cadastro.getCadastroGeral().setPessoa(pessoa);
		// Both dates are set to now, also when an existing registration is being updated.
		cadastro.getCadastroGeral().setDataAlteracao(new Date());
		cadastro.getCadastroGeral().setDataInclusao(new Date());
		cadastro.setCadastroGeral(salvarCadastroGeral(cadastro.getCadastroGeral(), solicitacaoAlvara));
		solicitacaoAlvara.setCadastroMobiliario(salvarCadastroMobiliario(cadastro));
		solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);

		if (solicitacaoAlvara.getCadastroImobiliario() != null && enderecoPessoa != null) {
			enderecoPessoa = salvarEnderecoPessoa(enderecoPessoa, solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa());
		}

		// The prepared address becomes the principal one only if the pessoa has none. A null
		// address leaves it unset.
		addEnderecoPrincipalPessoa(enderecoPessoa, pessoa);

		criarContatoPessoa(solicitacaoAlvara, solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
		// Low-risk requests other than MEI initial get a provisional alvará validity.
		if (solicitacaoAlvara.isGrauRiscoBaixo() && !solicitacaoAlvara.isMeiInicial()) {
			adicionaValidadeAlvaraProvisorio(solicitacaoAlvara);
		}
		// The exclusão lógica flag is decided before the cadastro geral is saved again, so the
		// saved row carries the decision.
		verificarSeGeraCadastroEmExclusaoLogica(solicitacaoAlvara);
		solicitacaoAlvara.getCadastroMobiliario().setCadastroGeral(
				salvarCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), solicitacaoAlvara));
		// The pessoa is reloaded, flushed and refreshed, so the registration is saved with the
		// database state written above.
		pessoa = srvPessoa.findById(pessoa.getId());
		if (Objects.nonNull(pessoa)) {
			repositoryPessoa.flush();
			pessoa = repositoryPessoa.refresh(pessoa);
		}

		solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setPessoa(pessoa);
		cadastro = salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
		// The lazy contrato social collection is initialized before the updated contrato is added,
		// which needs an open session.
		Hibernate.initialize(cadastro.getContratosSociais());
		cadastro.getContratosSociais().add(atualizaContratoSocialCadastroMobiliario(solicitacaoAlvara, true));
		solicitacaoAlvara.setCadastroMobiliario(cadastro);
		// CNAE links and activities are rebuilt only now, after the registration has been saved.
		vincularMobiliarioCnae(solicitacaoAlvara);
		getUtilizaMobiliarioAtividade(solicitacaoAlvara);
		carregaMobiliarioAtividades(solicitacaoAlvara);

		// Rural companies get the rural address on their cadastro geral before the final
		// registration save.
		if (solicitacaoRedesim.isRuralArquivoEmpresa()) {
			setEnderecoRural(cadastro.getCadastroGeral(), solicitacaoAlvara);
		}
		solicitacaoAlvara.setCadastroMobiliario(salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario()));
		salvarCadastroGeralIsencao(solicitacaoAlvara.getCadastroMobiliario(), solicitacaoAlvara);
		if (solicitacaoAlvara.getCadastroImobiliario() != null) {
			salvarCadastroImobiliario(solicitacaoAlvara.getCadastroImobiliario());
		}
		atribuirIdAtividadesSolicitacao(solicitacaoAlvara);

		// MEI initial requests whose events include the event loaded with id 101 get the
		// configured default regime fiscal and a MEI situação. Other requests get a situação
		// chosen by ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS.
		if (solicitacaoAlvara.isMeiInicial() && solicitacaoRedesim.getEventos().contains(repositoryEventoRedeSim.load(101L))) {

			// salva o regime fiscal

			ParametroAlvaraEntity
					paramRegimeFiscalMei =
					srvSolicitacaoAlvara.getParametroAlvara(ParametroAlvaraEnum.REGIME_FISCAL_PADRAO);
			// Skipped when the parameter is missing or empty. Otherwise the first existing period
			// for the cadastro's idUnico is updated, or a new one is created. dt_constituicao must
			// follow the yyyy-MM-dd pattern.
			if (Objects.nonNull(paramRegimeFiscalMei) && !EloStringUtils.isEmpty(paramRegimeFiscalMei.getValor())) {
				RegimeFiscalEntity
						regimeFiscalEntity =
						repositoryRegimeFiscal.load(Long.valueOf(paramRegimeFiscalMei.getValor()));
				List<RegimeFiscalPeriodoRealAiseEntity>
						regimesFiscaisPeriodosByUnico =
						repositoryRegimeFiscalPeriodoRealAise.findByIdUnico(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIdUnico());
				RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo = new RegimeFiscalPeriodoRealAiseEntity();
				if (!EloListUtils.safeIsEmpty(regimesFiscaisPeriodosByUnico)) {
					 regimeFiscalPeriodo = regimesFiscaisPeriodosByUnico.get(0);
				}
				regimeFiscalPeriodo.setDataInicio(EloDateUtils.fromAnsiDateString(solicitacaoDTO.getDados_solicitacao().getEmpresa().getDt_constituicao(), "yyyy-MM-dd"));
				regimeFiscalPeriodo.setIdRegimeFiscal(regimeFiscalEntity.getId());
				regimeFiscalPeriodo.setIdCadastro(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIdUnico());
				repositoryRegimeFiscalPeriodoRealAise.saveOrUpdate(regimeFiscalPeriodo);
				repositoryRegimeFiscalPeriodoRealAise.flush();
			}
			atualizarSituacaoMobiliarioMEI(solicitacaoAlvara);
		} else if (SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
			saveMobiliarioSituacaoWithEnvioInscricaoMunicipal(solicitacaoAlvara, true);
		} else {
			salvarMobiliarioSituacao(solicitacaoAlvara, true);
		}
		salvarMobiliarioServico(solicitacaoAlvara);
		salvarObservacao(solicitacaoAlvara);
		// MEI-normal registrations take category, classification and natureza jurídica from the
		// MEI parameters. The passed category is used only for other requests.
		if (solicitacaoAlvara.isSolicitacaoMEINormal()) {
			salvarCategoriaMobiliario(solicitacaoAlvara, ParametroAlvaraEnum.CATEGORIA_MOBILIARIO_MEI);
			salvarClassificacaoMobiliario(solicitacaoAlvara, ParametroAlvaraEnum.COD_CLASSIFICACAO_MOBILIARIA_MEI);
			salvarNaturezaJuridicaMeiMobiliario(solicitacaoAlvara, ParametroAlvaraEnum.COD_NATUREZA_JURIDICA_MEI);
		} else if (categoria.isPresent()) {
			solicitacaoAlvara.getCadastroMobiliario().setCategoriaMobiliario(categoria.get());
			repositoryCadastroMobiliario.saveOrUpdate(solicitacaoAlvara.getCadastroMobiliario());
		}
		// Boletins are generated from the finished request and saved before it is marked
		// finalizado.
		List<BoletimMobiliarioEntity> boletinsGerados = srvGeraBoletimMobiliarioAlvara.geraBoletimMobiliario(solicitacaoAlvara);
		srvGeraBoletimMobiliarioAlvara.salvarBoletinsMobiliario(boletinsGerados);
		solicitacaoAlvara.setFinalizado(SimNaoEnum.SIM.getShortText());
		// When geraLaudos is true, laudos are generated for requests that are not MEI-normal.
		// MEI-normal ones get laudos when the MEI check passes or when automatic MEI processing is
		// Não.
		if (geraLaudos && (isMeisECriaLaudosAoRececerDadosEmpresaEnviaInscricaoComDadosAtualizados(solicitacaoAlvara)
				|| !solicitacaoAlvara.isSolicitacaoMEINormal()
				|| SimNaoEnum.equalNao(
				getParametroAlvara(ParametroAlvaraEnum.HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_MEI).getValor()))) {
			geraLaudos(solicitacaoAlvara);
		}
		// The request is saved and flushed before the RedeSim record is updated to hold it.
		solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
		repositorySolicitacaoAlvara.flush();

		solicitacaoRedesim.setSolicitacaoAlvara(solicitacaoAlvara);
		repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedesim);
		logger.info(String.format("Sol %d/%s - finalizando geração de empresa ", solicitacaoRedesim.getId(), solicitacaoRedesim.getProtocolo()));
		return solicitacaoAlvara.getCadastroMobiliario();
	}

	/**
	 * Never replaces a principal address the pessoa already has.
	 */
	private void addEnderecoPrincipalPessoa(EnderecoPessoaEntity enderecoPessoa, PessoaEntity pessoa) {
		if (Objects.isNull(pessoa.getEnderecoPessoaPrincipal())) {
			pessoa.setEnderecoPessoaPrincipal(enderecoPessoa);
		}
	}

	/**
	 * Only reads each activity's configuration, the call through which a missing configuration can
	 * raise the declared exception. A null request or an empty activity list passes.
	 */
	private void validarAtividadesSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) throws AtividadeNaoConfiguradaException {

		if (solicitacaoAlvara != null && !EloListUtils.safeIsEmpty(solicitacaoAlvara.getSolicitacaoAlvaraAtividades())) {
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
				atividade.getConfiguracaoAtividade();
			}
		}
	}

	/**
	 * Strips dashes before parsing, so "206-2" becomes 2062. A null code throws
	 * NullPointerException and a non-numeric one NumberFormatException. An unknown code throws a
	 * RuntimeException wrapping SolicitacaoAlvaraException, so the failure also propagates from
	 * lambdas and callers without checked handling.
	 */
	public NaturezaJuridicaEntity getNaturezaJuridica(String codigoNatureza) {
		NaturezaJuridicaEntity naturezaJuridica = repositoryNaturezaJuridica.findById(Long.valueOf(codigoNatureza.replace("-", "")));
		if (Objects.isNull(naturezaJuridica)) {
			throw new RuntimeException(new SolicitacaoAlvaraException("Não existe cadastro de Natureza Jurídica com o código " + codigoNatureza));
		}
		return naturezaJuridica;
	}

	/**
	 * Without an imobiliário there is no principal address, so null is returned.
	 */
	private EnderecoCadastroGeralEntity buscaEnderecoPrincipal(SolicitacaoAlvaraEntity solicitacao) {
		if (Objects.isNull(solicitacao.getCadastroImobiliario())) {
			return null;
		}
		return repositoryEnderecoCadastroGeral.buscaEnderecoImobiliarioPrincipal(solicitacao.getCadastroImobiliario().getId().getCodigo());
	}

	/**
	 * Saves the record, checks the validity status, rebuilds the observations and copies them to
	 * the registration as one line. Each CR, tab and LF becomes " - ", and the exact run " - - - "
	 * collapses to " - ". A registration in exclusão lógica is reactivated. Failures become
	 * SolicitacaoRedeSimException built from the caught exception's cause.
	 */
	@Override
	public SolicitacaoAlvaraEntity montarObsAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws SolicitacaoRedeSimException {
		try {
			solicitacaoRedeSim = repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);

			verificaSituacaoVencidoOuDesatualizado(solicitacaoRedeSim.getSolicitacaoAlvara());

			solicitacaoRedeSim.getSolicitacaoAlvara().setObservacoes(montaObservacoesAlvara(solicitacaoRedeSim.getSolicitacaoAlvara()));
			solicitacaoRedeSim.setSolicitacaoAlvara(atualizarSolicitacaoAlvara(solicitacaoRedeSim.getSolicitacaoAlvara()));
			solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().setObservacaoAlvara(
					solicitacaoRedeSim.getSolicitacaoAlvara().getObservacoes()
							.replaceAll("\r", " - ")
							.replaceAll("\t", " - ")
							.replaceAll("\n", " - ")
							.replace(" - - - ", " - ")
			);
			// A registration in exclusão lógica is reactivated and saved once its observations are
			// ready.
			if (SimNaoEnum.equalSim(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getExclusaoLogica())) {
				solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(SimNaoEnum.getNaoShortText());
				repositoryCadastroGeral.saveOrUpdate(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral());
			}

			return solicitacaoRedeSim.getSolicitacaoAlvara();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoRedeSimException("Ocorreu uma falha ao montar as observações do Alvará ", e.getCause());
		}
	}

	/**
	 * The registration's alvará validity becomes the first date after
	 * ordenarDataValidadeSolicitacao, or null when there is no new validity. Documents are then
	 * generated from the stored and new validity lists, and the situação is checked. Any failure
	 * becomes SolicitacaoRedeSimException.
	 */
	@Override
	public void gerarAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoRedeSimException {
		try {
			List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova = carregaListaVencimentoAlvara(solicitacaoAlvara);

			if (!EloListUtils.safeIsEmpty(listaValidadeAlvaraNova)) {

				listaValidadeAlvaraNova = ordenarDataValidadeSolicitacao(listaValidadeAlvaraNova);

				solicitacaoAlvara.getCadastroMobiliario().setDataValidadeAlvara(listaValidadeAlvaraNova.stream()
																						.findFirst().get().getDataValidade());
			} else {
				solicitacaoAlvara.getCadastroMobiliario().setDataValidadeAlvara(null);
			}

			List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual = repositorySolicitacaoValidade
					.retornaValidadeBySolicitacao(solicitacaoAlvara);

			gerarEImprimirDocumento(listaValidadeAlvaraAtual, listaValidadeAlvaraNova, solicitacaoAlvara);
			verificaSituacaoEmAnalise(solicitacaoAlvara);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoRedeSimException("Ocorreu uma falha ao gerar Documento do Alvará pelo serviço geraDocumentoGenerico - " + e.getMessage(), e);
		}
	}

	@Override
	public void enviarTaxas(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, ImprimirTaxasAlvara taxasAlvara) throws SolicitacaoRedeSimException {
		try {
			if (Objects.nonNull(taxasAlvara)) {
				if (Objects.nonNull(taxasAlvara.getCarne())) {
					srvRespostaDocumentosRedeSim.enviarTaxas(solicitacaoRedeSim, situacao, taxasAlvara, Boolean.TRUE);
				}
				if (Objects.nonNull(taxasAlvara.getBloqueto())) {
					srvRespostaDocumentosRedeSim.enviarTaxas(solicitacaoRedeSim, situacao, taxasAlvara, Boolean.FALSE);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoRedeSimException("Ocorreu uma falha a(s) taxa(s) para o serviço da Rede Sim - " + e.getMessage(), e);
		}
	}

	@Override
	public void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws SolicitacaoRedeSimException {
		try {
			srvRespostaDocumentosRedeSim.enviaRespostaDocumentos(solicitacaoRedeSim, situacao, enviaDam, listaDebitosSelecionadosParaEnvio);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoRedeSimException(
					String.format(
							"Ocorreu uma falha ao enviar o documento para o serviço da Rede Sim: %s ",
							e.getMessage()),
					e);
		}

	}

	@Override
	public void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, List<HistoricoExigenciaRedeSimEntity> historico, boolean enviaDam,
			List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws SolicitacaoRedeSimException {
		try {
			srvRespostaDocumentosRedeSim.enviaRespostaDocumentos(solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EM_EXIGENCIA, historico, enviaDam,
					listaDebitosSelecionadosParaEnvio);
		} catch (Exception e) {
			throw new SolicitacaoRedeSimException(
					String.format("Ocorreu uma falha ao enviar o documento ou exigência para o serviço da Rede Sim: %s ", e.getMessage()));
		}

	}

	@Override
	public void enviarIndeferimentoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim, String observacaoIndeferimento) throws SolicitacaoRedeSimException {
		try {
			srvRespostaDocumentosRedeSim.enviaRespostaIndeferimentoRedeSim(solicitacaoRedeSim, observacaoIndeferimento);
		} catch (Exception e) {
			throw new SolicitacaoRedeSimException(
					String.format(
							"Ocorreu uma falha ao enviar o documento ou indeferimento para o serviço da Rede Sim: %s ",
							e.getMessage()), e);
		}

	}

	@Override
	public List<ReceitaVo> carregarReceitas(GuiaRecolhimentoReceitaFiltro filtro) {
		List<GuiaRecolhimentoReceitaEntity> guiaReceitas = repositoryGuiaRecolhimentoReceita.carregarGuiasRecolhimentoReceita(filtro)
				.stream()
				.sorted(Comparator.comparing(GuiaRecolhimentoReceitaEntity::getOrdem))
				.collect(Collectors.toList());
		List<ReceitaVo> receitasVo = Lists.newArrayList();
		for (GuiaRecolhimentoReceitaEntity guiaReceita : guiaReceitas) {
			ReceitaVo receitaVo = new ReceitaVo(guiaReceita.getId().getReceita());
			receitasVo.add(receitaVo);
		}
		return receitasVo;
	}

	@Override
	public SolicitacaoAlvaraDebitoEntity gerarDebitos(DebitoWebVo debitoWebVo) throws SolicitacaoRedeSimException {
		try {
			CadastroGeralAiseEntity cadastroGeral;

			// A registration not in normal situação is switched to normal, saved and flushed
			// before the debt is requested.
			if (!debitoWebVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioSituacaoAtual().getId().equals(SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL.getCodigo())) {
				srvDebitosPortal.alteraMobiliarioSituacao(debitoWebVo.getSolicitacaoAlvara(), SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL);
				salvarCadastroMobiliario(debitoWebVo.getSolicitacaoAlvara().getCadastroMobiliario());
				repositoryCadastroMobiliario.flush();
			}
			cadastroGeral = debitoWebVo.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral();
			GeraDebitoWebEnvio geraDebitoWebEnvio = new GeraDebitoWebEnvio();
			geraDebitoWebEnvio.setExercicio(getExercicio().intValue());
			geraDebitoWebEnvio.setTipoCadastro(cadastroGeral.getId().getTipo().intValue());
			geraDebitoWebEnvio.setCadastroGeral(cadastroGeral.getId().getCodigo().intValue());
			geraDebitoWebEnvio.setGuiaRecolhimento(debitoWebVo.getGuia());
			geraDebitoWebEnvio.setDataVencimento(debitoWebVo.getVencimentoPrimeiraParcela());
			geraDebitoWebEnvio.setTelaOrigemDebito("ALVARA ONLINE - REDESIM");
			geraDebitoWebEnvio.setReceitaLista(getReceitaDebitoWeb(debitoWebVo.getReceitas()));
			geraDebitoWebEnvio.setParcelas(debitoWebVo.getNumeroParcelas());
			geraDebitoWebEnvio.setObservacao(debitoWebVo.getObservacao());

			// The debt is always requested with the integration user's credentials, not the logged
			// user's.
			UsuarioEntity usuario = repositoryUsuario.getUsuarioIntegraSGO();
			GeraDebitoWeb debitoWebResposta = srvDebitosPortal.geraDebitoWeb(usuario.getUsuario(), usuario.getSenha(), geraDebitoWebEnvio);

			return createSolicitacaoAlvaraDebito(debitoWebVo.getSolicitacaoAlvara(), debitoWebResposta.getIdDebito().longValue());
		} catch (Exception e) {
			throw new SolicitacaoRedeSimException(e.getMessage(), e);
		}
	}

	@Override
	public boolean possuiDebitoNaSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		List<DebitoEntity> debitos = repositoryDebito.carregarDebitosAlvara(solicitacaoAlvara.getSolicitacaoAlvara());
		return !EloListUtils.safeIsEmpty(debitos);
	}

	/**
	 * Builds the same request as gerarDebitos, without changing the registration's situação and
	 * without calling the service.
	 */
	protected GeraDebitoWebEnvio getGeraDebitoWebEnvio(DebitoWebVo debitoWebVo) {
		CadastroGeralAiseEntity cadastroGeral = debitoWebVo.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral();
		GeraDebitoWebEnvio geraDebitoWebEnvio = new GeraDebitoWebEnvio();
		geraDebitoWebEnvio.setExercicio(getExercicio().intValue());
		geraDebitoWebEnvio.setTipoCadastro(cadastroGeral.getId().getTipo().intValue());
		geraDebitoWebEnvio.setCadastroGeral(cadastroGeral.getId().getCodigo().intValue());
		geraDebitoWebEnvio.setGuiaRecolhimento(debitoWebVo.getGuia());
		geraDebitoWebEnvio.setDataVencimento(debitoWebVo.getVencimentoPrimeiraParcela());
		geraDebitoWebEnvio.setTelaOrigemDebito("ALVARA ONLINE - REDESIM");
		geraDebitoWebEnvio.setReceitaLista(getReceitaDebitoWeb(debitoWebVo.getReceitas()));
		geraDebitoWebEnvio.setParcelas(debitoWebVo.getNumeroParcelas());
		geraDebitoWebEnvio.setObservacao(debitoWebVo.getObservacao());

		return geraDebitoWebEnvio;
	}

	/**
	 * Encodes each receita as id|value|0|0|0; with the value rounded half-up to two places and
	 * written with a comma decimal separator, no grouping and no trailing zeros. Example: receita
	 * 123 valued 1234.567 gives "123|1234,57|0|0|0;". A value of 10.00 gives "10".
	 */
	protected String getReceitaDebitoWeb(List<ReceitaVo> receitas) {
		StringBuilder str = new StringBuilder();
		DecimalFormat df = new DecimalFormat("#######.##", new DecimalFormatSymbols(Locale.GERMANY));

		for (ReceitaVo receita : receitas) {
			str.append(receita.getReceita().getId().getReceita());
			str.append("|");
			str.append(df.format(receita.getValor().setScale(2, BigDecimal.ROUND_HALF_UP)));
			str.append("|").append("0").append("|").append("0").append("|").append("0").append(";");
		}
		return str.toString();
	}

	@Override
	public SolicitacaoRedeSimEntity salvarRespostaExigencia(DadosRetornoExigencia dadosRetornoExigencia) {

		SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim
				.getConsultaByTipo(dadosRetornoExigencia.getCo_protocolo_redesim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
		if (Objects.isNull(solicitacaoRedeSim)) {
			logger.error(String.format("Erro WS06: O protocolo %s não foi encontrado na base de dados.", dadosRetornoExigencia.getCo_protocolo_redesim()));
			return null;
		}

		for (ExigenciaRetorno exigenciaRetorno : dadosRetornoExigencia.getExigencias()) {

			HistoricoExigenciaRedeSimEntity historico = newHistorico(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.RESP_EXIGENCIA, Optional.empty(), usuarioLogado(), null);
			historico.setExigenciaRedeSim(repositoryExigenciaRedeSim.findByCodigo(exigenciaRetorno.getCo_exigencia().longValue()));
			historico.setObservacoes(exigenciaRetorno.getDs_retorno_exigencia());
			repositoryHistoricoExigencia.saveOrUpdate(historico);

			if (!EloListUtils.safeIsEmpty(exigenciaRetorno.getAnexos())) {
				salvarHistoricoExigenciaUrlDoc(historico, exigenciaRetorno.getAnexos());
			}
		}

		solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.RESP_EXIGENCIA.getSigla());
		repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);
		return solicitacaoRedeSim;
	}

	/**
	 * Each attachment becomes a saved, not-validated URL entry without a file type.
	 */
	private void salvarHistoricoExigenciaUrlDoc(HistoricoExigenciaRedeSimEntity historico, List<Arquivo> anexos) {
		for (Arquivo anexo : anexos) {
			HistoricoExigenciaUrlDocEntity historicoUrlDoc = newHistoricoUrlDoc(historico, anexo.getDs_url_servico(), null);
			repositoryHistoricoExigenciaUrlDoc.saveOrUpdate(historicoUrlDoc);
		}
	}

	/**
	 * Returns the authenticated user's login, or INTEGRASGO when there is no authentication. The
	 * principal must be a UsuarioEntity.
	 */
	protected String usuarioLogado() {
		if (!Objects.isNull(SecurityContextHolder.getContext()) && !Objects.isNull(SecurityContextHolder.getContext().getAuthentication())) {
			UsuarioEntity usuario = (UsuarioEntity) this.getUsuarioLogado();
			return usuario.getUsuario();
		}
		return SrvSolicitacaoAlvaraRedeSimImpl.INTEGRASGO;
	}

	@Override
	public void adicionarHistoricoDeAndamento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum situacao, Optional<String> obs, Long idResposta)
			throws BaseException {
		String usuario = usuarioLogado();
		HistoricoExigenciaRedeSimEntity historico = newHistorico(solicitacaoRedeSim, situacao, obs, usuario, idResposta);
		if (EloListUtils.safeIsEmpty(solicitacaoRedeSim.getHistoricosExigencias())) {
			solicitacaoRedeSim.setHistoricosExigencias(new ArrayList<>());
		}
		solicitacaoRedeSim.getHistoricosExigencias().add(historico);
		solicitacaoRedeSim.setSituacao(situacao.getSigla());
		if (SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA.equals(situacao) && solicitacaoRedeSim.isMei()
				&& solicitacaoRedeSim.getSolicitacaoAlvara().possuiUmaDasNaturezas(
				NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)
				&& !solicitacaoRedeSim.isEnderecoCadastroGeralValido() && SimNaoEnum.equalSim(getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.INFORMAR_ENDERECO_MEI).getValor())) {
			HistoricoExigenciaRedeSimEntity
					historicoEnderecoInconsistente =
					newHistorico(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.ENDERECO_INCONSISTENTE,
								 Optional.of(CADASTRO_MOBILIARIO_SEM_ENDEREÇO), usuario, idResposta
					);
			solicitacaoRedeSim.getHistoricosExigencias().add(historicoEnderecoInconsistente);
			solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ENDERECO_INCONSISTENTE.getSigla());
		}
		repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);
		repositoryConsultaRedeSim.flush();
	}

	@Override
	public void adicionarHistoricoComDocumentos(SolicitacaoRedeSimEntity solicitacaoRedeSim, Optional<String> obs, ArquivosEntidadeRegistro arquivos) {
		HistoricoExigenciaRedeSimEntity
				historico =
				newHistorico(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_SOLICITACAO, obs, usuarioLogado(), null);
		// Each registry file becomes a URL child with its file type. A null or empty file list
		// leaves the URL list unset.
		if (Objects.nonNull(arquivos) && !EloListUtils.safeIsEmpty(arquivos.getArquivo_registro())) {
			historico.setUrlsDocHistoricoExigencia(new ArrayList<>());
			arquivos.getArquivo_registro().stream()
					.forEach(p -> historico.getUrlsDocHistoricoExigencia()
							.add(newHistoricoUrlDoc(historico, p.getDs_url_servico(), p.getNu_tipo_arquivo())));
		}
		if (EloListUtils.safeIsEmpty(solicitacaoRedeSim.getHistoricosExigencias())) {
			solicitacaoRedeSim.setHistoricosExigencias(new ArrayList<>());
		}
		solicitacaoRedeSim.getHistoricosExigencias().add(historico);
		solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_SOLICITACAO.getSigla());

		repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);
	}

	/**
	 * Builds a history with a sequence id, the current time and the given user. It is not saved
	 * here: callers either add it to the record's list or save it themselves.
	 */
	private HistoricoExigenciaRedeSimEntity newHistorico(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum situacao, Optional<String> obs, String usuario, Long idResposta) {
		logger.info(String.format("Adicionando histórico de andamento no protocolo: %s -> %s", solicitacaoRedeSim.getProtocolo(), situacao.getTexto()));
		HistoricoExigenciaRedeSimEntity historico = new HistoricoExigenciaRedeSimEntity();
		historico.setIdHistorico(repositoryHistoricoExigencia.getSequence());
		historico.setSolicitacaoRedeSim(solicitacaoRedeSim);
		historico.setSituacao(situacao.getSigla());
		historico.setDataAndamento(new Date());
		historico.setUsuario(usuario);
		if (obs.isPresent()) {
			historico.setObservacoes(obs.get());
		}
		historico.setIdRespostaServico(idResposta);

		return historico;
	}

	/**
	 * Builds a not-validated URL entry with a sequence id. A null file type leaves the type unset.
	 */
	private HistoricoExigenciaUrlDocEntity newHistoricoUrlDoc(HistoricoExigenciaRedeSimEntity historico, String url, Integer tipoArquivo) {
		HistoricoExigenciaUrlDocEntity historicoUrlDoc = new HistoricoExigenciaUrlDocEntity();
		historicoUrlDoc.setId(repositoryHistoricoExigenciaUrlDoc.getSequence());
		historicoUrlDoc.setIdHistorico(historico);
		historicoUrlDoc.setUrl(url);
		historicoUrlDoc.setValidado(false);
		if (Objects.nonNull(tipoArquivo)) {
			historicoUrlDoc.setTipoArquivo(TipoArquivoJuntaComercialEnum.fromCodigo(tipoArquivo));
		}

		return historicoUrlDoc;
	}

	@Override
	public void imprimeDocumentoAlvara(SolicitacaoAlvaraEntity solicitacao, Long tipoDocumento) throws BaseException {
		DocumentoAiseEntity documento = repositoryDocumentoAise.getUltimoDocumentoEmitido(solicitacao.getCadastroMobiliario().getId(), tipoDocumento);
		String numeroDoc = String.valueOf(documento.getId().getDocumento());
		Long exercicioDoc = documento.getId().getExercicio();
		try {
			imprimeDocumentoAlvara.imprimirDocumentoAlvara(numeroDoc, exercicioDoc, tipoDocumento, solicitacao);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoRedeSimException("Ocorreu uma falha ao imprimir o documento - " + e.getMessage(), e);
		}
	}

	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoBySolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		return repositoryConsultaRedeSim.getSolicitacaoBySolicitacaoAlvara(solicitacaoAlvara.getSolicitacaoAlvara());
	}

	@Override
	public void gerarDebitosAlvaraProvisorio(DebitoWebVo debitoWebVo) throws BaseException {
		try {
			gerarDebitos(debitoWebVo);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(e.getMessage(), e);
		}
	}

	@Override
	public void enviarEmailComDebitos(SolicitacaoAlvaraEntity solicitacaoAlvara, List<DebitoEntity> debitosParaEnvio) throws BaseException {
		try {
			GuiaRecolhimentoEntity guiaDeTaxas = getGuiaRecolhimentoByTipoInscricao(solicitacaoAlvara);
			if(Objects.nonNull(guiaDeTaxas)) {
				debitosParaEnvio = debitosParaEnvio
						.stream()
						.filter(debito -> debito.getId().getGuiaRecolhimento().getGuiaRecolhimento().compareTo(guiaDeTaxas.getGuiaRecolhimento()) != 0)
						.collect(Collectors.toList());
			}
			EmailVo email = new EmailVo();
			email.setAssunto("Débito referente ao Alvará Online");
			email.setDestinatario(solicitacaoAlvara.getEmail());
			email.setMensagem(EloStringUtils.replaceTemplates(getMensagemEmail(debitosParaEnvio), EloStringUtils.HTML_ACENTOS_TEMPLATE));
			SpringContext.getBean(FacadeSolicitacaoAlvara.class).enviarEmail(email);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

	@Override
	public void enviarEmailComAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		try {
			EmailVo email = new EmailVo();
			email.setAssunto("Alvará Online");
			email.setDestinatario(solicitacao.getEmail());
			email.setMensagem(EloStringUtils.replaceTemplates(getMensagemEmailAlvara(solicitacao), EloStringUtils.HTML_ACENTOS_TEMPLATE));
			SpringContext.getBean(FacadeSolicitacaoAlvara.class).enviarEmail(email);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

	@Override
	public void atualizarSituacaoParaDebitoPago() throws BaseException {
		List<SolicitacaoRedeSimEntity> solicitacoes = repositoryConsultaRedeSim.getSolicitacaoComDebitoPago();

		for (SolicitacaoRedeSimEntity solicitacaoRedeSim : solicitacoes) {
			if (solicitacaoRedeSim.getSolicitacaoAlvara().possuiTodosLaudosLiberado()) {
				adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.DEBITO_PAGO, Optional.empty(), null);
			}
		}
	}

	private String getMensagemEmail(List<DebitoEntity> debitos) throws BaseException {
		// Builds the HTML body around a bloqueto URL for the debts and the main entity's name and
		// phone. Generating the URL also creates the bloqueto.
		String urlBloqueto = getUrlBloqueto(debitos);
		EntidadeAiseEntity entidade = buscarEntidadePrincipal();

		StringBuilder mensagem = new StringBuilder();
		mensagem.append("<div style='font-family: Arial, times, Serif;'>");
		mensagem.append("<b>Prezado(a) Sr.(a):</b>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("Segue abaixo o link do bloqueto gerado pela " + entidade.getNome() + ":");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append(urlBloqueto);
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("Qualquer dúvida, entre em contato pelo telefone: " + EloStringUtils.formatFone(entidade.getTelefone()) + " - Setor de Alvará");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("Atenciosamente,");
		mensagem.append("<br>");
		mensagem.append("<p><b>" + entidade.getNome() + "</b></p>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("<h5>Obs.: Esta é uma mensagem automática, por favor não responda este e-mail.</h5>");
		mensagem.append("</div>");

		return mensagem.toString();
	}

	private String getMensagemEmailAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException {
		// Links the latest issued alvará de localização of the registration and adds a link to the
		// application's tracking page.
		DocumentoAiseEntity documento = repositoryDocumentoAise.getUltimoDocumentoEmitido(solicitacao.getCadastroMobiliario().getId(), DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());
		String numeroDoc = String.valueOf(documento.getId().getDocumento());
		Long exercicioDoc = documento.getId().getExercicio();
		String urlAlvara = imprimeDocumentoAlvara.getUrlDocumentoAlvara(numeroDoc, exercicioDoc, DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo()).toString();

		EntidadeAiseEntity entidade = buscarEntidadePrincipal();

		StringBuilder mensagem = new StringBuilder();
		mensagem.append("<div style='font-family: Arial, times, Serif;'>");
		mensagem.append("<b>Prezado(a) Sr.(a):</b>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("Segue abaixo o link do Alvará gerado pela " + entidade.getNome() + ":");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append(urlAlvara);
		mensagem.append("<br>");
		mensagem.append("Para acompanhar o andamento da solicitação <a href='" + PortalUtils.getUrlApplicacao() + "/app/acompanhamento'>clique aqui</a>");
		mensagem.append("<br>");
		mensagem.append("Qualquer dúvida, entre em contato pelo telefone: " + EloStringUtils.formatFone(entidade.getTelefone()) + " - Setor de Alvará");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("Atenciosamente,");
		mensagem.append("<br>");
		mensagem.append("<p><b>" + entidade.getNome() + "</b></p>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("<h5>Obs.: Esta é uma mensagem automática, por favor não responda este e-mail.</h5>");
		mensagem.append("</div>");

		return mensagem.toString();
	}

	private String getUrlBloqueto(List<DebitoEntity> debitos) throws BaseException {
		// Puts every parcel of every debt into one bloqueto and builds the print URL from the
		// configured base, the user key, the bloqueto id and the current exercício. Any failure
		// becomes GeraBloquetoException.
		try {
			List<DebitoParcelaEntity> parcelas = debitos.stream()
					.flatMap(debito -> debito.getParcelas().stream())
					.collect(Collectors.toList());
			Integer idBloqueto = srvDebitosPortal.geraBloqueto(parcelas);
			String urlImprimirBloqueto = SpringContext.getBean("urlImprimirBloqueto", String.class);

			return urlImprimirBloqueto + "uid=" + srvRespostaDocumentosRedeSim.getUserKey() + "&value=" + idBloqueto + "&exercicio=" + getExercicio().toString();
		} catch (Exception e) {
			throw new GeraBloquetoException("Falha ao gerar o bloqueto - " + e.getMessage(), e);
		}
	}

	private EntidadeAiseEntity buscarEntidadePrincipal() throws BaseException {
		return SpringContext.getBean(FacadeEntidade.class).buscarEntidadePrincipal();
	}

	@Override
	public SolicitacaoRedeSimEntity buscarProtocoloComMesmoCnpj(SolicitacaoRedeSimEntity solicitacaoSelecionada) {
		return repositoryConsultaRedeSim.buscarProtocoloComMesmoCnpj(solicitacaoSelecionada);
	}

	@Override
	public void generateTermoDispensa(SolicitacaoRedeSimEntity solicitacaoRedeSim, boolean addHistoricoAndamento) throws BaseException {
		solicitacaoRedeSim = reloadSolicitacaoRedeSim(solicitacaoRedeSim.getProtocolo());
		SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();

		// The record is reloaded again after updateSolicitacao, because efetivação may have
		// changed data the later history must see.
		updateSolicitacao(solicitacaoAlvara);
		solicitacaoRedeSim = reloadSolicitacaoRedeSim(solicitacaoRedeSim.getProtocolo());
		updateSituacaoMobiliario(solicitacaoAlvara);

		boolean isNovoDocumentoTermoDispensa = generateDocumentoLiberdadeEconomica(solicitacaoAlvara, Long.valueOf(getParametroAlvara(ParametroAlvaraEnum.TIPODOCUMENTO_LIBERDADE_ECONOMICA).getValor()));

		if (addHistoricoAndamento) {
			// The history branch uses the request from the reloaded record, while generation above
			// used the request loaded first.
			solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();
			if(isNovoDocumentoTermoDispensa) {
				if (solicitacaoAlvara.isSolicitacaoMEI()) {
					adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.TERMO_DISPENSA_GERADO, Optional.of("Termo de Dispensa Gerado - MEI"), null);
					return;
				}

				adicionarHistoricoDeAndamento(
						solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.TERMO_DISPENSA_GERADO,
						solicitacaoAlvara.isGrauRiscoLiberdadeEconomica() ? Optional.of("Termo de Dispensa Gerado - Liberdade Econômica") : Optional.empty(), null);
			}
		}
	}

	/**
	 * MEI registrations move to the situação that issues ISS without taxes, and others to normal.
	 */
	private void updateSituacaoMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		if (solicitacaoAlvara.isSolicitacaoMEI()) {
			srvDebitosPortal.alteraMobiliarioSituacao(solicitacaoAlvara, SituacaoMobiliarioAlvaraEnum.SITUACAO_EMITEISSNAOEMITETAXAS);
		} else {
			srvDebitosPortal.alteraMobiliarioSituacao(solicitacaoAlvara, SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL);
		}
	}

	/**
	 * Only for non-initial, liberdade econômica requests. A missing registration is resolved from
	 * the CPF/CNPJ: none found fails, more than one fails, and exactly one is linked. A
	 * not-yet-efetivado request is then efetivated by the legal-entity or the MEI service
	 * according to its kind.
	 */
	private void updateSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		if(solicitacaoAlvara.isNaturezaInicial() || !solicitacaoAlvara.isGrauRiscoLiberdadeEconomica()) return;

		List<CadastroMobiliarioEntity> cadastrosMobiliarios = srvConsultaPreviaImpl.loadCadastroMobiliarioByCpfCnpj(solicitacaoAlvara.getCpfCnpj());
		if (EloListUtils.safeIsEmpty(cadastrosMobiliarios) && Objects.isNull(solicitacaoAlvara.getCadastroMobiliario())) {
			throw new SolicitacaoAlvaraException("Não será possível gerar o termo de dispensa. Não existe Cadastro Mobiliário para essa Solicitação.");
		} else if (cadastrosMobiliarios.size() > 1 && Objects.isNull(solicitacaoAlvara.getCadastroMobiliario())) {
			throw new SolicitacaoAlvaraException("Não será possível gerar o termo de dispensa. Existe mais de um Cadastro Mobiliário para essa Solicitação."); 
		} else if (cadastrosMobiliarios.size() == 1 && Objects.isNull(solicitacaoAlvara.getCadastroMobiliario()) ) {
			solicitacaoAlvara.setCadastroMobiliario(cadastrosMobiliarios.get(0));
		} 
		
		if (SimNaoEnum.getNaoShortText().equals(solicitacaoAlvara.getEfetivado())) {
			if (solicitacaoAlvara.isSolicitacaoJuridicaNormal()) {
				srvSolicitacaoAlvara.efetivaAlteracaoSolicitacao(solicitacaoAlvara);
			}
			if (solicitacaoAlvara.isSolicitacaoMEINormal()) {
				srvSolicitacaoAlvaraMEI.efetivaAlteracaoSolicitacao(solicitacaoAlvara);
			}
		}
	}

	/**
	 * Flushes pending writes before the lookup, so the reloaded SOLICITACAO record includes them.
	 */
	private SolicitacaoRedeSimEntity reloadSolicitacaoRedeSim(String protocolo) {
		repositoryConsultaRedeSim.flush();
		return srvConsultaPreviaImpl.getSolicitacaoByProtocoloAndTipo(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
	}

	@Override
	public void sendDocumentoTermoDispensa(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
		try {
			srvRespostaDocumentosRedeSim.sendRespostaDocumentoTermoDispensa(solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EM_ANALISE);
			srvRespostaDocumentosRedeSim.sendRespostaDocumentoTermoDispensa(solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EMITIDO);

			if (solicitacaoRedeSim.getSolicitacaoAlvara().isSolicitacaoMEI()) {
				solicitacaoRedeSim.setAlvaraEnviado(TipoAlvaraEnum.MEI);
				solicitacaoRedeSim = repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);
				adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.TERMO_DISPENSA_ENVIADO, Optional.of("Termo de Dispensa Enviado - MEI"), null);
				return;
			}

			adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.TERMO_DISPENSA_ENVIADO,
					solicitacaoRedeSim.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica() ? Optional.of("Termo de Dispensa Enviado - Liberdade Econômica")
							: Optional.empty(), null);

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoRedeSimException(String.format("Ocorreu uma falha ao enviar o documento para o serviço da Rede Sim: %s ", e.getMessage()));
		}
	}

	@Override
	public boolean gerarInscricaoMunicipal(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		if (SimNaoEnum.equalNao(getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
			updateSituacaoMobiliario(solicitacaoAlvara);
		}
		return generateDocumentoLiberdadeEconomica(solicitacaoAlvara, DocumentoTipoEnum.INSCRICAO_MUNICIPAL.getCodigo());

	}

	@Override
	public void enviarDocumentoInscricaoMunicipal(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao)
			throws SolicitacaoRedeSimException {
		try {
			srvRespostaDocumentosRedeSim.enviaRespostaDocumentoInscricaoMunicipal(solicitacaoRedeSim, situacao);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoRedeSimException(String.format("Ocorreu uma falha ao enviar o documento para o serviço da Rede Sim: %s ", e.getMessage()), e);
		}
	}

	/**
	 * Generates the document remotely unless the protocol's history already shows it generated; in
	 * that case it only reprints and returns false. Example: an INSCRICAO_MUNICIPAL request on a
	 * protocol with an INSCRICAO_GERADA history reprints only. The open transaction is committed
	 * before the remote call and restarted in finally only if one was active.
	 */
	private boolean generateDocumentoLiberdadeEconomica(SolicitacaoAlvaraEntity solicitacaoAlvara, Long tipoDocumento) throws DocumentoNaoEncontradoException, SolicitacaoAlvaraException {
		Boolean transacaoAtiva = UtilsController.commitTransaction();
		try {
			// The configured termo de dispensa type is compared by value, so any type equal to
			// that parameter is handled as a termo.
			Long termoDeDispensa = Long.valueOf(getParametroAlvara(ParametroAlvaraEnum.TIPODOCUMENTO_LIBERDADE_ECONOMICA).getValor());
			if ((DocumentoTipoEnum.INSCRICAO_MUNICIPAL.getCodigo().equals(tipoDocumento) 
					&& existsSolicitacaoRedeSimWithSituacao(solicitacaoAlvara.getProtocoloRedeSim(), SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_GERADA))
					|| (tipoDocumento.equals(termoDeDispensa)
					&& existsSolicitacaoRedeSimWithSituacao(solicitacaoAlvara.getProtocoloRedeSim(), SituacaoConsultaPreviaRedeSimEnum.TERMO_DISPENSA_GERADO))
			) {
				imprimeDocumentoAlvara(solicitacaoAlvara, tipoDocumento);
				return Boolean.FALSE;
			}

			EnvioGeraDocumento documentoAlvara = getEnvioGeracaoDocumentoLiberdadeEconomica(solicitacaoAlvara, tipoDocumento);
			String userKey = srvDebitosPortal.loginWeb();
			CommonGeraDocumento documentoGerado = new GeraDocumentoClientAlvara().doPost(CommonGeraDocumento.class, documentoAlvara, userKey);
			// A null reply from the generator counts as a failure; DocumentoNaoEncontradoException
			// is rethrown as is, and other errors are wrapped.
			if (documentoGerado == null) {
				throw new DocumentoNaoEncontradoException("Falha no serviço de geração de documentos.");
			}

			imprimeDocumentoAlvara(solicitacaoAlvara, tipoDocumento);
			return Boolean.TRUE;
		} catch (DocumentoNaoEncontradoException dnee) {
			throw new DocumentoNaoEncontradoException(dnee.getMessage());
		} catch (Exception e) {
			logger.error("Ocorreu uma falha de conexão com o AISE Tributos (Apache)", e);
			throw new SolicitacaoAlvaraException(String.format("Ocorreu um erro ao Gerar o Documento: %s", e.getMessage()), e);
		} finally {
			if (Boolean.TRUE.equals(transacaoAtiva)) {
				UtilsController.startTransaction();
			}
		}
	}

	/**
	 * True when some history of the protocol has the given situação.
	 */
	private boolean existsSolicitacaoRedeSimWithSituacao(String protocolo, SituacaoConsultaPreviaRedeSimEnum situacao) {
		return repositoryHistoricoExigencia.existsSolicitacaoRedeSimAndSituacao(protocolo, situacao);
	}

	/**
	 * Builds the generation request for the current exercício and entity. The JSON comes from the
	 * inscrição-municipal builder for that type and from the termo builder for any other type.
	 */
	private EnvioGeraDocumento getEnvioGeracaoDocumentoLiberdadeEconomica(SolicitacaoAlvaraEntity solicitacao, Long tipoDocumento) {
		EnvioGeraDocumento envioDocumento = new EnvioGeraDocumento();
		envioDocumento.setClassName("TDocumentoVO");
		envioDocumento.setExercicio(getExercicio().intValue());
		envioDocumento.setEntidade(getEntidadeTributacao().getId().getEntidade().getId().intValue());
		envioDocumento.setTipoDocumento(tipoDocumento.intValue());
		CommonGeraDocumento geraDocumento = null;
		if (DocumentoTipoEnum.INSCRICAO_MUNICIPAL.getCodigo().equals(tipoDocumento)) {
			geraDocumento = new GeraDocumentoInscricaoMunicipal(solicitacao, getEntidadeTributacao());
		} else {
			geraDocumento = new GeraDocumentoTermoDispensa(solicitacao, getEntidadeTributacao(), tipoDocumento);
		}
		envioDocumento.setDocumentoJson(geraDocumento.formatJson());
		return envioDocumento;
	}

	/**
	 * Compares with equals, so a missing parameter value throws and is rethrown as
	 * SolicitacaoAlvaraException.
	 */
	public boolean isCriaLaudosAoReceberArquivoEmpresa() throws SolicitacaoAlvaraException {
		try {
			return getParametroAlvara(ParametroAlvaraEnum.CRIA_LAUDOS_AO_RECEBER_DADOS_EMPRESA).getValor().equals(SimNaoEnum.getSimShortText());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

	@Override
	public void renovarAlvaraProvisorio(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		solicitacaoAlvara.setRenovacao(SimNaoEnum.getSimShortText());
		List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual = repositorySolicitacaoValidade.retornaValidadeBySolicitacao(solicitacaoAlvara);
		for (SolicitacaoAlvaraValidadeEntity validade : listaValidadeAlvaraAtual) {
			if (validade.getDataValidade().compareTo(solicitacaoAlvara.getDataValidadeProvisorio()) == 0) {
				validade.setAtual(SimNaoEnum.getNaoShortText());
				repositorySolicitacaoValidade.saveOrUpdate(validade);
			}
		}

		repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
	}

	/**
	 * Resolves each RedeSim activity into MEI catalogue activities, replaces the request's
	 * activity list with them, sets the risk grade and saves the MEI consulta data. Returns the
	 * same request instance.
	 */
	public SolicitacaoAlvaraEntity adicionarAtividadesSolicitacaoMei(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		List<ConsultaAtividadeVo> listaConsultaVo = criarConsultaAtividadeVo(solicitacaoRedeSimDTO, solicitacao);

		List<Atividade> listaAtividade = new ArrayList<>();

		for (ConsultaAtividadeVo consultaAtividadeVo : listaConsultaVo) {
			consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
			adicionarAtividade(consultaAtividadeVo);

			// Every activity of a VO inherits that VO's exerce-no-endereço flag.
			consultaAtividadeVo.getListaAtiv().stream().forEach(ativ -> ativ.setExerceNoEndereco(consultaAtividadeVo.isExerceNoEndereco()));

			listaAtividade.addAll(consultaAtividadeVo.getListaAtiv());
		}

		solicitacao.setSolicitacaoAlvaraAtividades(atribuiValoresSolicitacaoAtividades(solicitacao, listaAtividade));
		atribuiGrauRiscoNaSolicitacao(listaAtividade, solicitacao);
		salvarConsultaPreviaSolicitacaoMei(solicitacao);

		return solicitacao;
	}

	/**
	 * One RedeSim activity can map to several catalogue activities, so the result can be longer
	 * than the input.
	 */
	private List<ConsultaAtividadeVo> criarConsultaAtividadeVo(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		List<ConsultaAtividadeVo> listaConsultaVo = Lists.newArrayList();
		for (Atividades atividadeItem : solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getAtividades()) {
			listaConsultaVo.addAll(getAtividadeMei(solicitacao, atividadeItem));
		}
		return listaConsultaVo;
	}

	/**
	 * The first RISCO_ALTO wins and stops the scan. Otherwise the last RISCO_BAIXO is kept, and
	 * other grades change nothing. Example: [BAIXO, ALTO, BAIXO] gives ALTO, and a list without
	 * either grade leaves the grade unchanged.
	 */
	public void atribuiGrauRiscoNaSolicitacao(List<Atividade> listaAtividade, SolicitacaoAlvaraEntity solicitacao) {
		for (Atividade atividade : listaAtividade) {
			if (GrauDeRiscoEnum.RISCO_ALTO.equals(atividade.getGrauRisco())) {
				solicitacao.setGrauRisco(atividade.getGrauRisco());
				break;
			} else if (GrauDeRiscoEnum.RISCO_BAIXO.equals(atividade.getGrauRisco())) {
				solicitacao.setGrauRisco(atividade.getGrauRisco());
			}
		}
	}

	/**
	 * Looks the MEI catalogue up by the CNAE digits. Each match is marked with situação "I" and
	 * with principal and exerce-no-endereço copied from the RedeSim item.
	 */
	private List<ConsultaAtividadeVo> getAtividadeMei(SolicitacaoAlvaraEntity solicitacao, Atividades atividadeItem) throws BaseException {
		String codigoCnae = EloStringUtils.somenteNumeros(atividadeItem.getCo_cnae());
		List<ConsultaAtividadeVo> listaConsultaVo = Lists.newArrayList();
		List<Atividade> atividadesMei = SpringContext.getBean(FacadeAlteracaoAtividades.class).consultaAtividadeMeiPorCnae(codigoCnae,
				SimNaoEnum.getNaoShortText());
		for (Atividade atividade : atividadesMei) {
			ConsultaAtividadeVo consultaAtividadeVo = new ConsultaAtividadeVo();
			consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
			consultaAtividadeVo.setCodigoAtividade(atividade.getCodigo());
			consultaAtividadeVo.setAtividadeSelecionada(atividade);
			consultaAtividadeVo.getAtividadeSelecionada().setSituacao("I");
			if (atividadeItem.isIs_atividade_principal()) {
				consultaAtividadeVo.getAtividadeSelecionada().setPrincipal(SimNaoEnum.SIM.getShortText());
			} else {
				consultaAtividadeVo.getAtividadeSelecionada().setPrincipal(SimNaoEnum.NAO.getShortText());
			}
			consultaAtividadeVo.setExerceNoEndereco(atividadeItem.isIs_exerce_no_endereco());
			listaConsultaVo.add(consultaAtividadeVo);
		}
		return listaConsultaVo;
	}

	/**
	 * Moves the selected activity into the list and clears the code.
	 */
	protected void adicionarAtividade(ConsultaAtividadeVo consultaAtividadeVo) {
		consultaAtividadeVo.getListaAtiv().add(consultaAtividadeVo.getAtividadeSelecionada());
		consultaAtividadeVo.setCodigoAtividade("");
	}

	@Override
	public void consultarViabilidadeSolicitacaoMei(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
		try {
			SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa());
			SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();
			List<ConsultaAtividadeVo> consultaAtividadeVo = criarConsultaAtividadeVo(solicitacaoDTO, solicitacaoAlvara);

			verificarCadastroImobiliario(solicitacaoDTO, solicitacaoAlvara);

			List<GrauRiscoPergunta> perguntas = new ArrayList<>();
			if (Objects.nonNull(solicitacaoDTO.getDados_solicitacao().getClassificacao_risco())) {
				perguntas.addAll(solicitacaoDTO.getDados_solicitacao()
									 .getClassificacao_risco()
									 .getPergunta_classificacao_risco()
									 .stream()
									 .map(GrauRiscoPergunta::of)
									 .collect(Collectors.toList()));
			}
			
			solicitacaoAlvara = processaConsulta.consultaAtividade(solicitacaoAlvara, consultaAtividadeVo, solicitacaoDTO.getDados_solicitacao().getEmpresa().getAtividades(), perguntas);
		} catch (CadastroImobiliarioNaoEncontradoException cinee) {
			logger.error(cinee.getMessage());
			throw new CadastroImobiliarioNaoEncontradoException(cinee.getMessage(), cinee);
		} catch (AtividadeNaoConfiguradaException ance) {
			logger.error(ance.getMessage(), ance);
			throw new AtividadeNaoConfiguradaException(ance.getMessage());
		} catch (AtividadeNaoPermitidaException anpe) {
			logger.error(anpe.getMessage(), anpe);
			throw new AtividadeNaoPermitidaException(anpe.getMessage());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Keeps an already linked imobiliário. Otherwise it is looked up by inscrição; a null or
	 * non-numeric inscrição makes Long.valueOf throw NumberFormatException and leaves none. With
	 * an imobiliário, the testada and, for non-prestador requests, the used and total areas are
	 * set.
	 */
	private void verificarCadastroImobiliario(SolicitacaoAlvaraRedeSimDTO solicitacaoDTO, SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {

		CadastroImobiliarioEntity cadastroImobiliario = null;
		if (Objects.isNull(solicitacaoAlvara.getCadastroImobiliario())) {
			try {
				cadastroImobiliario = repositoryCadastroImobiliario.getCadastroImobiliarioPorCodigo(CadastroGeral.TIPOCADASTRO_IMOBILIARIO, Long.valueOf(getNu_Inscricao(solicitacaoDTO)));
			} catch (NumberFormatException nfe) {
				cadastroImobiliario = null;
			}
		} else {
			cadastroImobiliario = solicitacaoAlvara.getCadastroImobiliario();
		}

		if (cadastroImobiliario != null) {
			solicitacaoAlvara.setCadastroImobiliario(cadastroImobiliario);
			if (UtilsController.isTestadaGenerica()) {
				solicitacaoAlvara.setImobiliarioTestadaGenerica(cadastroImobiliario.getTestadaPrincipalGenerica());
			} else {
				// Under geo integration with several testadas, the testada is matched by the
				// logradouro found by similarity to "tipo + endereço". No logradouro fails, and no
				// matching testada fails unless the general-registry address is used.
				if (integradoGeo() && cadastroImobiliario.getTestadas().size() > 1) {
					String logradouroDesc = solicitacaoDTO.getDados_solicitacao().getEmpresa().getEndereco().getDs_tipo_logradouro() + " " + solicitacaoDTO.getDados_solicitacao().getEmpresa()
							.getEndereco().getDs_endereco();
					LogradouroEntity logradouroLocalizado = srvFindEnderecoBySimilarity.findDescricaoLogradouroBySimilarity(logradouroDesc);
					if (Objects.isNull(logradouroLocalizado)) {
						throw new LogradouroNaoEncontradoException(String.format("O logradouro '%s' não foi localizado na base de dados.", logradouroDesc));
					}
					for (CadastroImobiliarioTestadaEntity testada : cadastroImobiliario.getTestadas()) {
						if (testada.getLogradouro().getId().getLogradouro().equals(logradouroLocalizado.getId().getLogradouro())) {
							solicitacaoAlvara.setImobiliarioTestada(testada);
							break;
						}
					}
					if (!UtilsController.isUtilizaEnderecoCadastroGeral() && Objects.isNull(solicitacaoAlvara.getImobiliarioTestada())) {
						throw new TestadaNaoEncontradaException("Testada não encontrada na base de dados.");
					}
				}
				// Falls back to the principal testada whenever none was chosen.
				if (Objects.isNull(solicitacaoAlvara.getImobiliarioTestada())) {
					solicitacaoAlvara.setImobiliarioTestada(cadastroImobiliario.getTestadaPrincipal());
				}
			}
			if (!solicitacaoAlvara.isSolicitacaoMEIPrestador() && !solicitacaoAlvara.isSolicitacaoPrestadorServico()) {
				solicitacaoAlvara.setAreaUtilizada(processaConsulta.getValorNumerico(solicitacaoDTO.getDados_solicitacao().getEmpresa().getEndereco().getNu_area_utilizada()));
				solicitacaoAlvara.setAreaConstruida(processaConsulta.getValorNumerico(solicitacaoDTO.getDados_solicitacao().getEmpresa().getEndereco().getNu_area_total()));
			}
		}
	}

	/**
	 * Returns the inscrição digits, or null when the address or natureza do imóvel is missing.
	 */
	private String getNu_Inscricao(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDto) {
		if (Objects.nonNull(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco())
				&& Objects.nonNull(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco())
				&& Objects.nonNull(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco().getNatureza_imovel())) {
			return EloStringUtils.somenteNumerosOuRetornaraNulo(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco().getNatureza_imovel().getNu_inscricao());
		}
		return null;
	}

	/**
	 * Requires an address with a CEP. A null or non-numeric CEP throws.
	 */
	private Long getCep(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDto) {
		return new Long(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco().getCo_cep());
	}

	private boolean integradoGeo() throws BaseException {
		return SpringContext.getBean(FacadeEntidade.class).verificaIntegradoGeo();
	}

	@Override
	public SolicitacaoEncaminhadaEntity criarSolicitacaoEncaminhada(SolicitacaoAlvaraRedeSimDTO solicitacaoDTO) throws SolicitacaoRedeSimException {

		SolicitacaoEncaminhadaEntity solicitacaoEncaminhada = new SolicitacaoEncaminhadaEntity();
		solicitacaoEncaminhada.setId(repositorySolicitacaoEncaminhada.getSequence());
		solicitacaoEncaminhada.setArquivoDadosEmpresa(new Gson().toJson(solicitacaoDTO));
		solicitacaoEncaminhada.setDataSolicitacao(new Date());
		solicitacaoEncaminhada.setProtocolo(solicitacaoDTO.getDados_solicitacao().getCo_protocolo_redesim());
		solicitacaoEncaminhada.setTipoEmpresa(verificarTipoEmpresa(solicitacaoDTO));
		solicitacaoEncaminhada.setEventos(getEventos(solicitacaoDTO.getDados_solicitacao().getEventos_redesim()));
		solicitacaoEncaminhada.setEncaminhado(false);

		return repositorySolicitacaoEncaminhada.saveOrUpdate(solicitacaoEncaminhada);
	}

	/**
	 * MEI enquadramento gives "MEI", and every other code gives "PJ".
	 */
	private String verificarTipoEmpresa(SolicitacaoAlvaraRedeSimDTO solicitacaoDTO) {
		if (EnquadramentoEmpresaEnum.fromCodigo(solicitacaoDTO.getDados_solicitacao().getEmpresa().getCo_enquadramento()).equals(EnquadramentoEmpresaEnum.MEI)) {
			return "MEI";
		}
		return "PJ";
	}

	@Override
	public String getPontoReferencia(List<Atividades> atividades) {
		String pontoReferencia = SimNaoEnum.getNaoShortText();
		if (!EloListUtils.safeIsEmpty(atividades)) {
			for (Atividades atividade : atividades) {
				if (atividade.isIs_exerce_no_endereco()) {
					return SimNaoEnum.getNaoShortText();
				} else {
					pontoReferencia = SimNaoEnum.getSimShortText();
				}
			}
		}
		return pontoReferencia;
	}

	/**
	 * True only when the repository says the registration's CNAE codes are prestador codes and the
	 * registration has no area.
	 */
	private boolean isMobiliarioPrestadorServico(CadastroMobiliarioEntity cadastroMobiliario) {
		List<String> codigos = cadastroMobiliario.getMobiliarioCnaes().stream().map(c -> c.getId().getCnae().getCodigo()).collect(Collectors.toList());
		Boolean isCnaesPrestadorServico = repositoryCnaePrestadorServico.verificaCnaePrestadorServico(codigos);
		return isCnaesPrestadorServico && cadastroMobiliario.isNaoPossuiArea();
	}

	/**
	 * True when no CNAE is disallowed for MEI prestador and the registration has no area. A CNAE
	 * whose check throws counts as allowed.
	 */
	private boolean isMobiliarioPrestadorServicoMEI(CadastroMobiliarioEntity cadastroMobiliario) {
		Boolean isCnaesPrestadorMei = cadastroMobiliario.getMobiliarioCnaes().stream()
				.noneMatch(atividade -> {
					try {
						return processaConsulta.cnaeNaoPermitidoParaMeiPrestador(atividade.getId().getCnae().getCodigo());
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
						return false;
					}
				});
		return isCnaesPrestadorMei && cadastroMobiliario.isNaoPossuiArea();
	}

	/**
	 * Email and CPF are copied only when present, while the phone is always rebuilt from DDD and
	 * number. Nothing changes without a solicitante.
	 */
	public void fillDadosSolicitante(SolicitacaoAlvaraRedeSimDTO solicitacaoAlvaraRedeSimDTO, SolicitacaoAlvaraEntity solicitacaoAlvara) {
		Solicitante solicitante = solicitacaoAlvaraRedeSimDTO.getDados_solicitacao().getSolicitante();
		if (Objects.nonNull(solicitante)) {
			Optional.ofNullable(solicitante.getDs_email()).ifPresent(dsEmail -> solicitacaoAlvara.setEmail(dsEmail));
			Optional.ofNullable(solicitante.getNu_cpf()).ifPresent(nuCpf -> solicitacaoAlvara.setCpfCnpjConsulta(nuCpf));
			solicitacaoAlvara.setTelefone(preencherTelefone(solicitante.getNu_ddd_telefone(), solicitante.getNu_telefone()));
		}
	}

	private SolicitacaoRedeSimEntity reloadSolicitacaoRedeSimEntity(String protocolo) throws BaseException {
		return SpringContext.getBean(FacadeRedeSim.class)
				.getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
	}

	/**
	 * Marks every current situação as not current and adds the given situação as current, with the
	 * next sequence for the registration. An unknown situação code fails before anything changes.
	 */
	private void adicionarSituacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, Long situacao) throws BaseException {
		SituacaoMobiliarioEntity situacaoMobiliarioGravar = srvSituacaoMobiliario.findSituacaoByCodigo(situacao);
		if (Objects.isNull(situacaoMobiliarioGravar)) {
			throw new SolicitacaoRedeSimException(String.format("Situação Mobiliária não encontrada - %d", situacao));
		}
		if (Objects.isNull(cadastroMobiliario.getMobiliarioSituacao())) {
			cadastroMobiliario.setMobiliarioSituacao(new ArrayList<>());
		}

		cadastroMobiliario.getMobiliarioSituacao().stream()
				.filter(mobiliarioSituacao -> SimNaoEnum.equalSim(mobiliarioSituacao.getAtual()))
				.forEach(mobiliarioSituacao -> {
					mobiliarioSituacao.setDataAlteracao(new Date());
					mobiliarioSituacao.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
					mobiliarioSituacao.setAtual(SimNaoEnum.NAO.getShortText());
					repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacao);
				});
		MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
		id.setCadastroGeralPK(cadastroMobiliario.getId());
		id.setSequencia(repositoryMobiliarioSituacao.getSequencia(cadastroMobiliario.getId()));
		MobiliarioSituacaoEntity mobiliarioSituacaoNovo = new MobiliarioSituacaoEntity();
		mobiliarioSituacaoNovo.setId(id);
		mobiliarioSituacaoNovo.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
		mobiliarioSituacaoNovo.setDataInclusao(new Date());
		mobiliarioSituacaoNovo.setSituacaoMobiliario(situacaoMobiliarioGravar);
		mobiliarioSituacaoNovo.setAtual(SimNaoEnum.SIM.getShortText());
		cadastroMobiliario.addMobiliarioSituacao(repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacaoNovo));
	}

	@Override
	public boolean processarSolicitacaoBaixa(String prefix, String token, String protocolo) throws BaseException {
		SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);
		FacadeRedeSim facadeRedeSim = SpringContext.getBean(FacadeRedeSim.class);
		FacadeEntidade facadeEntidade = SpringContext.getBean(FacadeEntidade.class);

		SolicitacaoBaixaRedeSimEntity solicitacaoBaixaRedeSim = solicitacaoRedeSimEntity.getSolicitacaoBaixaRedeSim();
		if (Objects.nonNull(solicitacaoBaixaRedeSim) && SimNaoEnum.equalNao(solicitacaoBaixaRedeSim.getBaixado())) {
			boolean gerarDebitoSolicitacaoBaixa = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.SOLICITACAO_BAIXA_GERAR_DEBITO));
			// The debt is generated only when the parameter is Sim and no debt id is stored yet,
			// so a rerun after a later failure does not create a second debt.
			if (gerarDebitoSolicitacaoBaixa && Objects.isNull(solicitacaoBaixaRedeSim.getIdDebito())) {
				logger.info(String.format("%s - [%s] Realizando a geração débito para baixa do cadastro mobiliário! protocolo: %s ", prefix, token, protocolo));
				Long guiaRecolhimento = Long.valueOf(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.SOLICITACAO_BAIXA_GUIARECOLHIMENTO));
				int quantidadeDias = Integer.parseInt(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.SOLICITACAO_BAIXA_DATA_VENCIMENTO));

				EntidadeTributacaoEntity entidadeTributacao = facadeEntidade.getEntidade();
				GeraDebitoGenericoDTO dto = new GeraDebitoGenericoDTO();
				dto.setEntidade(entidadeTributacao.getIdEntidade());
				dto.setExercicio(entidadeTributacao.getExercicio());
				dto.setTipoCadastro(CadastroGeral.TIPOCADASTRO_MOBILIARIO); // APENAS MOBILIÁRIO
				dto.setCadastroGeral(solicitacaoRedeSimEntity.getSolicitacaoAlvara().getCadastroMobiliario().getId().getCodigo());
				dto.setGuiaRecolhimento(guiaRecolhimento);
				dto.setObservacao(String.format("Débito gerado pela solicitação de baixa de alvará - protocolo: %s", protocolo));
				dto.setTelaOrigemDebito("Alvará Online");
				// Due date is today plus the configured number of days, written as yyyy-MM-dd; for
				// example, 30 gives the date 30 days from now.
				dto.setDataVencimento(new SimpleDateFormat("yyyy-MM-dd").format(EloDateUtils.incDay(new Date(), quantidadeDias)));
				String quantidadeProporcional = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.QTDE_PROPORCIONAL);
				if (!EloStringUtils.isEmpty(quantidadeProporcional)) {
					dto.getParametrosAdicionais().add(quantidadeProporcional);
				}
				String userKey = srvDebitosPortal.loginWeb();
				Long idDebito = srvGeraDebitoGenerico.gerarDebitoGenerico(dto, userKey);

				solicitacaoBaixaRedeSim.setIdDebito(idDebito);
				solicitacaoBaixaRedeSim = repositorySolicitacaoBaixaRedeSim.saveOrUpdate(solicitacaoBaixaRedeSim);
				repositorySolicitacaoBaixaRedeSim.flush();
				logger.info(String.format("%s - [%s] Débito deferente a baixa do cadastro mobiliário gerado com sucesso! idDebito: %d ", prefix, token,
										  idDebito));
				// The record is reloaded before each history, so the facade works on the state
				// just flushed.
				solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);
				facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity,
															SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_BAIXA, Optional.of("Débito gerado"));
			}
			solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);
			SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedeSimEntity.getSolicitacaoAlvara();
			CadastroMobiliarioEntity cadastroMobiliario = solicitacaoAlvara.getCadastroMobiliario();
			logger.info(String.format("%s - [%s] Adicionando situação de baixa no cadastro mobiliário %d. ", prefix, token, cadastroMobiliario.getId().getCodigo()));
			Long situacao = Long.valueOf(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.SOLICITACAO_BAIXA_SITUACAO_MOBILIARIO));
			cadastroMobiliario.getCadastroGeral().setDataAlteracao(new Date());
			salvarCadastroGeral(cadastroMobiliario.getCadastroGeral(), solicitacaoAlvara);
			adicionarSituacaoMobiliario(cadastroMobiliario, situacao);
			logger.info(String.format("%s - [%s] Finalizando alterações da solicitação de baixa no cadastro mobiliário %d. ", prefix, token, cadastroMobiliario.getId().getCodigo()));
			solicitacaoAlvara.setFinalizado(SimNaoEnum.getSimShortText());
			repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
			solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);
			facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity,
														SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_BAIXA, Optional.of("Situação do cadastro alterada"));
			solicitacaoBaixaRedeSim.setBaixado(SimNaoEnum.getSimShortText());
			repositorySolicitacaoBaixaRedeSim.saveOrUpdate(solicitacaoBaixaRedeSim);
			repositorySolicitacaoBaixaRedeSim.flush();
			solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);
			facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity,
														SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_BAIXA_FINALIZADA, Optional.of("Baixa realizada com sucesso"));
			return true;
		}
		return false;
	}

	@Override
	public String generateUrlObservacao(Long tipoDocumento, SolicitacaoRedeSimEntity solicitacao) throws BaseException {
		Boolean transacaoAtiva = UtilsController.commitTransaction();
		try {
			String userKey = srvDebitosPortal.loginWeb();
			EnvioGeraDocumento envioGeraDocumento = getEnvioGeracaoDocumentoObservacao(tipoDocumento, solicitacao.getSolicitacaoAlvara());
			CommonGeraDocumento
					documentoGerado =
					new GeraDocumentoClientAlvara().doPost(CommonGeraDocumento.class, envioGeraDocumento, userKey);
			if (Objects.isNull(documentoGerado)) {
				throw new DocumentoNaoEncontradoException("Falha no serviço de geração de documentos.");
			}
			return gerarUrlObservacoes(tipoDocumento, documentoGerado);
		} catch (Exception e) {
			throw new SolicitacaoAlvaraException(String.format("Ocorreu um erro ao Gerar o Documento: %s", e.getMessage()), e);
		} finally {
			if (Boolean.TRUE.equals(transacaoAtiva)) {
				UtilsController.startTransaction();
			}
		}
	}

	/**
	 * Builds the generation request for the current exercício and entity, with JSON from the
	 * observation builder for the request.
	 */
	private EnvioGeraDocumento getEnvioGeracaoDocumentoObservacao(Long tipoDocumento, SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		EnvioGeraDocumento envioDocumento = new EnvioGeraDocumento();
		envioDocumento.setClassName("TDocumentoVO");
		envioDocumento.setExercicio(getExercicio().intValue());
		envioDocumento.setEntidade(getEntidadeTributacao().getId().getEntidade().getId().intValue());
		envioDocumento.setTipoDocumento(tipoDocumento.intValue());
		CommonGeraDocumento geraDocumento = new GeraDocumentoObservacaoConsulta(solicitacaoAlvara, getEntidadeTributacao(), tipoDocumento);
		envioDocumento.setDocumentoJson(geraDocumento.formatJson());
		return envioDocumento;
	}

	/**
	 * The URL uses the document number and exercício returned by the generator.
	 */
	private String gerarUrlObservacoes(Long tipoDocumento, CommonGeraDocumento documentoGerado) throws URISyntaxException {
		return imprimeDocumentoAlvara.getUrlDocumentoAlvara(String.valueOf(documentoGerado.getDocumento()), documentoGerado.getExercicio().longValue(),
															tipoDocumento).toString();
	}

	/**
	 * Runs the automatic flow for a protocol: creates the registration and laudos, processes a
	 * pending baixa, then generates and sends the inscrição municipal. It pushes alterations to
	 * the external ISS service, adds an AGUARDANDO_SOLICITACAO history for non-MEI, non-baixa
	 * requests, and marks the inscrição as sent. Each step reloads the record first.
	 */
	public void generateCadastroMobiliarioAndInscricaoMunicipal(String prefix, String token, String protocolo) throws BaseException {
		FacadeRedeSim facadeRedeSim = SpringContext.getBean(FacadeRedeSim.class);
		FacadeSituacaoMobiliarioAlvara
				facadeSituacaoMobiliarioAlvara =
				SpringContext.getBean(FacadeSituacaoMobiliarioAlvara.class);
		try {
			// Called first, so anything it raises aborts the run and is recorded as an
			// inconsistency below.
			facadeSituacaoMobiliarioAlvara.existsSituacaoMobiliarioJuntaComercial();
			SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);
			logger.info(String.format("%s - [%s] Realizando a geração do cadastro mobiliário, referente ao envio automático da inscrição municipal! protocolo: %s ",
									  prefix, token, protocolo));
			// MEI records get the three-argument variant of automatic generation when laudos are
			// created on receiving company data. The remaining records use the single-argument
			// variant.
			if (solicitacaoRedeSimEntity.isMei() && SimNaoEnum.getSimShortText()
					.equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.CRIA_LAUDOS_AO_RECEBER_DADOS_EMPRESA))) {
				facadeRedeSim.generateCadastroLaudoAutomatico(protocolo, null, true);
			} else {
				facadeRedeSim.generateCadastroLaudoAutomatico(protocolo);
			}
			logger.info(String.format("%s - [%s] Finalizando a geração do cadastro mobiliário, referente ao envio automático da inscrição municipal! protocolo: %s ",
									  prefix, token, protocolo));
			solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);
			// A baixa processed here ends the run, so no inscrição municipal is generated or sent.
			if(facadeRedeSim.processaSolicitacaoBaixaRedeSim(prefix, token, protocolo)) {
				return;
			}
			
			logger.info(String.format("%s - [%s] Realizando a geração de inscrição municipal liberdade economica!", prefix, token));
			solicitacaoRedeSimEntity = facadeRedeSim.generateAndSendInscricaoMunicipalRedeSim(solicitacaoRedeSimEntity);
			logger.info(String.format("%s - [%s] Finalizando a geração de inscrição municipal liberdade economica!", prefix, token));

			if (Objects.nonNull(solicitacaoRedeSimEntity) && Objects.nonNull(solicitacaoRedeSimEntity.getSolicitacaoAlvara())) {
				if (solicitacaoRedeSimEntity.getSolicitacaoAlvara().isAlteracao()) {
					logger.info(String.format("%s - [%s] Realizando a alteração dos dados cadastrais na WEBISS", prefix, token));
					facadeRedeSim.updateSolicitacaoRedeSimParaWebIss(solicitacaoRedeSimEntity, null);
					logger.info(String.format("%s - [%s] Finalizando a alteração dos dados cadastrais na WEBISS", prefix, token));
				}

				if (!solicitacaoRedeSimEntity.getSolicitacaoAlvara().isSolicitacaoMEI() && !solicitacaoRedeSimEntity.isSolicitacaoBaixa()) {
					facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_SOLICITACAO, Optional.empty());
				}
			}
			solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);

			logger.info(String.format("%s - [%s] Atualizando a solicitação da redesim como inscrição enviada!", prefix, token));
			facadeRedeSim.updateSolicitacaoEnvioInscricaoMunicipal(solicitacaoRedeSimEntity);
			logger.info(String.format("%s - [%s] Finalizando a atualização da solicitação da redesim como inscrição enviada!", prefix, token));

		} catch (Exception ex) {
			// Any failure adds a SOLICITACAO_INCONSISTENTE history with the exception message on a
			// freshly reloaded record, then rethrows the original exception.
			logger.info(String.format("%s - [%s] Erro: %s ", prefix, token, ex.getMessage()), ex);
			SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = reloadSolicitacaoRedeSimEntity(protocolo);
			facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity,
															SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE, Optional.ofNullable(ex.getMessage()));
			throw ex;
		}
	}

	public void setRepositoryDocumentoAise(RepositoryDocumentoAise repositoryDocumentoAise) {
		this.repositoryDocumentoAise = repositoryDocumentoAise;
	}

	public void setImprimeDocumentoAlvara(ImprimeDocumentoAlvara imprimeDocumentoAlvara) {
		this.imprimeDocumentoAlvara = imprimeDocumentoAlvara;
	}
}
