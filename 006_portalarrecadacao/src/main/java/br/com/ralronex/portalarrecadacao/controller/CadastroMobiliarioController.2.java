package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.portalarrecadacao.validator.CpfCnpjValidador;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

/**
 * Flow-scoped, so these fields persist across the steps of a single flow and the class must remain
 * Serializable.
 */
@Scope("flow")
@EloController
public class CadastroMobiliarioController extends EloLogger implements Serializable {

	private String cnpjCpfContratoSocial;
	private String cepSocio;
	private String complementoSocio;
	private String numeroLogradouroSocio;
	private CidadeEntity cidadeSelecionada;
	private BairroEntity bairroSelecionado;

	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;

	@Resource
	private EntidadeController entidadeController;

	private LogradouroEntity logradouroSelecionado;
	private PessoaEntity pessoa = new PessoaEntity();
	private boolean mostraEndereco;
	private String nomeParticipanteContrato;
	/**
	 * Stays null until carregarCmcResponsavel runs, and may remain null after it when no record is
	 * found.
	 */
	private CadastroMobiliarioEntity cmcResponsavel = null;
	private Boolean renderGridPessoaFisica = false;
	private Boolean renderAreaUtilizada = false;
	private Boolean cobraTaxaLaudo;
	private EnderecoTipoEnum tipoEnderecoSocio;
	private List<RegimeFiscalEntity> regimesFiscais;
	private Long codigoRegimeFiscalSelecionado;
	private BigDecimal areaPublicidadeLuminada;
	private Boolean renderizaRegimeFiscal = Boolean.FALSE;
	private boolean renderizaCategoriaMobiliarioPJ;
	private boolean renderizaClassificacaoMobiliarioPJ;
	private List<CategoriaMobiliarioEntity> categoriasMobiliario;
	private CategoriaMobiliarioEntity categoriaMobiliarioSelecionada;
	private List<ClassificacaoMobiliarioEntity> classificacoesMobiliario;
	private ClassificacaoMobiliarioEntity classificacaoMobiliarioSelecionada;
	private boolean cidadeDiferenteDaEntidade = false;
	/**
	 * Length of the last CPF/CNPJ consulted, or 0 before any consultation.
	 */
	private int cpfCnpjHistorico = 0;

	public void setRenderGridPessoaFisica(Boolean renderGridPessoaFisica) {
		this.renderGridPessoaFisica = renderGridPessoaFisica;
	}

	public Boolean getRenderAreaUtilizada() {
		return renderAreaUtilizada;
	}

	public void setRenderAreaUtilizada(Boolean renderAreaUtilizada) {
		this.renderAreaUtilizada = renderAreaUtilizada;
	}

	public Boolean getRenderGridPessoaFisicaCpf() {
		// The individual-person grid is shown for every request nature except the initial one.
		return !solicitacaoAlvaraController.getSolicitacaoAlvara().isNaturezaInicial();
	}

	public Boolean getCobraTaxaLaudo() {
		return cobraTaxaLaudo;
	}

	public EnderecoTipoEnum getTipoEnderecoSocio() {
		return tipoEnderecoSocio;
	}

	public void setTipoEnderecoSocio(EnderecoTipoEnum tipoEnderecoSocio) {
		this.tipoEnderecoSocio = tipoEnderecoSocio;
	}

	public List<RegimeFiscalEntity> getRegimesFiscais() {
		return regimesFiscais;
	}

	public void setRegimesFiscais(List<RegimeFiscalEntity> regimesFiscais) {
		this.regimesFiscais = regimesFiscais;
	}

	public Long getCodigoRegimeFiscalSelecionado() {
		return codigoRegimeFiscalSelecionado;
	}

	public void setCodigoRegimeFiscalSelecionado(Long codigoRegimeFiscalSelecionado) {
		this.codigoRegimeFiscalSelecionado = codigoRegimeFiscalSelecionado;
	}

	public BigDecimal getAreaPublicidadeLuminada() {
		return areaPublicidadeLuminada;
	}

	public void setAreaPublicidadeLuminada(BigDecimal areaPublicidadeLuminada) {
		this.areaPublicidadeLuminada = areaPublicidadeLuminada;
	}

	public Boolean getRenderizaRegimeFiscal() {
		return renderizaRegimeFiscal;
	}

	public void setRenderizaRegimeFiscal(Boolean renderizaRegimeFiscal) {
		this.renderizaRegimeFiscal = renderizaRegimeFiscal;
	}

