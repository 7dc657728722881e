package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.CnaePerimetroEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCnaePerimetro;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasEnvio;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;
import java.util.List;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so no state is shared between requests.
 */
@EloService("srvSolicitacaoAlvara")
@Scope("prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;

	@Resource
	private RepositoryCnae repositoryCnae;

	@Resource
	private RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza;

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;

	@Resource
	protected RepositoryRhCbo repositoryRhCbo;

	@Resource
	private RepositoryCnaePerimetro repositoryCnaePerimetro;

	private boolean validacoesAlteracao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.getCadastroMobiliario().getCadastroImobiliario() == null && !solicitacao.isRedeSim()) {
			boolean verificarImobiliarioExistente = isMobiliarioExistente();

			// && binds tighter than ||, so this throws when the request has both the activity
			// change and the address change, or when isMobiliarioExistente() is true on its own.
			if (solicitacao.isNaturezaAlteracaoAtividade() && solicitacao.isNaturezaMudancaEndereco()
					|| verificarImobiliarioExistente) {
				throw new SolicitacaoAlvaraException(
						EloStringUtils.build("Dados do Cadastro Imobiliário não foram encontrados.\n Por gentileza, enviar e-mail para ",
								UtilsController.getEmailSetorAlvara(), " informando o cadastro da inscrição."));
			}
		}

		if (solicitacao.isSolicitacaoMEI() && solicitacao.isNaturezaAlteracaoSocio())
			throw new SolicitacaoAlvaraException(
					"Alteração de Sócios não é permitido para Microempreendedor Individual.");

		if (solicitacao.isSolicitacaoPrestadorServico() || solicitacao.isSolicitacaoMEIPrestador()) {
			if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
				throw new SolicitacaoAlvaraException("Alteração de Área não é permitida para Prestador de Serviço");
			} else if (EloNumberUtils.isBiggerThanZero(solicitacao.getCadastroMobiliario().getAreaUtilizada()))
				throw new SolicitacaoAlvaraException("A área utilizada do Cadastro Mobiliário não pode ser maior que 0 (zero)");
		} else if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO) && !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
			// Outside the service-provider branches, an address change always carries MUDANCA_AREA
			// too. This runs before the situation checks below, and adicionarNaturezaNaSolicitacao
			// skips it if it is already present.
			adicionarNaturezaNaSolicitacao(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA);
		}

		// Only the first failing check in this chain throws. The person type is checked before any
		// situation rule, and RedeSim requests skip the whole chain.
		if (!solicitacao.isRedeSim() && !isSituacaoValidaTipoPessoa(solicitacao)) {
			String mensagem = "O Tipo de Pessoa do cadastro selecionado não é válida.";
			throw new SolicitacaoAlvaraException(String.format(
					"%s Por gentileza, enviar e-mail para \"%s\" informando o cadastro da inscrição.", mensagem,
					UtilsController.getEmailSetorAlvara()));
		} else if (!solicitacao.isRedeSim() && solicitacao.isNaturezaMudancaRazaoSocial() && !isValidaSituacaoCadastroAltRazao(solicitacao)) {
			throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
		} else if (!solicitacao.isRedeSim() && solicitacao.isNaturezaMudancaEndereco() && !isValidaSituacaoCadastroAltEndereco(solicitacao)) {
			throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
		} else if (!solicitacao.isRedeSim() && solicitacao.isNaturezaAlteracaoAtividade() && !isValidaSituacaoCadastroAltAtividade(solicitacao)) {
			throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
		}

		// This CBO rule applies to RedeSim requests too, and only the situation check below is
		// skipped for them.
		if (solicitacao.isNaturezaAlteracaoSocio()) {
			if (solicitacao.isSolicitacaoCBO()) {
				throw new SolicitacaoAlvaraException("Alteração de Sócios não é permitida para Classificação Brasileira de Ocupações.");
			} else if (!solicitacao.isRedeSim() && !isValidaSituacaoCadastroAltSocios(solicitacao)) {
				throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
			}
		}

		if (solicitacao.isNaturezaMudancaArea() && !solicitacao.isRedeSim() && !isValidaSituacaoCadastroAltArea(solicitacao)) {
			throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
		}

		// This is reached only when no check threw. Failures are always reported as exceptions, so
		// the method never returns false.
		solicitacao.setTipoRequerente(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getTipoPessoa());

		return true;
	}

	public void adicionarNaturezaNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, NaturezaSolicitacaoAlvaraEnum naturezaEnum) {
		NaturezaSolicitacaoAlvaraEntity natureza = getNatureza(naturezaEnum.getValue());

		// Duplicates are detected with the entity's equals, so the list holds each nature at most
		// once.
		if (!solicitacao.getNaturezas().contains(natureza)) {
			solicitacao.getNaturezas().add(natureza);
		}
	}

	/**
	 * This reloads every nature on each call and returns null when no code matches.
	 */
	public NaturezaSolicitacaoAlvaraEntity getNatureza(NaturezaSolicitacaoAlvaraEnum naturezaEnum) {
		List<NaturezaSolicitacaoAlvaraEntity> naturezas = repositoryNaturezaSolicitacaoAlvara.carregaNaturezas();

		for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			if (natureza.getCodigo().equals(naturezaEnum.getValue())) {
				return natureza;
			}
		}
		return null;
	}

	/**
	 * True when COBRAR_TAXA is set to yes for at least one nature of the request.
	 */
	public boolean cobrarTaxa(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return UtilsController.isValorSimParaAlgumaNaturezaDaSolicitacao(solicitacao, ParametroAlvaraNaturezaEnum.COBRAR_TAXA);
	}

	/**
	 * The first matching kind wins, in this order. A request of none of the four kinds is rejected
	 * through the false result.
	 */
	private boolean isSituacaoValidaTipoPessoa(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.isSolicitacaoJuridicaNormal()) {
			return isSituacaoValidaTipoPessoaJuridicaNormal(solicitacao.getCadastroMobiliario());
		} else if (solicitacao.isSolicitacaoPrestadorServico()) {
			return isSituacaoValidaTipoPessoaPrestadorServico(solicitacao.getCadastroMobiliario());
		} else if (solicitacao.isSolicitacaoMEI()) {
			return isSituacaoValidaTipoPessoaMEI(solicitacao.getCadastroMobiliario());
		} else if (solicitacao.isSolicitacaoCBO()) {
			return isSituacaoValidaTipoPessoaCBO(solicitacao.getCadastroMobiliario());
		}
		return false;
	}

	/**
	 * A missing parameter is a configuration error and throws, instead of counting as an invalid
	 * person type.
	 */
	private boolean isSituacaoValidaTipoPessoaJuridicaNormal(CadastroMobiliarioEntity cadastroMobiliario)
			throws BaseException {
		ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(),
				ParametroAlvaraEnum.TIPOPESSOA_PESSOA_JURIDICA_NORMAL);
		if (parametro == null) {
			throw new ParametroNaoEncontradoException(
					"Parâmetro " + ParametroAlvaraEnum.TIPOPESSOA_PESSOA_JURIDICA_NORMAL + " não encontrado");
		}
		return isPessoaValida(cadastroMobiliario, parametro);
	}

	private boolean isSituacaoValidaTipoPessoaPrestadorServico(CadastroMobiliarioEntity cadastroMobiliario)
			throws BaseException {
		ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(),
				ParametroAlvaraEnum.TIPOPESSOA_PRESTADOR_DE_SERVICO);
		if (parametro == null) {
			throw new ParametroNaoEncontradoException(EloStringUtils.build("Parâmetro ",
					ParametroAlvaraEnum.TIPOPESSOA_PRESTADOR_DE_SERVICO, " não encontrado"));
		}
		return isPessoaValida(cadastroMobiliario, parametro);
	}

	private boolean isSituacaoValidaTipoPessoaCBO(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(),
				ParametroAlvaraEnum.TIPOPESSOA_CBO);
		if (parametro == null) {
			throw new ParametroNaoEncontradoException(
					"Parâmetro " + ParametroAlvaraEnum.TIPOPESSOA_CBO + " não encontrado");
		}
		return isPessoaValida(cadastroMobiliario, parametro);
	}

	private Boolean isValidaSituacaoCadastroAltRazao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	/**
	 * A missing parameter only queues a "validacao" message and returns false, while a parameter
	 * with a null value throws. MEI requests whose person type fails are rejected before any
	 * situation lookup.
	 */
	private Boolean isSituacaoValidaCadastro(SolicitacaoAlvaraEntity solicitacao, NaturezaSolicitacaoAlvaraEnum naturezaEnum,
			ParametroAlvaraNaturezaEnum parametroEnum) throws BaseException {

		if (solicitacao.isSolicitacaoMEI() && !isSituacaoValidaTipoPessoaMEI(solicitacao.getCadastroMobiliario())) {
			return Boolean.FALSE;
		}

		MobiliarioSituacaoEntity situacaoMobiliario = verificaSituacao(solicitacao.getCadastroMobiliario().getId().getCodigo());
		// The nature is taken by code from the request's own list. It is null when the request
		// lacks that nature, and is passed to the repository as is.
		ParametroAlvaraNaturezaEntity param = getParametroPorNatureza(
				getNaturezaPorCodigo(naturezaEnum.getValue(), solicitacao.getNaturezas()), parametroEnum,
				solicitacao.getTipoDeInscricao());

		Boolean situacaoValida = false;
		if (param != null) {

			if (param.getValor() == null) {
				throw new SolicitacaoAlvaraException(
						String.format("O valor do parâmetro %s da natureza %S está em branco,favor configurar pela tela de Configuração de Parâmetros",
								param.getParametro(), naturezaEnum.name()));

			}

			// the parameter value holds the accepted situation ids, comma separated
			String[] situacoes = param.getValor().split(",");

			for (String situacao : situacoes) {
				// Each entry must parse as a Long with no spaces: "3,7" accepts situation ids 3
				// and 7, while "3, 7" throws NumberFormatException on " 7".
				if (situacaoMobiliario.getSituacaoMobiliario().getId().equals(Long.valueOf(situacao))) {
					situacaoValida = true;
				}
			}
		} else {
			ShowMessage.addErrorMessage("validacao", "Parâmetro " + parametroEnum.name() + " não encontrado.");
		}

		return situacaoValida;
	}

	private ParametroAlvaraNaturezaEntity getParametroPorNatureza(NaturezaSolicitacaoAlvaraEntity natureza,
			ParametroAlvaraNaturezaEnum param, TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
		return repositoryParametroAlvaraNatureza.getParametroAlvaraNatureza(natureza, param, tipoInscricao);
	}

	private Boolean isValidaSituacaoCadastroAltEndereco(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private Boolean isValidaSituacaoCadastroAltAtividade(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private Boolean isValidaSituacaoCadastroAltSocios(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private Boolean isValidaSituacaoCadastroAltArea(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private MobiliarioSituacaoEntity verificaSituacao(Long codigo) throws BaseException {

		return repositoryMobiliarioSituacao.situacaoCadastroMobiliario(codigo);
	}

	/**
	 * codigo must not be null. Returns null when the list has no nature with that code.
	 */
	private NaturezaSolicitacaoAlvaraEntity getNaturezaPorCodigo(String codigo,
			List<NaturezaSolicitacaoAlvaraEntity> naturezas) {

		for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			if (codigo.equals(natureza.getCodigo())) {
				return natureza;
			}
		}

		return null;
	}

	/**
	 * Only CNAE-based kinds (normal legal entity, service provider) and CBO are looked up. Any
	 * other kind, such as MEI, returns null.
	 */
	@Override
	public Atividade consultaAtividadePorCodigo(ConsultaAtividadeVo consultaAtividadeVo) {

		Atividade atividade = null;
		if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()
				|| consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoPrestadorServico()) {
			atividade = this.repositoryCnae.consultaCnaePorCodigo(consultaAtividadeVo.getCodigoAtividade());
		} else if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoCBO()){
			atividade = repositoryRhCbo.consultaCboPorCodigo(consultaAtividadeVo.getCodigoAtividade());
		}
		return atividade;
	}
	
	/**
	 * True only when a perimeter record exists for the activity code.
	 */
	private boolean verificaCnaeNoPerimetro(String codigoAtividade) {
		final CnaePerimetroEntity cnaePerimetro = this.repositoryCnaePerimetro.getCnaePorCodigo(codigoAtividade);

		if (cnaePerimetro != null) {
			return true;
		}
		return false;
	}
	
	private AtividadesPermitidasEnvio atribuiValoresParaEnvio(SolicitacaoAlvaraEntity solicitacao, StringBuilder atividadesEnvio) throws SolicitacaoAlvaraException {
		CadastroImobiliarioEntity cadastroImob = null;
		
		// Any failure of the property lookup is logged with its cause and reported only as a
		// generic SolicitacaoAlvaraException.
		if (solicitacao.getCadastroMobiliario() != null) {
			try {
				cadastroImob = SpringContext.getBean(FacadeCadastroImobiliario.class).getCadastroImobiliarioPorCodigo((long) 1,
												solicitacao.getCadastroMobiliario().getCadastroImobiliario().getId().getCodigo());
			} catch (final Exception e) {
				logger.error(e.getMessage(), e);
				throw new SolicitacaoAlvaraException("Houve um erro ao consultar o Cadastro Imobiliário");
			}
		}
		
		AtividadesPermitidasEnvio envio = new AtividadesPermitidasEnvio();
		envio.setAtividade(atividadesEnvio.toString());
		envio.setCodCadastroImobiliario(solicitacao.getCadastroImobiliario().getId().getCodigo().toString());

		// When only the activity changes, street and number come from the stored property record.
		// Otherwise they come from the frontage on the request. Integer.parseInt throws
		// NumberFormatException for a number such as "12A".
		if (solicitacao.isNaturezaAlteracaoAtividade() && !solicitacao.isNaturezaMudancaEndereco()) {
			envio.setCodLogradouro(cadastroImob.getTestadaPrincipal().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().toString());
			envio.setNumeroPredial(Integer.parseInt(cadastroImob.getTestadaPrincipal().getNumero()));
		} else {
			envio.setCodLogradouro(solicitacao.getImobiliarioTestada().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().toString());

			// A null number on the request's frontage leaves the building number unset instead of
			// failing.
			if (solicitacao.getImobiliarioTestada().getNumero() != null) {
				envio.setNumeroPredial(Integer.parseInt(solicitacao.getImobiliarioTestada().getNumero()));
			}
		}
		return envio;
	}
}
