/*
 * Flow-scoped Spring controller that builds the view state a detail page reads through its
 * getters, for one selected alvará solicitation. verDetalhes is the entry point. It resets the
 * per-solicitation collections and converts each solicitation activity into a CNAE, MEI or CBO
 * Atividade. It then collects council numbers and additional-information text, and loads partners,
 * the responsible CMC, the main address, the contact and the restriction text through facades
 * looked up from SpringContext. The partner, CMC, address and contact loads each return early on
 * failure, so fields those later steps would set keep the values from an earlier call. The other
 * public methods are formatting and lookup helpers.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloController("requerimentoSolicitacaoAlvaraController")
@Scope("flow")
public class RequerimentoSolicitacaoAlvaraController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;

	private ContatoPessoaEntity contatoPessoa;

	private EnderecoCadastroGeralEntity enderecoImobiliarioPrincipal;

	private List<Atividade> listaAtividade;

	private List<SolicitacaoAlvaraNumConselhoEntity> listaSolicitacaoNumConselho;

	/**
	 * HTML fragment with "<br/>" separators, rebuilt from scratch on each verDetalhes call.
	 */
	private StringBuilder informacoesAdicionais;

	/**
	 * Label of the kind of the last activity converted; when a solicitation mixes CNAE, MEI and
	 * CBO activities, the last one in iteration order wins.
	 */
	private String nomeAtividade;

	private List<SolicitacaoContratoSocialPessoaEntity> listaSocios;

	private CadastroMobiliarioEntity cmcResponsavel;

	private SolicitacaoAlvaraEntity solicitacaoSelecionado;

	/**
	 * Restriction descriptions joined with "<br />"; an empty string when the facade returns no
	 * restrictions.
	 */
	private String descRestricaoAlvara;

	private SolicitacaoAlvaraRedeSimDTO arquivoEmpresa;

    private List<HistoricoExigenciaRedeSimEntity> exigenciasSolicitacaoSelecionada;

	/**
	 * Injected here and only exposed through its getter and setter; nothing in this class calls
	 * it.
	 */
	@Resource
	private RestricaoCadastroController restricaoCadastroController;

	private String emailCadastroMobiliario;

	public String getEmailCadastroMobiliario() {
		return emailCadastroMobiliario;
	}

	public void setEmailCadastroMobiliario(String emailCadastroMobiliario) {
		this.emailCadastroMobiliario = emailCadastroMobiliario;
	}

	public RestricaoCadastroController getRestricaoCadastroController() {
		return restricaoCadastroController;
	}

	public String getDescRestricaoAlvara() {
		return descRestricaoAlvara;
	}

	public void setDescRestricaoAlvara(String descRestricaoAlvara) {
		this.descRestricaoAlvara = descRestricaoAlvara;
	}

	public void setRestricaoCadastroController(RestricaoCadastroController restricaoCadastroController) {
		this.restricaoCadastroController = restricaoCadastroController;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoSelecionado() {
		return solicitacaoSelecionado;
	}

	public void setSolicitacaoSelecionado(SolicitacaoAlvaraEntity solicitacaoSelecionado) {
		this.solicitacaoSelecionado = solicitacaoSelecionado;
	}

	public ContatoPessoaEntity getContatoPessoa() {
		return contatoPessoa;
	}

	public void setContatoPessoa(ContatoPessoaEntity contatoPessoa) {
		this.contatoPessoa = contatoPessoa;
	}

	public EnderecoCadastroGeralEntity getEnderecoImobiliarioPrincipal() {
		return enderecoImobiliarioPrincipal;
	}

	public void setEnderecoImobiliarioPrincipal(EnderecoCadastroGeralEntity enderecoImobiliarioPrincipal) {
		this.enderecoImobiliarioPrincipal = enderecoImobiliarioPrincipal;
	}

	public List<Atividade> getListaAtividade() {
		return listaAtividade;
	}

	public void setListaAtividade(List<Atividade> listaAtividade) {
		this.listaAtividade = listaAtividade;
	}

	public List<SolicitacaoAlvaraNumConselhoEntity> getListaSolicitacaoNumConselho() {
		return listaSolicitacaoNumConselho;
	}

	public void setListaSolicitacaoNumConselho(List<SolicitacaoAlvaraNumConselhoEntity> listaSolicitacaoNumConselho) {
		this.listaSolicitacaoNumConselho = listaSolicitacaoNumConselho;
	}

	public StringBuilder getInformacoesAdicionais() {
		return informacoesAdicionais;
	}

	public void setInformacoesAdicionais(StringBuilder informacoesAdicionais) {
		this.informacoesAdicionais = informacoesAdicionais;
	}

	public String getNomeAtividade() {
		return nomeAtividade;
	}

	public void setNomeAtividade(String nomeAtividade) {
		this.nomeAtividade = nomeAtividade;
	}

	public List<SolicitacaoContratoSocialPessoaEntity> getListaSocios() {
		return listaSocios;
	}

	public void setListaSocios(List<SolicitacaoContratoSocialPessoaEntity> listaSocios) {
		this.listaSocios = listaSocios;
	}

	public CadastroMobiliarioEntity getCmcResponsavel() {
		return cmcResponsavel;
	}

	public void setCmcResponsavel(CadastroMobiliarioEntity cmcResponsavel) {
		this.cmcResponsavel = cmcResponsavel;
	}

    public SolicitacaoAlvaraRedeSimDTO getArquivoEmpresa() {
		return arquivoEmpresa;
	}

	public void setArquivoEmpresa(SolicitacaoAlvaraRedeSimDTO arquivoEmpresa) {
		this.arquivoEmpresa = arquivoEmpresa;
	}

    public List<HistoricoExigenciaRedeSimEntity> getExigenciasSolicitacaoSelecionada() {
		return exigenciasSolicitacaoSelecionada;
	}

	public void setExigenciasSolicitacaoSelecionada(List<HistoricoExigenciaRedeSimEntity> exigenciasSolicitacaoSelecionada) {
		this.exigenciasSolicitacaoSelecionada = exigenciasSolicitacaoSelecionada;
	}

    /**
     * exibeSocios decides whether partners of a contrato social are loaded. Errors from the
     * RedeSim history lookup propagate to the caller, while errors in later loads become a page
     * message and end the method.
     */
    public void verDetalhes(SolicitacaoAlvaraEntity solicitacao, boolean exibeSocios) throws BaseException {
		solicitacaoSelecionado = solicitacao;
		// Fresh collections, so activities and council numbers from a previously viewed
		// solicitation do not accumulate.
		listaAtividade = new ArrayList<>();
		listaSolicitacaoNumConselho = new ArrayList<>();
		informacoesAdicionais = new StringBuilder();

        exigenciasSolicitacaoSelecionada = getHistoricoExigenciasSolicitacaoSelecionada(solicitacao);

		// CNAE is checked first, then MEI, then CBO. An activity with none of them adds nothing to
		// listaAtividade, but its council numbers are still collected below.
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoSelecionado.getSolicitacaoAlvaraAtividades()) {
			if (atividade.getCnae() != null) {
				nomeAtividade = "CNAE";
				Atividade cnae = new CnaeEntity();
				cnae.setCodigo(atividade.getCnae().getCodigo());
				cnae.setDescricao(atividade.getCnae().getDescricao());
				cnae.setRisco(atividade.getCnae().getGrauRisco());
				cnae.setPrincipal(atividade.getPrincipal());
				listaAtividade.add(cnae);

				// Each "S" flag appends its own line prefixed with the CNAE description. For
				// example, an activity with all three flags set adds three lines.
				if ("S".equals(atividade.getSomenteEscritorio()))
					informacoesAdicionais.append(atividade.getCnae().getDescricao()).append(" - Somente Escritório; <br/> ");
				if ("S".equals(atividade.getSomenteEscrConcomitanteRes()))
					informacoesAdicionais.append(atividade.getCnae().getDescricao()).append(" - Somente Escritório Concomitante a Residência; <br/> ");
				if ("S".equals(atividade.getAtividadeConcomitanteRes()))
					informacoesAdicionais.append(atividade.getCnae().getDescricao()).append(" - Atividade Concomitante a Residência; <br/> ");

			} else if (atividade.getAtividadeMei() != null) {
				nomeAtividade = "Atividade MEI";
				// The MEI entity gets an empty CnaeEntity; the code taken from the MEI activity's
				// CNAE is set on the entity itself.
				AtividadeMeiEntity mei = new AtividadeMeiEntity();
				mei.setCnae(new CnaeEntity());
				mei.setCodigo(atividade.getAtividadeMei().getCnae().getCodigo());
				mei.setDescricao(atividade.getAtividadeMei().getDescricao());
				mei.setRisco(atividade.getAtividadeMei().getGrauRisco());
				mei.setPrincipal(atividade.getPrincipal());

				listaAtividade.add(mei);
			} else if (atividade.getSequenciaCbo() != null) {
				nomeAtividade = "CBO";
				Atividade cbo = new RhCboEntity();

				cbo.setCodigo(atividade.getSequenciaCbo().getCodigo());
				cbo.setDescricao(atividade.getSequenciaCbo().getDescricao());
				cbo.setRisco(atividade.getSequenciaCbo().getRisco());
				cbo.setPrincipal(atividade.getPrincipal());
				listaAtividade.add(cbo);
			}

			// Council numbers are gathered from every activity, whatever its kind.
			if (atividade.getNumerosConselho() != null) {
				listaSolicitacaoNumConselho.addAll(atividade.getNumerosConselho());
			}
		}

		// Without a contrato social, or when exibeSocios is false, listaSocios keeps whatever the
		// previous call left. A load failure returns before the CMC, address, contact and
		// restrictions are loaded.
		if (solicitacaoSelecionado.getContratoSocial() != null && exibeSocios) {
			listaSocios = new ArrayList<>();

			try {
				listaSocios = SpringContext
						.getBean(FacadeSolicitacaoAlvara.class)
						.carregaListaParticipantesContratoSocial(solicitacaoSelecionado);
			} catch (BaseException e) {
				ShowMessage.addErrorMessage("validacao", "Ocorreu uma Falha em carregar a lista de participantes do contrato social");
				this.logger.error(e.getMessage(), e);
				return;
			}
		}

		if (solicitacaoSelecionado.isSolicitacaoJuridicaNormal()) {
			adicionaInformacoesSolicitacaoJuridicaNormal();
		}

		try {
			// cmcResponsavel is loaded only when a cadastro mobiliário is present. Otherwise it
			// stays null, and so does contatoPessoa.
			cmcResponsavel = null;
			contatoPessoa = null;
			if (solicitacaoSelecionado.getCadastroMobiliario() != null) {
				cmcResponsavel = this.carregarCmcResponsavel(solicitacaoSelecionado.getCadastroMobiliario().getCmcresponsavel());
			}
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Ocorreu uma Falha em carregar o Cmc Responsável");
			this.logger.error(e.getMessage(), e);
			return;
		}

		try {
			// Runs regardless of the CMC result; on failure the contact and restriction steps are
			// skipped.
			enderecoImobiliarioPrincipal = buscaEnderecoPrincipal(solicitacaoSelecionado);
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Ocorreu uma falha em carregar o imobiliário principal.");
			this.logger.error(e.getMessage(), e);
			return;
		}

		// Must follow the CMC step, because the contact is read from the responsible CMC's person;
		// with no CMC, contatoPessoa stays null.
		try {
			if (cmcResponsavel != null)
				contatoPessoa = SpringContext.getBean(FacadeParecerDoLaudo.class).carregarUltimoContatoPessoa(cmcResponsavel.getCadastroGeral().getPessoa());
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Ocorreu uma falha em carregar o imobiliário principal.");
			this.logger.error(e.getMessage(), e);
			return;
		}

		// A failure here is only logged, with no page message, and descRestricaoAlvara keeps its
		// earlier value.
		try {
			StringBuilder restricaoAlvara = new StringBuilder();
			List<RestricaoAlvaraEntity> listaRestricaoAlvara = SpringContext
					.getBean(FacadeRestricaoCadastro.class)
					.carregaRestricaoPorSolicitacao(solicitacaoSelecionado);

			if (listaRestricaoAlvara != null && !listaRestricaoAlvara.isEmpty()) {
				for (RestricaoAlvaraEntity restricaoAlvaraItem : listaRestricaoAlvara) {
					restricaoAlvara.append(restricaoAlvaraItem.getDescricao()).append("<br />");
				}
			}
			descRestricaoAlvara = restricaoAlvara.toString();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}

    /**
     * Finds the RedeSim solicitation linked to the alvará. With none, it returns an empty list;
     * otherwise it returns the history for that RedeSim solicitation's id.
     */
    private List<HistoricoExigenciaRedeSimEntity> getHistoricoExigenciasSolicitacaoSelecionada(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = SpringContext.getBean(FacadeRedeSim.class)
            .getSolicitacaoRedeSimBySolicitacaoAlvara(solicitacaoAlvara);

        if(Objects.isNull(solicitacaoRedeSimEntity))
            return new ArrayList<>();

        return SpringContext.getBean(FacadeRedeSim.class)
            .getHistoricoPorSolicitacaoId(solicitacaoRedeSimEntity.getId());
    }


    /**
     * Looks up the enum entry whose sigla matches and returns its text. An unknown sigla, or null,
     * is returned unchanged.
     */
    public String getTextFromSituacao(String sigla) {
		for(SituacaoConsultaPreviaRedeSimEnum s : SituacaoConsultaPreviaRedeSimEnum.values()) {
			if(s.getSigla().equals(sigla)) {
				return s.getTexto();
			}
		}
		return sigla;
	}

	/**
	 * True when the INTEGRADO_REDESIM alvará parameter value counts as "Sim" for
	 * SimNaoEnum.equalSim.
	 */
	public Boolean isIntegracaoSimplificadaRedeSim() throws BaseException {
		return SimNaoEnum.equalSim(UtilsController.getParametroAlvara(ParametroAlvaraEnum.INTEGRADO_REDESIM).getValor());
	}

	/**
	 * Appends to informacoesAdicionais, so it relies on verDetalhes having created the builder
	 * first. For example, an area of 120.5 adds "Área de Processamento/Armazenamento:120.5m²
	 * <br/>".
	 */
	private void adicionaInformacoesSolicitacaoJuridicaNormal() {

		if (SimNaoEnum.SIM.getShortText().equals(solicitacaoSelecionado.getRivGasAcima1560k())) {
			informacoesAdicionais.append("Comercialização de Gás(GLP) Acima de 1560Kg; <br/> ");
		}
		if (SimNaoEnum.SIM.getShortText().equals(solicitacaoSelecionado.getRivNaveAcima500m())) {
			informacoesAdicionais.append("Igreja / Templo(Local de realização dos cultos com área superior a 500m²; <br/> ");
		}
		BigDecimal areaProcessamento = solicitacaoSelecionado.getAreaProcessamento();
		if (areaProcessamento != null) {
			informacoesAdicionais.append("Área de Processamento/Armazenamento:").append(areaProcessamento.toString()).append("m² <br/>");
		}

	}

	/**
	 * Prefers the cadastro imobiliário over the cadastro mobiliário, using the code of the chosen
	 * record's cadastro geral in both cases. With neither present, it returns null.
	 */
	private EnderecoCadastroGeralEntity buscaEnderecoPrincipal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.getCadastroImobiliario() != null) {
			return SpringContext.getBean(FacadeCadastroImobiliario.class)
					.getBuscaEnderecoImobiliarioPrincipal(solicitacao.getCadastroImobiliario().getCadastroGeral().getId().getCodigo());
		} else if (solicitacao.getCadastroMobiliario() != null) {
			return SpringContext
					.getBean(FacadeCadastroImobiliario.class)
					.getBuscaEnderecoImobiliarioPrincipal(solicitacao.getCadastroMobiliario().getCadastroGeral().getId().getCodigo());
		}

		return null;
	}

	/**
	 * A null or zero id returns null without querying the facade.
	 */
	public CadastroMobiliarioEntity carregarCmcResponsavel(Long cadastroGeral) throws BaseException {

		if (cadastroGeral != null && cadastroGeral != 0L) {
			return SpringContext
					.getBean(FacadeSolicitacaoAlvara.class).carregaCadastroMobiliarioByCadastroGeral(cadastroGeral);
		}

		return null;
	}

	/**
	 * On a FormatError the error is logged and null is returned, so the page shows nothing instead
	 * of failing.
	 */
	public String formatCpfCnpj(String cpfCnpj) {
		try {
			return EloStringUtils.formatCpfCnpjReport(cpfCnpj);
		} catch (FormatError e) {
			this.logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Same contract as formatCpfCnpj: a FormatError is logged and the result is null.
	 */
	public String formatFone(String fone) {
		try {
			return EloStringUtils.formatFone(fone);
		} catch (FormatError e) {
			this.logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Uses the "dd/MM/yyyy" pattern; a null date gives an empty string rather than null.
	 */
	public String formataData(Date data) {
		String dataFormatada;
		if (data != null) {
			dataFormatada = EloDateUtils.toAnsiDateString(data, "dd/MM/yyyy");
		} else {
			dataFormatada = "";

		}
		return dataFormatada;
	}
}