	public boolean isRenderizaCategoriaMobiliarioPJ() {
		return renderizaCategoriaMobiliarioPJ;
	}

	public void setRenderizaCategoriaMobiliarioPJ(boolean renderizaCategoriaMobiliarioPJ) {
		this.renderizaCategoriaMobiliarioPJ = renderizaCategoriaMobiliarioPJ;
	}

	public boolean isRenderizaClassificacaoMobiliarioPJ() {
		return renderizaClassificacaoMobiliarioPJ;
	}

	public void setRenderizaClassificacaoMobiliarioPJ(boolean renderizaClassificacaoMobiliarioPJ) {
		this.renderizaClassificacaoMobiliarioPJ = renderizaClassificacaoMobiliarioPJ;
	}

	public List<CategoriaMobiliarioEntity> getCategoriasMobiliario() {
		return categoriasMobiliario;
	}

	public void setCategoriasMobiliario(List<CategoriaMobiliarioEntity> categoriasMobiliario) {
		this.categoriasMobiliario = categoriasMobiliario;
	}

	public List<ClassificacaoMobiliarioEntity> getClassificacoesMobiliario() {
		return classificacoesMobiliario;
	}

	public void setClassificacoesMobiliario(List<ClassificacaoMobiliarioEntity> classificacoesMobiliario) {
		this.classificacoesMobiliario = classificacoesMobiliario;
	}

	public ClassificacaoMobiliarioEntity getClassificacaoMobiliarioSelecionada() {
		return classificacaoMobiliarioSelecionada;
	}

	public void setClassificacaoMobiliarioSelecionada(ClassificacaoMobiliarioEntity classificacaoMobiliarioSelecionada) {
		this.classificacaoMobiliarioSelecionada = classificacaoMobiliarioSelecionada;
	}

	public CategoriaMobiliarioEntity getCategoriaMobiliarioSelecionada() {
		return categoriaMobiliarioSelecionada;
	}

	public void setCategoriaMobiliarioSelecionada(CategoriaMobiliarioEntity categoriaMobiliarioSelecionada) {
		this.categoriaMobiliarioSelecionada = categoriaMobiliarioSelecionada;
	}

	private CadastroMobiliarioEntity cadastroMobiliarioSelecionado;
	private List<CadastroMobiliarioEntity> listagemCadastrosMobiliario;

	public CadastroMobiliarioEntity getCadastroMobiliarioSelecionado() {
		return cadastroMobiliarioSelecionado;
	}

	public void setCadastroMobiliarioSelecionado(CadastroMobiliarioEntity cadastroMobiliarioSelecionado) {
		this.cadastroMobiliarioSelecionado = cadastroMobiliarioSelecionado;
	}

	public List<CadastroMobiliarioEntity> getListagemCadastrosMobiliario() {
		return listagemCadastrosMobiliario;
	}

	public void setListagemCadastrosMobiliario(List<CadastroMobiliarioEntity> listagemCadastrosMobiliario) {
		this.listagemCadastrosMobiliario = listagemCadastrosMobiliario;
	}

	/**
	 * The first matching request kind wins. The parameter value is a comma-separated list of
	 * codes, so "1,3" yields codes 1 and 3. Returns an empty list, never null, when no kind
	 * matches or the parameter is missing or empty.
	 */
	private List<PessoaMobiliarioEntity> carregaListaTipoPessoaMobiliario() throws BaseException {
		ParametroAlvaraEnum tipoParametroAlvara = null;
		
		if (this.solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()) {
			tipoParametroAlvara = ParametroAlvaraEnum.MOBILIARIO_TIPO_INSCRICAO_JURIDICA_NORMAL;
		} else if (this.solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoPrestadorServico()) {
			tipoParametroAlvara = ParametroAlvaraEnum.MOBILIARIO_TIPO_INSCRICAO_PRESTADOR_SERVICO;
		} else if (this.solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoMEI()) {
			tipoParametroAlvara = ParametroAlvaraEnum.MOBILIARIO_TIPO_INSCRICAO_MEI;
		} else if (this.solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO()) {
			tipoParametroAlvara = ParametroAlvaraEnum.MOBILIARIO_TIPO_INSCRICAO_CBO;
		}

		if (tipoParametroAlvara != null) {
			ParametroAlvaraEntity parametroAlvaraMobiliarioTipoInscricao = SpringContext
					.getBean(FacadeRestricaoCadastro.class).getParametros(entidadeController.getEntidade(),
							tipoParametroAlvara);

			if (parametroAlvaraMobiliarioTipoInscricao != null && !EloStringUtils.isEmpty(parametroAlvaraMobiliarioTipoInscricao.getValor())) {
				Long[] arrayCodigos = EloStringUtils.strToLong(parametroAlvaraMobiliarioTipoInscricao.getValor().split(","));
				return SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaPessoaMobiliarioPorCodigo(arrayCodigos);
			}
		}

		return new ArrayList<>();
	}

