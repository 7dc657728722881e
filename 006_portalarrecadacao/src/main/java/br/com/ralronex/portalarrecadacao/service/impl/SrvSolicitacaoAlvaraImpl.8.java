package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoConsultaPrevia;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasMensagem;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeralIsencao;
import br.com.ralronex.util.string.EloStringUtils;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

@EloService("srvSolicitacaoAlvara")
@Scope(value = "prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

	@Resource
	private RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento;
	@Resource
	private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;
	@Resource
	private RepositoryCadastroGeralIsencao repositoryCadastroGeralIsencao;
	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;
	@Resource
	private RepositoryAtividadeMei repositoryAtividadeMei;
	@Resource
	private RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia;
	@Resource
	private RepositoryCadastroGeralIsencao cadastroGeralIsencao;

	@Override
	public List<Atividade> getAtividadesComRestricaoPerimetro(SolicitacaoAlvaraEntity solicitacao, AtividadesPermitidasResposta resposta) throws BaseException {
		List<Atividade> atividadesComRestricoes = new ArrayList<>();
		for(AtividadesPermitidasMensagem atividadePermitidade : resposta.getAtividadesPermitidas().getListaAtividades()) {

			if(solicitacao.isSolicitacaoMEI()) {
				for(SolicitacaoAlvaraAtividadeEntity solAlvAtiv : solicitacao.getSolicitacaoAlvaraAtividades()) {
					AtividadeMeiEntity ativMei = solAlvAtiv.getAtividadeMei();
					// For MEI requests, each permitted entry is matched by CNAE code against every
					// activity of the request, so one entry can add several activities.
					if(atividadePermitidade.getCnae().equals(ativMei.getCnae().getCodigo())) {
						Atividade atividadeRetorno = repositoryAtividadeMei.load(ativMei.getAtividadeMei());
						if(atividadeRetorno != null) {
							// Removes every '[' and ']' from the message text before storing it as
							// the restriction message.
							atividadeRetorno.setMensagemRestricao(atividadePermitidade.getMensagem().toString().replaceAll("\\[|]", ""));
						}
						// The result is added even when the load returned null, so the list may
						// hold null entries.
						atividadesComRestricoes.add(atividadeRetorno);
					}
				}
			} else {
				Atividade atividadeRetorno = null;
				ConsultaAtividadeVo consultaAtividadeVo = new ConsultaAtividadeVo();
				consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
				consultaAtividadeVo.setCodigoAtividade(atividadePermitidade.getCnae());

				// Non-MEI requests look the activity up by the CNAE code alone. As in the MEI
				// branch, a null result is still added.
				atividadeRetorno = consultaAtividadePorCodigo(consultaAtividadeVo);
				if(atividadeRetorno != null) {
					atividadeRetorno.setMensagemRestricao(atividadePermitidade.getMensagem().toString().replaceAll("\\[|]", ""));
				}
				atividadesComRestricoes.add(atividadeRetorno);
			}
		}
		return atividadesComRestricoes;
	}

	@Override
	public Integer getTaxaLocalizacao(SolicitacaoAlvaraEntity solicitacao, List<Atividade> listaCompletaAtividades) throws BaseException {
		Integer codTaxa = null;
		// A location fee is chosen only for requests that are not service-provider or MEI-provider
		// requests, and only when the geo integration is on. Otherwise the result is null.
		if(naoEPrestadorEIntegradoGeo(solicitacao)) {
			// Keeps the highest fee code among the activities. For example, codes 2, 5 and 3 give
			// 5. An empty list gives null.
			for (Atividade atividade : listaCompletaAtividades) {
				if (codTaxa == null) {
					codTaxa = atividade.getTaxaLocalizacao();
				} else if (atividade.getTaxaLocalizacao() > codTaxa) {
					codTaxa = atividade.getTaxaLocalizacao();
				}
			}
		}
		return codTaxa;
	}
	@Override
	public List<SolicitacaoAlvaraAtividadeEntity> atribuiValoresSolicitacaoAtividades(SolicitacaoAlvaraEntity solicitacao, List<Atividade> listaCompletaAtividades) throws BaseException {
		List<SolicitacaoAlvaraAtividadeEntity> lista = new ArrayList<>();
		for (Atividade atividade : listaCompletaAtividades) {
			SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade = new SolicitacaoAlvaraAtividadeEntity();
			solicitacaoAtividade.setSituacao(atividade.getSituacao());
		
			// Only CNAE, CBO and MEI activities set a code. Any other Atividade type leaves
			// codigoAtividade unset.
			if(atividade instanceof CnaeEntity) {
				solicitacaoAtividade.setCnae((CnaeEntity) atividade);
				solicitacaoAtividade.setCodigoAtividade(solicitacaoAtividade.getCnae().getCodigo());
			} else if (atividade instanceof RhCboEntity) {
				solicitacaoAtividade.setSequenciaCbo((RhCboEntity) atividade);
				solicitacaoAtividade.setCodigoAtividade(solicitacaoAtividade.getSequenciaCbo().getCodigo());
			} else if(atividade instanceof AtividadeMeiEntity) {
				solicitacaoAtividade.setAtividadeMei((AtividadeMeiEntity) atividade);
				solicitacaoAtividade.setCodigoAtividade(solicitacaoAtividade.getAtividadeMei().getCodigo());
			}
			
			solicitacaoAtividade.setAreaProcessamento(atividade.getAreaProcessamento());
			solicitacaoAtividade.setSomenteEscritorio(atividade.getSomenteEscritorio());
			solicitacaoAtividade.setSomenteEscrConcomitanteRes(atividade.getSomenteEscrConcomitanteRes());
			solicitacaoAtividade.setAtividadeConcomitanteRes(atividade.getAtividadeConcomitanteRes());
			// An empty technical-responsible value is stored as "N".
			if (EloStringUtils.isEmpty(atividade.getResponsavelTecnico())) {
				solicitacaoAtividade.setResponsavelTec("N");
			} else solicitacaoAtividade.setResponsavelTec(atividade.getResponsavelTecnico());
			solicitacaoAtividade.setObservacao(atividade.getObservacao());
			solicitacaoAtividade.setPrincipal(atividade.getPrincipal());
			solicitacaoAtividade.setSolicitacaoAlvara(solicitacao);
			solicitacaoAtividade.setExerceNoEndereco(atividade.isExerceNoEndereco() ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText());
			// Each activity row takes its own value from the sequence, one call per activity.
			solicitacaoAtividade.setIdSolicitacaoAtividade(repositorySolicitacaoAlvaraAtividade.getSequence());

			lista.add(solicitacaoAtividade);
		}
		return lista;
	}

	private boolean naoEPrestadorEIntegradoGeo(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return !solicitacao.isSolicitacaoPrestadorServico() && !solicitacao.isSolicitacaoMEIPrestador() && getIntegradoGeo();
	}

	@Override
	public SolicitacaoAlvaraEntity carregaDadosCadastroNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		// Requires the mobiliary record, its general record and its person to be present. The
		// person's name, trade name and CPF/CNPJ overwrite the request's values.
		solicitacao.setNomeRazaoSocial(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
		solicitacao.setFantasia(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNomeFantasia());
		solicitacao.setCpfCnpj(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
		solicitacao.setTelefone(solicitacao.getCadastroMobiliario().getTelefone());
		solicitacao.setDescricaoAtividades(solicitacao.getCadastroMobiliario().getAtividadePrincipal());
		solicitacao.setPessoaMobiliario(solicitacao.getCadastroMobiliario().getPessoaMobiliario());

		ContatoPessoaEntity contato = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getPessoaContatoPrincipalOuMaisRecente();

		// E-mail and mobile phone are overwritten only when the person has a contact. Otherwise
		// the request keeps its current values.
		if (contato!= null) {
			solicitacao.setEmail(contato.getEmail());
			solicitacao.setTelefoneCelular(contato.getTelefoneCelular());
		}
		carregarEsalvarAtividadesNaSolicitacao(solicitacao);
		return solicitacao;
	}

	@Override
	public RestricaoConsultaPreviaEntity adicionarRestricaoConsultaPrevia(RestricaoAlvaraVo restricaoAlvaraVo, SolicitacaoAlvaraEntity solicitacao) {
		RestricaoConsultaPreviaEntity restricaoConsultaPrevia = new RestricaoConsultaPreviaEntity();
		// The restriction is given an id and linked both ways only when it has a description or an
		// observation. Otherwise a blank, unlinked entity is returned.
		if(!EloStringUtils.isEmpty(restricaoAlvaraVo.getDescricaoRestricao()) || !EloStringUtils.isEmpty(restricaoAlvaraVo.getObservacao())) {
			restricaoConsultaPrevia.setDescricao(restricaoAlvaraVo.getDescricaoRestricao());
			restricaoConsultaPrevia.setObservacao(restricaoAlvaraVo.getObservacao());
			restricaoConsultaPrevia.setIdRestricao(repositoryRestricaoConsultaPrevia.getSequence());
			restricaoConsultaPrevia.setSolicitacaoAlvara(solicitacao);
			solicitacao.setRestricaoConsultaPrevia(restricaoConsultaPrevia);
		}

		return restricaoConsultaPrevia;
	}

	@Override
	public boolean isSituacaoMobiliarioValidaParaAlteracao(MobiliarioSituacaoEntity mobiliarioSituacao) throws BaseException {
		// A missing SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO parameter is an error, but an
		// empty value means every situation is valid.
		ParametroAlvaraEntity parametro = repositoryParametroAlvara
				.getParametroAlvara(this.getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO);

		if (parametro == null) {
			throw new ParametroNaoEncontradoException("Parâmetro " + ParametroAlvaraEnum.SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO + " não encontrado");
		}
		String[] invalidos = null;
		if (!EloStringUtils.isEmpty(parametro.getValor())) {
			invalidos = parametro.getValor().split(",");
			for (String invalido : invalidos) {
				// Ids are compared as exact strings with no trimming. For example, a value of
				// "2,5" rejects situation 5, while "2, 5" does not.
				if (invalido.equals(mobiliarioSituacao.getId().toString())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True only when the property has an exemption listed in ISENCAOCONDOMINIOS and its
	 * condominium id is listed in GERAALVARACONDOMINIOS.
	 */
	private boolean condominioValidoParaRetirarAlvara(CadastroImobiliarioEntity cadastroImobiliario) throws SolicitacaoAlvaraException {

		List<CadastroGeralIsencaoEntity> listaCadastroGeralIsencao = repositoryCadastroGeralIsencao.getIsencaoPorCadastroGeral(cadastroImobiliario.getId());
		if (possuiParamIsencaoCondominios(listaCadastroGeralIsencao)) {
			if (cadastroImobiliario.getCondominio() == null) {
				return false;
			}

			ParametroAlvaraEntity paramCondominios = repositoryParametroAlvara
					.getParametroAlvara(this.getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.GERAALVARACONDOMINIOS);

			if (paramCondominios != null) {
				Long[] param = EloStringUtils.strToLong(paramCondominios.getValor().split(","));

				for (Long condominio : param) {
					if (condominio.equals(cadastroImobiliario.getCondominio().getId().getCondominio())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean possuiParamIsencaoCondominios(List<CadastroGeralIsencaoEntity> listaCadastroGeralIsencao) {
		ParametroAlvaraEntity paramIsencao = repositoryParametroAlvara
				.getParametroAlvara(this.getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.ISENCAOCONDOMINIOS);
		if (paramIsencao != null) {
			// The parameter holds comma-separated exemption ids, and any exemption of the general
			// record that appears among them is enough.
			Long[] param = EloStringUtils.strToLong(paramIsencao.getValor().split(","));
			for (CadastroGeralIsencaoEntity cadastroGeralIsencao : listaCadastroGeralIsencao) {
				for (Long param_isencao : param) {
					if (param_isencao.equals(cadastroGeralIsencao.getId().getIsencao().getId())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean possuiRestricaoIsencaoECondominio(CadastroImobiliarioEntity cadastroImobiliario) throws SolicitacaoAlvaraException {
		boolean existeRestricaoIsencao = repositoryCadastroGeralIsencao.verificaCodIsencaoCadImobiliarioParaGerarAlvara(cadastroImobiliario);

		// The restriction holds unless the condominium exception above applies.
		if (existeRestricaoIsencao) {
			if(condominioValidoParaRetirarAlvara(cadastroImobiliario)) {
				return false;
			} else {
				return true;
			}
		}else {
			return false;
		}
	}

	@Override
	public String carregarParametrosVencimentosDebito() throws BaseException {
		// QTDE_PARCELAS is required, and its value must parse as an integer or the Integer
		// constructor throws NumberFormatException.
		ParametroAlvaraEntity paramQtdeParc = this.getParametroAlvara(ParametroAlvaraEnum.QTDE_PARCELAS);
		Integer qtdeParcelas = new Integer(paramQtdeParc.getValor());

		ParametroAlvaraEntity paramQtdeDiasPrimeiroVencimento = null;
		// A failed lookup of either due-date parameter is only logged and treated as unset. The
		// check below then requires at least one of them to have a value.
		try{
			paramQtdeDiasPrimeiroVencimento = this.getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.QTDE_DIAS_PRIMEIRO_VENCIMENTO);
		}catch (Exception e){
			logger.warn(e.getMessage(), e);
		}
		ParametroAlvaraEntity paramDiaVencimentoFixo = null;
		try{
			paramDiaVencimentoFixo = this.getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.DIA_VENCIMENTO_FIXO);
		}catch (Exception e){
			logger.warn(e.getMessage(), e);
		}

		if( (Objects.isNull(paramQtdeDiasPrimeiroVencimento) || EloStringUtils.isEmpty(paramQtdeDiasPrimeiroVencimento.getValor())) &&
				(Objects.isNull(paramDiaVencimentoFixo) ||EloStringUtils.isEmpty(paramDiaVencimentoFixo.getValor()))){
			throw new SolicitacaoAlvaraException(String.format(" Os parâmetros %s e %s não foram configurados, " +
					" favor configure ao menos um para realizar a geração dos débitos.", ParametroAlvaraEnum.DIA_VENCIMENTO_FIXO.name(),
					ParametroAlvaraEnum.QTDE_DIAS_PRIMEIRO_VENCIMENTO.name()));
		}

		Integer qtdeDiasPrimeiroVencimento = null;
		if(Objects.nonNull(paramQtdeDiasPrimeiroVencimento) && !EloStringUtils.isEmpty(paramQtdeDiasPrimeiroVencimento.getValor())){
			qtdeDiasPrimeiroVencimento = new Integer(paramQtdeDiasPrimeiroVencimento.getValor());
		}
		Integer diaVencimentoFixo = null;
		if(Objects.nonNull(paramDiaVencimentoFixo) && !EloStringUtils.isEmpty(paramDiaVencimentoFixo.getValor())){
			diaVencimentoFixo = new Integer(paramDiaVencimentoFixo.getValor());
		}

		return this.carregarVencimentosDebito(qtdeParcelas, qtdeDiasPrimeiroVencimento, diaVencimentoFixo);
	}

	/**
	 * Returns the due dates as "dd/MM/yyyy" values joined by ";", one per installment. A count of
	 * zero or less yields an empty string.
	 */
	protected String carregarVencimentosDebito(Integer qtdeParcelas, Integer qtdeDiasPrimeiroVenc, Integer diaVencimentoFixo) throws BaseException {
		StringBuilder vencimentos = new StringBuilder();
		LocalDate data = LocalDate.now();
		boolean qtdeDias = false;

		for(int i = 0; i < qtdeParcelas; i ++) {

			// The separator goes before every date except the first, so the string has no trailing
			// ";".
			if(!vencimentos.toString().isEmpty()) {
				vencimentos.append(";");
			}

			if(qtdeDiasPrimeiroVenc == null) {
				// Each installment is counted from today rather than from the previous date. This
				// keeps the fixed-day cap of one short month from carrying over into later months.
				// With no day offset, installment i falls i+1 months after today.
				data = LocalDate.now().plusMonths(i + 1);
			} else if(!qtdeDias){
				// With an offset, only the first installment uses it. For example, with 3
				// installments and an offset of 10, the dates are today+10, then one month later,
				// then one month after that.
				data = data.plusDays(qtdeDiasPrimeiroVenc);
				qtdeDias = true;
			}else {
				// each following installment falls one month after the previous one
				data = data.plusMonths(1);
			}

			// The fixed day applies only when no first-due offset is set. When both parameters
			// exist, the day offset wins and the fixed day is ignored.
			if(qtdeDiasPrimeiroVenc == null && diaVencimentoFixo != null){
				// the fixed day is capped at the last day of shorter months
				data = data.withDayOfMonth(Math.min(diaVencimentoFixo, data.lengthOfMonth()));
			}

			DateTimeFormatter format = DateTimeFormatter.ofPattern("dd/MM/yyyy");

			vencimentos.append(data.format(format));
		}
		return vencimentos.toString();
	}

	@Override
	public void validarImobiliarioVinculadoMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		ParametroAlvaraEntity parametroAlvara = getParametroAlvara(
				ParametroAlvaraEnum.ALTERACAO_ENDERECO_IMOBILIARIO_OBRIGATORIO);

		// Location is checked only when ALTERACAO_ENDERECO_IMOBILIARIO_OBRIGATORIO is set to yes.
		if (SimNaoEnum.equalSim(parametroAlvara.getValor())) {
			// The order of the checks matters. Missing both property and street is reported first,
			// then a missing property. A missing street on its own passes.
			if ((!cadastroMobiliario.possuiImobiliario() && !cadastroMobiliario.possuiLogradouro())) {
				throw new SolicitacaoAlvaraException("A localização do Cadastro Mobiliário está incompleta, é necessário informar seu Cadastro Imobiliário e Logradouro."
						+ "Entre em contato pelo e-mail: "
						+ getEmailSetorCadastro() + " informando esta mensagem de erro.");
			} else if (!cadastroMobiliario.possuiImobiliario()) {
				throw new SolicitacaoAlvaraException("A localização do Cadastro Mobiliário está incompleta, é necessário informar seu Cadastro Imobiliário."
						+ "Entre em contato pelo e-mail: "
						+ getEmailSetorCadastro() + " informando esta mensagem de erro.");
			} else if (imobiliarioNaoPossuiTestada(cadastroMobiliario)) {
				throw new SolicitacaoAlvaraException("O Cadastro Imobiliário não possui testada."
						+ "Entre em contato pelo e-mail: "
						+ getEmailSetorCadastro() + " informando esta mensagem de erro.");
			}
		}
	}

	/**
	 * Requires a linked property, which the branch order in the caller guarantees.
	 */
	private boolean imobiliarioNaoPossuiTestada(CadastroMobiliarioEntity cadastroMobiliario) {
		return cadastroMobiliario.getCadastroImobiliario().getTestadaPrincipalOuPrimeira() == null;
	}

	@Override
	public String getEmailSetorCadastro() throws BaseException {
		ParametroAlvaraEntity parametroEmailSetorCadastro = getParametroAlvara(ParametroAlvaraEnum.EMAILSETORCADASTROALVARA);
		// Returns an empty string when the parameter is absent, so the error messages still build.
		return Objects.nonNull(parametroEmailSetorCadastro) ? parametroEmailSetorCadastro.getValor() : "";
	}


	@Override
	public SolicitacaoAlvaraDocumentoEntity adicionarSolicitacaoAlvaraDocumento(SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento){
		// An id is drawn only for new documents, so updates keep their existing key.
		if(solicitacaoAlvaraDocumento.idIsNull()) {
			solicitacaoAlvaraDocumento.setSolicitacaoAlvaraDocumento(repositorySolicitacaoAlvaraDocumento.getSequence());
		}
		return repositorySolicitacaoAlvaraDocumento.saveOrUpdate(solicitacaoAlvaraDocumento);
	}

	@Override
	public void removerSolicitacaoAlvaraDocumento(SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento){
		repositorySolicitacaoAlvaraDocumento.remove(solicitacaoAlvaraDocumento);
	}



}
