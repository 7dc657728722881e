package br.com.ralronex.portalarrecadacao.controller;
import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Flow-scoped controller for the business-registration step of a permit request. It holds the
 * field lock and grid visibility flags used by the form. It is Serializable because Spring Web
 * Flow stores flow-scoped beans between requests.
 */
@Scope("flow")
@EloController
public class CadastroMobiliarioController extends EloLogger implements Serializable {

	private List<PessoaMobiliarioEntity> listaTipoPessoa;
	private List<SolicitacaoAlvaraAtividadeEntity> listaAtividades;

	private boolean naturezaMudancaEnd = false;
	private boolean naturezaInicial = false;

	private SolicitacaoAlvaraAtividadeEntity atividadePrincipalSelecionada;

	private List<TipoCapitalSocialEntity> listaTipoCapitalSocial;
	private List<TipoRegistroMercantilEntity> listaTipoRegistroMercantil;

	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;

	@Resource
	private EntidadeController entidadeController;

	private PessoaEntity pessoa = new PessoaEntity();

	// Termo de uso
	private String textoTermoDeUso;

	private String descNaturezasSelecionadas;

	// Restricao
	private String verificaRestricaoCadastroExistente = "N";

	// Controles de campos disabled/enabled
	private Boolean campoRazaoFantasia = false;
	private Boolean campoCnpj = false;
	private Boolean campoRg = false;
	private Boolean campoTelefone = false;
	private Boolean campoDescAtividades = false;
	private Boolean campoTipoPessoa = false;
	private Boolean campoEmail = false;
	private Boolean campoNire = false;

	private Boolean renderGridPostosAtendimento = false;
	private Boolean renderGridEndereco = false;
	private Boolean renderGridContratoSocial = false;
	private Boolean renderGridListaAtividades = false;
	private Boolean renderGridPessoaFisica = false;
	private Boolean renderAreaUtilizada = false;
	private Boolean renderAreaPublicaLuminada = false;

	private Boolean cobraTaxaLaudo;

	// Controles dos regimes fiscais.
	private List<RegimeFiscalEntity> regimesFiscais;
	private Long codigoRegimeFiscalSelecionado;
	private Boolean renderizaRegimeFiscal = Boolean.FALSE;

	// Configuracoes regras de hotel e motel.
	private boolean renderAtividadesHotelMotel = false;