	/**
	 * Does nothing when there is no person; an empty CPF only produces a validation message.
	 */
	public void consultaPessoaFisicaCpf() throws BaseException {
		if (Objects.isNull(pessoa)) {
			return;
		}
		String cpf = pessoa.getCnpjCpf();
		if (!EloStringUtils.isEmpty(cpf)) {
			carregaPessoaNaSolicitacaoContrato(cpf);
		} else {
			ShowMessage.addErrorMessage("validacaoContratoSocial", " Adicione um CPF");
		}
	}

	public void consultaPessoaCpfCnpj() throws BaseException {
		// Reset on every consultation so the flag never reflects an earlier person.
		cidadeDiferenteDaEntidade = false;

		// Strips formatting before validation, lookup and the length check, so
		// "12.345.678/0001-90" becomes "12345678000190" (14 characters).
		cnpjCpfContratoSocial = EloStringUtils.retiraChars(cnpjCpfContratoSocial, ".,- /");
		if (!EloStringUtils.isEmpty(cnpjCpfContratoSocial)) {
			// An invalid document returns before pessoa and the stored length are replaced, so the
			// previous consultation's data stays in place.
			if (!validaCpfCnpjSocio()) {
				this.mostraEndereco = false;
				return;
			}
			// Cleared here so a CEP from an earlier person does not survive when this person's CEP
			// is not above zero.
			cepSocio = "";
			this.pessoa = SpringContext.getBean(FacadeCadastroMobiliario.class)
					.getVerificarCadMobiliarioImobiliarioByPessoa(cnpjCpfContratoSocial);
			if (pessoa != null) {
				// Pessoa já cadastrada: o endereço só é exibido para conferência
				// quando ela ainda não tem endereço cadastrado.
				this.mostraEndereco = EloListUtils.safeIsEmpty(pessoa.getEnderecos());
				
				EnderecoPessoaEntity endereco = retornarEnderecoPessoaSocio();
				if (endereco != null) {
					// Without a bairro the city cannot be derived, so the lookup stops here.
					// Fields from any earlier person are left as they were, and the stored length
					// is not updated.
					if (endereco.getBairro() == null) {
						ShowMessage.addErrorMessage("validacaoContratoSocial", " O Campo bairro não está preenchido. Favor enviar e-mail para:"
								+ UtilsController.getEmailSetorAlvara());
						return;
					}

					// The city is taken from the bairro's key, not from a separate address field.
					this.cidadeSelecionada = endereco.getBairro().getId().getCidade();
					this.bairroSelecionado = endereco.getBairro();
					this.logradouroSelecionado = endereco.getLogradouroEndereco();
					if (EloNumberUtils.isBiggerThanZero(endereco.getCep())) {
						this.cepSocio = String.valueOf(endereco.getCep());
					}
					this.complementoSocio = endereco.getComplemento();
					this.numeroLogradouroSocio = endereco.getNumero();
					this.tipoEnderecoSocio = EnderecoTipoEnum.fromTipo(endereco.getTipoEndereco());
				}

			} else { // Cadastra um novo pessoa
				// An unknown document starts a new person. The selections are reset so the
				// previous person's address is not carried into the new one, and the address form
				// is always shown.
				pessoa = new PessoaEntity();
				pessoa.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
				pessoa.setTipoPessoa(PortalUtils.getTipoPessoa(cnpjCpfContratoSocial));
				pessoa.setCnpjCpf(cnpjCpfContratoSocial);
				pessoa.setDataInclusao(new Date());

				nomeParticipanteContrato = null;
				this.cidadeSelecionada = null;
				this.bairroSelecionado = null;
				this.logradouroSelecionado = null;
				this.tipoEnderecoSocio = null;
				this.mostraEndereco = true;
			}
			
			// Only a change in length counts as a change of document, such as going from an
			// 11-character CPF to a 14-character CNPJ or back. Another number of the same length
			// shows no message. Zero means nothing has been consulted yet, so the first lookup
			// never warns.
			if ((this.cpfCnpjHistorico != 0) && (this.cpfCnpjHistorico != cnpjCpfContratoSocial.length())) {
				ShowMessage.addInfoMessage("validacaoContratoSocial", "CPF/CNPJ alterado, favor verificar as informações preenchidas");
			}
			this.cpfCnpjHistorico = cnpjCpfContratoSocial.length();
		} else {
			ShowMessage.addErrorMessage("validacaoContratoSocial", " Adicione um CPF ou CNPJ");
		}
	}

	private boolean validaCpfCnpjSocio() {
		CpfCnpjValidador cpfCnpjValidador = new CpfCnpjValidador();
		cpfCnpjValidador.setIdMessage("validacaoContratoSocial");
		return cpfCnpjValidador.validarCpfCnpj(this.cnpjCpfContratoSocial);
	}

	/**
	 * Requires the request to already have a cadastro imobiliário; its code selects the main
	 * address.
	 */
	private EnderecoCadastroGeralEntity buscaEnderecoPrincipal() throws BaseException {
		return SpringContext.getBean(FacadeCadastroImobiliario.class).getBuscaEnderecoImobiliarioPrincipal(this.solicitacaoAlvaraController.getSolicitacaoAlvara().getCadastroImobiliario().getId().getCodigo());
	}

	/**
	 * For an initial request the responsible CMC is looked up by the connected user's CPF/CNPJ.
	 * When none is found, the request gets a blank name and code 0 rather than null. For other
	 * natures, the CMC already recorded on the request's mobiliário is preferred, with the user's
	 * own record as fallback.
	 */
	private void carregarCmcResponsavel(SolicitacaoAlvaraEntity solicitacao, String cpfCnpjUsuarioConectado) throws BaseException {

		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			this.cmcResponsavel = recuperarCmcResponsavel(cpfCnpjUsuarioConectado);
			if (this.cmcResponsavel != null) {
				solicitacao.setNomeCmcResponsavel(this.cmcResponsavel.getCadastroGeral().getPessoa().getNome());
				solicitacao.setCodigoCmcResponsavel(this.cmcResponsavel.getCadastroGeral().getId().getCodigo());
			} else {
				solicitacao.setNomeCmcResponsavel("");
				solicitacao.setCodigoCmcResponsavel(Long.valueOf("0"));
			}
		} else {
			if (solicitacao.getCadastroMobiliario().getCmcresponsavel() != null) {
				this.cmcResponsavel = carregarCadastroMobiliarioPorCodigo(solicitacao.getCadastroMobiliario().getCmcresponsavel());
			} else {
				this.cmcResponsavel = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaCadMobiliarioPorCpfCnpj(cpfCnpjUsuarioConectado);
			}
		}
	}

	/**
	 * All records are scanned without breaking, so when several qualify the last one in the list
	 * is returned. Returns null when the list is empty or none qualifies.
	 */
	public CadastroMobiliarioEntity recuperarCmcResponsavel(String cpfCnpjUsuarioConectado) throws BaseException {
		List<CadastroMobiliarioEntity> listaCadastroMobiliario = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaCadastrosMobiliarios(cpfCnpjUsuarioConectado);
		CadastroMobiliarioEntity cmcResponsavel = null;

		/* Recupera o CMC POR CPF que estiver ATIVO
		 * O CMC selecionado nao pode ser BAIXADO, ANULADO ou CASSADO
		 */
		if (!EloListUtils.safeIsEmpty(listaCadastroMobiliario)) {
			for (CadastroMobiliarioEntity cm  : listaCadastroMobiliario) {
				SituacaoMobiliarioEntity situacaoAtual = cm.getMobiliarioSituacaoAtual();
				
				// To qualify, a record must have a responsible CMC and a current situation that is
				// none of baixado, anulado or cassado.
				if (cm.getCmcresponsavel() != null && !situacaoAtual.hasSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEnum.SITUACAO_BAIXADO, SituacaoMobiliarioAlvaraEnum.SITUACAO_ANULADO, SituacaoMobiliarioAlvaraEnum.SITUACAO_CASSADO)) {
					cmcResponsavel = cm;
				}
			}
		}
		return cmcResponsavel;
	}
}