	/**
	 * A campo flag set to true locks that field. A render flag set to true shows that grid or
	 * area. If the request matches none of the four types, every flag keeps its previous value.
	 */
	private void disableCampos(SolicitacaoAlvaraEntity solicitacao) {
		if (solicitacao.isSolicitacaoJuridicaNormal()) {
			// The company and trade name can be edited only for an initial request or a company
			// name change.
			campoRazaoFantasia = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
			campoCnpj = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoNire = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoRg = false;
			campoDescAtividades = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			campoTipoPessoa = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoEmail = false;

			renderGridPostosAtendimento = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			renderGridEndereco = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);
			renderGridContratoSocial = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);
			renderGridListaAtividades = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			renderGridPessoaFisica = false;
			// Legal-entity requests always show the used area, and service-provider requests never
			// do.
			renderAreaUtilizada = true;

		} else if (solicitacao.isSolicitacaoPrestadorServico()) {
			campoRazaoFantasia = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
			campoCnpj = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoNire = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoRg = false;
			campoTelefone = false;
			campoDescAtividades = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			campoTipoPessoa = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoEmail = false;

			renderGridPostosAtendimento = false;
			renderGridEndereco = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);

			renderGridContratoSocial = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);

			renderGridListaAtividades = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);

			renderGridPessoaFisica = false;
			renderAreaUtilizada = false;

		} else if (solicitacao.isSolicitacaoMEI()) {
			campoRazaoFantasia = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
			campoCnpj = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoNire = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoRg = false;
			campoTelefone = false;
			campoDescAtividades = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			campoTipoPessoa = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoEmail = false;

			renderGridPostosAtendimento = false;
			renderGridEndereco = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);

			renderGridContratoSocial = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);

			renderGridListaAtividades = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);

			renderGridPessoaFisica = true;

			// MEI requests show the area only when the request is not an MEI service provider and
			// has one of the listed natures.
			renderAreaUtilizada = !solicitacao.isSolicitacaoMEIPrestador()
					&& solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);

		} else if (solicitacao.isSolicitacaoCBO()) {
			campoRazaoFantasia = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
			campoCnpj = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoNire = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			// Only CBO requests lock the RG field outside an initial request. The other types
			// leave it editable.
			campoRg = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoTelefone = false;
			campoDescAtividades = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			campoTipoPessoa = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoEmail = false;

			renderGridPostosAtendimento = false;
			renderGridEndereco = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);

			renderGridContratoSocial = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);

			renderGridListaAtividades = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);

			renderGridPessoaFisica = true;

			renderAreaUtilizada = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);
		}
	}

	public void iniciar() {

		SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
		listaAtividades = new ArrayList<>();

		// Controles dos regimes fiscais.
		codigoRegimeFiscalSelecionado = null;

		// This runs outside the try, so an exception here is not turned into a form message.
		disableCampos(solicitacao);

		StringBuilder strNaturezas = verificarNatureza();
		descNaturezasSelecionadas = strNaturezas.toString();

		try {
			listaTipoPessoa = carregaListaTipoPessoaMobiliario();
			listaTipoCapitalSocial = listarTipoContratoSocial();
			listaTipoRegistroMercantil = listarTipoRegistroMercantil();

			textoTermoDeUso = UtilsController.getParametroAlvara(ParametroAlvaraEnum.TERMO_DE_USO).getValor();

			carregarParametroTermoDeUso();

			cobraTaxaLaudo = SimNaoEnum.equalSim(
					UtilsController.getParametroAlvara(ParametroAlvaraEnum.COBRAR_TAXA_LAUDO)
							.getValor());

			// This is the raw parameter value. It stays "N" if an earlier parameter lookup throws.
			verificaRestricaoCadastroExistente = UtilsController
					.getParametroAlvara(ParametroAlvaraEnum.BLOQUEIA_CPF_DUPLICADO)
					.getValor();

			// The flag is cleared on every start of the form, before the existing-registration
			// check can set it again.
			solicitacao.setGeraRestricaoCadJaExistente("");

			// The logged-in principal must be a UserDetails. Otherwise the cast fails, and that
			// exception is not caught by the BaseException handler below.
			UserDetails usuario = (
					UserDetails) SecurityContextHolder.getContext()
											.getAuthentication()
											.getPrincipal();
			solicitacao.setUserDetails(usuario);

			carregarCmcResponsavel(solicitacao, usuario.getUsername());

			renderAreaPublicaLuminada = isExibeAreaPublicidadeLuminada();

			if (naturezaInicial) {
				entidadeController.carregaEntidade();

				// A new registration is built in memory for an initial request.
				CadastroGeralAiseEntity cadastroGeral = new CadastroGeralAiseEntity();
				cadastroGeral.setUsuario(PortalUtils.getUsuarioalvaraonline());
				CadastroGeralAisePK id = new CadastroGeralAisePK();
				id.setTipo(2L);
				cadastroGeral.setId(id);
				cadastroGeral.setPessoa(new PessoaEntity());

				CadastroMobiliarioEntity cadastro = new CadastroMobiliarioEntity();
				// The general and mobiliary registrations share one PK instance, so changing one
				// id also changes the other.
				cadastro.setId(id);
				cadastro.setCadastroGeral(cadastroGeral);

				solicitacao.setCadastroMobiliario(cadastro);

				EnderecoCadastroGeralEntity enderecoCadastroGeral = buscaEnderecoPrincipal();

				SolicitacaoContratoSocialEntity contrato = new SolicitacaoContratoSocialEntity();
				contrato.setSolicitacaoAlvara(solicitacao);
				solicitacao.setContratoSocial(contrato);

				solicitacao.setEnderecoImobiliarioPrincipal(enderecoCadastroGeral);

				// Verificar se o usuario logado ja possui restricao/cadastro ja existente.
				FacadeRestricaoCadastro facade = SpringContext.getBean(FacadeRestricaoCadastro.class);
				boolean possuiRestricaoCadastroJaExistente = facade.verificaLiberacaoRestricaoByCadastroRestricao(
								solicitacao.getSolicitacaoAlvara(), PortalUtils.getCodRestricaocadPessoaJaExistente());

				if (possuiRestricaoCadastroJaExistente) {
					carregaDadosPessoaJaExistente(solicitacao);
				}

				if (solicitacao.isSolicitacaoMEI()) {
					abrirFormularioParticipanteContratoSocial();
				}

				// Configuracoes dos regimes fiscais.
				renderizaRegimeFiscal = UtilsController.parametroCriaRegimeFiscalAtivo();
				this.regimesFiscais = new ArrayList<>();

				// A non-null default regime becomes the only option. Otherwise the full list is
				// offered. In both cases no regime is preselected.
				RegimeFiscalEntity regimeFiscalMeiPadrao = carregarRegimeFiscalPorId();
				if (Objects.nonNull(regimeFiscalMeiPadrao)) {
					this.regimesFiscais.add(regimeFiscalMeiPadrao);
				} else {
					this.regimesFiscais = carregarRegimesFiscais();
					this.codigoRegimeFiscalSelecionado = null;
				}

				if (solicitacao.isSolicitacaoJuridicaNormal()) {
					this.validarRenderizacaoCategoriaMobiliario();
					this.validarRenderizacaoClassificacaoMobiliario();
				} else if (solicitacao.isSolicitacaoMEI() && solicitacao.isReponsavelPessoaFisica()) {
					this.pessoa.setCnpjCpf(solicitacao.getCpfCnpjConsulta());
					this.consultaPessoaFisicaCpf();
				}
			} else {
				// Requests that are not initial need an existing mobiliary registration with a
				// general registration and a person, because these are read without null checks.
				carregarAtividadePrincipal(solicitacao);
				FacadeCadastroMobiliario facadeCadastroMobiliario = SpringContext.getBean(FacadeCadastroMobiliario.class);
				// This local variable hides the field pessoa. The field is not changed in this
				// branch.
				PessoaEntity pessoa = solicitacao.getCadastroMobiliario()
						.getCadastroGeral().getPessoa();
				ContatoPessoaEntity contatoPessoa = facadeCadastroMobiliario.carregarUltimoContatoPessoa(pessoa);

				// With no stored contact, the email and mobile phone keep whatever the request
				// already held.
				if (contatoPessoa != null) {
					solicitacao.setEmail(contatoPessoa.getEmail());
					solicitacao.setTelefoneCelular(contatoPessoa.getTelefoneCelular());
				}
				if (this.naturezaMudancaEnd) {
					EnderecoCadastroGeralEntity enderecoCadastroGeral = buscaEnderecoPrincipal();
					solicitacaoAlvaraController.getSolicitacaoAlvara()
							.setEnderecoImobiliarioPrincipal(enderecoCadastroGeral);
				}
				if (solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoPrestadorServico()) {
					SolicitacaoContratoSocialEntity solicitacaoContratoSocial = null;

					FacadeCadastroMobiliario facadeContratoSocial = SpringContext.getBean(FacadeCadastroMobiliario.class);
					ContratoSocialEntity contratoSocial = facadeContratoSocial.getUltimoContratoSocial(
							solicitacao.getCadastroMobiliario());
					// Without a previous contract a blank one is used. Both paths link the
					// contract back to the request.
					if (contratoSocial != null) {
						solicitacaoContratoSocial = SolicitacaoContratoSocialEntity.fromContratoSocial(
								contratoSocial);
					} else {
						solicitacaoContratoSocial = new SolicitacaoContratoSocialEntity();
					}
					solicitacaoContratoSocial.setSolicitacaoAlvara(solicitacao);

					solicitacao.setContratoSocial(solicitacaoContratoSocial);
				}
				if (solicitacao.isSolicitacaoMEI()) {
					List<ContratoSocialPessoaEntity> listaContratoSocialPessoa = new ArrayList<>();

					FacadeCadastroMobiliario facadeContratoSocial = SpringContext.getBean(FacadeCadastroMobiliario.class);
					ContratoSocialEntity contratoSocial = facadeContratoSocial.getUltimoContratoSocial(
							solicitacao.getCadastroMobiliario());

					if (contratoSocial != null) {
						listaContratoSocialPessoa = contratoSocial.getPessoas();
					}

					// Only the first person of the latest contract is loaded as the MEI partner.
					if (!EloListUtils.safeIsEmpty(listaContratoSocialPessoa)) {
						ContratoSocialPessoaEntity contratoSocialPessoa = listaContratoSocialPessoa.get(0);

						carregaSocioMEI(contratoSocialPessoa.getId().getPessoa().getCnpjCpf());
					}
				}
				if (solicitacao.isSolicitacaoCBO()) {
					PessoaEntity pessoaMobiliario = solicitacao.getCadastroMobiliario()
													.getCadastroGeral().getPessoa();

					solicitacao.setRg(pessoaMobiliario.getRg());
					solicitacao.setRgOrgaoEmissor(pessoaMobiliario.getOrgaoEmissor());
					solicitacao.setRgUfEmissor(pessoaMobiliario.getEstadoEmissor());
					solicitacao.setRgDataEmissao(pessoaMobiliario.getDataEmissao());
				}
			}
			// Initial requests build the description from the chosen activities. Other requests
			// reuse the registration's main activity text.
			if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
				solicitacao.setDescricaoAtividades(getDescricaoAtividades(solicitacao));
			} else {
				solicitacao.setDescricaoAtividades(solicitacao.getCadastroMobiliario()
						.getAtividadePrincipal());
			}

			if (solicitacao.getSolicitacaoAlvaraAtividades() != null) {
				// The main activity is preselected only when exactly one activity exists. With
				// zero or several activities the previous selection is not cleared.
				if (solicitacao.getSolicitacaoAlvaraAtividades().size() == 1) {
					atividadePrincipalSelecionada = solicitacao.getSolicitacaoAlvaraAtividades()
							.get(0);
				}
				// The activities are copied into the list created at start, so adding or removing
				// rows in the grid does not change the request's own list.
				for (SolicitacaoAlvaraAtividadeEntity item : solicitacao.getSolicitacaoAlvaraAtividades()) {
					listaAtividades.add(item);
				}
			}
			if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {

				// The used area is the built area plus the yard area. For example, 120.5 and 30
				// give 150.5. A yard area without a built area is ignored, and the registration's
				// stored area is used instead.
				if (solicitacao.getAreaConstruida() != null
						&& solicitacao.getAreaPatio() != null) {
					solicitacao.setAreaUtilizada(solicitacao.getAreaConstruida().add(solicitacao.getAreaPatio()));
				} else if (solicitacao.getAreaConstruida() != null) {
					solicitacao.setAreaUtilizada(solicitacao.getAreaConstruida());
				} else {
					solicitacao.setAreaUtilizada(solicitacao
							.getCadastroMobiliario().getAreaUtilizada());
				}
			} else {
				solicitacao.setAreaUtilizada(solicitacao.getCadastroMobiliario()
						.getAreaUtilizada());
			}

			// Exibicao da opcao de configurar alvara hotel/motel.
			if (solicitacao.isSolicitacaoJuridicaNormal()
					&& solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
				// The flag is reset before exibirDadosHotelMotel decides whether to show the
				// hotel/motel options. Outside these natures it keeps its earlier value.
				this.renderAtividadesHotelMotel = false;
				exibirDadosHotelMotel();
			}

		} catch (BaseException e) {
			// Any BaseException stops the rest of the setup. Values assigned before the failure
			// remain. The message is always shown under msgValidacaoCnpj, whatever the cause.
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgValidacaoCnpj", e.getMessage());
		}
	}
}
