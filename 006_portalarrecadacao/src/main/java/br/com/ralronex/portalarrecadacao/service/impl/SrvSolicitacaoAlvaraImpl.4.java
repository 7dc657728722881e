package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDebitoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoAlvaraVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoLaudoVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroEntidadeExercicioEnum;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.GuiaRecolhimentoNaoEncontradaException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDebito;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

@EloService("srvSolicitacaoAlvara")
@Scope("prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

	@Resource
	private RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito;

	@Resource
	private RepositoryDebito repositoryDebito;

	@Resource
	private SrvDebitosPortal srvDebitosPortal;

	@Resource
	private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;

    /**
	 * Verifica se alvará é Risco C.
	 * Alvará será risco C se for:
	 * - Mudança de endereço;
	 * - Aumento de área.
	 * - Mudança de atividade
	 * - Inicial
	 */
	public boolean validaLaudoRiscoC(SolicitacaoAlvaraEntity solicitacao) {
		boolean valida = false;
		// An area change counts only when the new area is larger than the current one.
		if (solicitacao.isNaturezaMudancaArea() && solicitacao.isAreaMaiorQueAtual()) {
			valida = true;
		}
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			valida = true;
		}
		return valida;
	}

    protected String geraCarne(SolicitacaoAlvaraEntity solicitacao, DebitoEntity debitoAlvara) {
		if(debitoAlvara != null){
			StringBuilder envioCarne = new StringBuilder();
			// The carnê key is five semicolon-separated fields: exercise, registration type,
			// registration code, guide and subdivision. The last field has no trailing separator.
			envioCarne.append(debitoAlvara.getExercicio().toString()).append(";");
			envioCarne.append(debitoAlvara.getId().getCadastroGeral().getId().getTipo().toString()).append(";");
			envioCarne.append(debitoAlvara.getId().getCadastroGeral().getId().getCodigo().toString()).append(";");
			envioCarne.append(debitoAlvara.getId().getGuiaRecolhimento().getId().getGuiaRecolhimento().toString()).append(";");
			envioCarne.append(debitoAlvara.getId().getSubdivida().toString());
			boolean emiteCotaUnica = false;
			GuiaRecolhimentoEntity guia = debitoAlvara.getId().getGuiaRecolhimento();
			// The paid-debit check uses the solicitation's mobiliário registration, while the key
			// above is built from the debit's own registration.
			CadastroGeralAisePK cadastroGeralId = solicitacao.getCadastroMobiliario().getId();
			Long exercicioAtual = this.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio();
			// The single installment is issued when the registration has no debit for this guide
			// in the current exercise, or has one but nothing of it is paid. Once any payment
			// exists, the flag stays false.
			boolean possuiDebito = this.repositoryDebito.possuiDebitoNoCadastroByGuiaAndExercicio(guia, cadastroGeralId, exercicioAtual);
			if(possuiDebito) {
				if (!this.srvDebitosPortal.possuiDebitoPago(guia.getGuiaRecolhimento(), exercicioAtual, cadastroGeralId))
					emiteCotaUnica = true;
			} else {
				emiteCotaUnica = true;
			}
			return this.srvDebitosPortal.geraCarneAlvaraOnline(envioCarne.toString(), emiteCotaUnica);
		}
		// Returns null when there is no debit, so no carnê is requested.
		return null;
	}

	/**
	 * Processa a solicitação de alvará de funcionamento
	 */
	protected List<DebitoEntity> processaSolicitacaoRenovacao(SolicitacaoAlvaraEntity solicitacao, List<DebitoEntity> debitosAlvara) throws BaseException {

		// Verifica se pode gerar o débito da taxa mobiliária
		if (!this.verificaVencimentoLaudo(solicitacao)) {
		    throw new SolicitacaoAlvaraException("Não é possível imprimir as taxas, existem laudos ou documentos vencidos. Acompanhar a liberação dos laudos.");
        }

		//Gera o debito do alvara
		this.gerarDebitoAlvaraTaxaMobiliaria(solicitacao);

		//Gera o debito do laudo
		this.gerarDebitoAlvaraLaudo(solicitacao);

		// Outside RedeSim only open debits are returned, and an all-paid solicitation is rejected.
		// RedeSim returns every debit, paid or not.
		if (!solicitacao.isRedeSim()) {
			//Carrega os debitos do alvara deste cadastro
			List<DebitoEntity> debitosAlvaraEmAberto = this.repositoryDebito.carregarDebitosAlvaraEmAberto(solicitacao.getSolicitacaoAlvara());
			if (EloListUtils.safeIsEmpty(debitosAlvaraEmAberto)){
				throw new SolicitacaoAlvaraException("Os débitos para esta solicitação já foram pagos.");
			}
			debitosAlvara = debitosAlvaraEmAberto;
		} else {
            //Carrega os debitos do alvara deste cadastro
            debitosAlvara = this.repositoryDebito.carregarDebitosAlvara(solicitacao.getSolicitacaoAlvara());
            // An empty RedeSim list is an error in renewal.
            if (EloListUtils.safeIsEmpty(debitosAlvara)) {
                throw new GeraDebitoException("Não foram encontrados débitos para esta solicitação.");
            }
        }
		return debitosAlvara;
	}

	protected SolicitacaoAlvaraDebitoEntity createSolicitacaoAlvaraDebito(SolicitacaoAlvaraEntity solicitacaoAlvara, Long idDebito) throws GeraDebitoException {
		try {
			SolicitacaoAlvaraDebitoEntity solicitacaoDebito = new SolicitacaoAlvaraDebitoEntity();
			solicitacaoDebito.setId(this.repositorySolicitacaoAlvaraDebito.getSequence());
			solicitacaoDebito.setExercicio(solicitacaoAlvara.getExercicio());
			solicitacaoDebito.setIdDebito(idDebito);
			solicitacaoDebito.setSolicitacaoAlvara(solicitacaoAlvara);
			SolicitacaoAlvaraDebitoEntity retorno = this.repositorySolicitacaoAlvaraDebito.saveOrUpdate(solicitacaoDebito);
			// Flushing here makes insert failures surface inside this try, where they are wrapped
			// as GeraDebitoException.
			this.repositorySolicitacaoAlvaraDebito.flush();
			// Keeps the entity's in-memory debit list consistent with the saved row.
			solicitacaoAlvara.getDebitos().add(retorno);
			return retorno;
		} catch (Exception e) {
			throw new GeraDebitoException("Falha ao Salvar o idDebito na SolicitacaoAlvaraDebito - " + e.getMessage(), e);
		}
	}

	protected List<DebitoEntity> processaSolicitacaoNaoRenovacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		//Gera debito da taxa mobiliaria
		gerarDebitoAlvaraTaxaMobiliaria(solicitacao);

		//Gera debito do laudo
		gerarDebitoAlvaraLaudo(solicitacao);

		if (!solicitacao.isRedeSim()) {
			// Carrega os debitos do alvara deste cadastro porem somente os que estão em aberto
			List<DebitoEntity> debitosAlvaraEmAberto = repositoryDebito.carregarDebitosAlvaraEmAberto(solicitacao.getSolicitacaoAlvara());
			if (EloListUtils.safeIsEmpty(debitosAlvaraEmAberto)) {
				throw new SolicitacaoAlvaraException("Os débitos para esta solicitação já foram pagos.");
			}
			return debitosAlvaraEmAberto;
		}
		// Carrega os debitos do alvara deste cadastro
		return this.repositoryDebito.carregarDebitosAlvara(solicitacao.getSolicitacaoAlvara());
	}

	/**
	 * Returns false when no guide exists for the inscription type, so callers treat it as having
	 * no debit.
	 */
	protected Boolean existeDebitoTaxaMobiliariaNoCadastroNoExercicioAtual(SolicitacaoAlvaraEntity solicitacao) {
		GuiaRecolhimentoEntity guia = this.getGuiaRecolhimentoByTipoInscricao(solicitacao);
		if (Objects.isNull(guia)) {
			return Boolean.FALSE;
		}
		return this.repositoryDebito.possuiDebitoNoCadastroByGuiaAndExercicio(guia, solicitacao.getCadastroMobiliario().getCadastroGeral().getId(), this.getExercicio());
	}

	protected DebitoEntity carregarDebitoTaxaMobiliariaDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		GuiaRecolhimentoEntity guia = this.getGuiaRecolhimentoByTipoInscricao(solicitacao);
		if (Objects.isNull(guia)) {
			return null;
		}
		// Sorting by idDebito descending before findFirst picks the newest debit for the guide.
		// Returns null when none matches.
		return this.repositoryDebito.carregarDebitosAlvara(solicitacao.getSolicitacaoAlvara()).stream()
			.sorted(Comparator.comparing(DebitoEntity::getIdDebito).reversed())
			.filter(debito -> debito.getId().getGuiaRecolhimento().getGuiaRecolhimento().compareTo(guia.getGuiaRecolhimento()) == 0).findFirst().orElse(null);
	}

	protected DebitoEntity carregarDebitoTaxaMobiliariaDoCadastro(SolicitacaoAlvaraEntity solicitacao) {
		GuiaRecolhimentoEntity guia = this.getGuiaRecolhimentoByTipoInscricao(solicitacao);
		if (Objects.isNull(guia)) {
			return null;
		}
		return this.repositoryDebito.carregarDebitosDoCadastroByGuiaAndExercicio(guia, solicitacao.getCadastroMobiliario().getCadastroGeral().getId(),
			this.getExercicio()).stream()
			.sorted(Comparator.comparing(DebitoEntity::getIdDebito).reversed())
			.filter(debito -> debito.getId().getGuiaRecolhimento().getGuiaRecolhimento().compareTo(guia.getGuiaRecolhimento()) == 0).findFirst().orElse(null);
	}

	/**
	 * Gera o debito da taxa mobiliaria
	 * @throws GeraDebitoException
	 * @throws BaseException
	 */
	protected DebitoEntity gerarDebitoAlvaraTaxaMobiliaria(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		// Lookup order is this solicitation's own debit, then a nonzero debit already on the
		// registration for this exercise, then a new debit. A zero-value registration debit is
		// ignored and a new one is generated.
		try {
			DebitoEntity debitoTaxaMobiliaria = this.carregarDebitoTaxaMobiliariaDaSolicitacao(solicitacaoAlvara);
			if (Objects.nonNull(debitoTaxaMobiliaria)) {
				return debitoTaxaMobiliaria;
			}
			debitoTaxaMobiliaria = this.carregarDebitoTaxaMobiliariaDoCadastro(solicitacaoAlvara);
			if (Objects.nonNull(debitoTaxaMobiliaria) && debitoTaxaMobiliaria.getValorTotal().compareTo(BigDecimal.ZERO) != 0) {
					// Linking the registration debit to the solicitation lets the first lookup
					// find it on the next call, so it is not linked twice.
					this.createSolicitacaoAlvaraDebito(solicitacaoAlvara, debitoTaxaMobiliaria.getIdDebito());
					return debitoTaxaMobiliaria;
			}
			// Exempt registrations get no fee debit and return null. This is checked before the
			// guide lookup, so a missing guide does not raise an error for them.
			if (this.isIsento(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes())) {
				return null;
			}
			DebitoAlvaraVo debitoAlvaraVo = new DebitoAlvaraVo();
			debitoAlvaraVo.setCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
			debitoAlvaraVo.setEntidadeTributacao(this.getEntidadeTributacao());

			GuiaRecolhimentoEntity guia = this.getGuiaRecolhimentoByTipoInscricao(solicitacaoAlvara);

			if (Objects.isNull(guia)) {
				throw new GuiaRecolhimentoNaoEncontradaException (String.format("Não encontramos Guia de Recolhimento para o Exercício:%s e o Tipo de Inscrição:%s.",
					EloDateUtils.getYear(new Date()), solicitacaoAlvara.getTipoDeInscricao().getDescricao()));
			}

			debitoAlvaraVo.setGuiaRecolhimento(guia.getId().getGuiaRecolhimento());
			debitoAlvaraVo.setSolicitacaoAlvara(solicitacaoAlvara);
			String vencimentos = this.carregarParametrosVencimentosDebito();
			debitoAlvaraVo.setListaVencimento(vencimentos);

			// A logically excluded registration is set back to Não before the debit is generated
			// for it.
			if (SimNaoEnum.equalSim(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getExclusaoLogica())) {
				this.alteraSituacaoCadastroExclusaoLogica(debitoAlvaraVo.getCadastroGeral(), SimNaoEnum.getNaoShortText());
			}

			Integer idDebito = this.srvDebitosPortal.gerarDebitoAlvara(debitoAlvaraVo, solicitacaoAlvara);

			return this.repositoryDebito.carregaDebito(idDebito.longValue());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException("Erro ao gerar Débito de Taxa Mobiliária " + e.getMessage(), e);
		}
	}

    /**
	 * Gera o debito do alvara do laudo
	 * @throws GeraDebitoException
	 */
	protected DebitoEntity gerarDebitoAlvaraLaudo(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		try {
			// Only the SIM short text enables the laudo fee. Any other value skips it.
			boolean cobraTaxaLaudo = this.getParametroAlvara(ParametroAlvaraEnum.COBRAR_TAXA_LAUDO).getValor()
				.equals(SimNaoEnum.SIM.getShortText());

			if (!cobraTaxaLaudo) {
                return null;
            }

			// Renewals and solicitations without laudos never get a laudo fee.
			if (solicitacaoAlvara.isRenovacaoDeSolicitacao() || EloListUtils.safeIsEmpty(solicitacaoAlvara.getLaudos())) {
                return null;
            }

			String guiaTaxaLaudoValor = this.getValorParametro(ParametroEntidadeExercicioEnum.GUIARECOLHIMENTOLAUDO.name());
			// The missing-parameter message reaches the caller only inside the GeraDebitoException
			// built below. A non-numeric value fails the parse and is wrapped the same way.
			if (EloStringUtils.isEmpty(guiaTaxaLaudoValor)) {
				throw new SolicitacaoAlvaraException("Não foi encontrado a configuração do parametro-entidade-exercicio: GUIARECOLHIMENTOLAUDO");
			}
			Long guiaTaxaLaudo = Long.parseLong(guiaTaxaLaudoValor);
			GuiaRecolhimentoEntity guia = this.repositoryGuiaRecolhimento.carregaGuiaRecolhimentoPorCodigo(this.getExercicio(), guiaTaxaLaudo);
			if (Objects.isNull(guia)) {
				throw new GuiaRecolhimentoNaoEncontradaException(String.format("Não encontramos Guia de Recolhimento %d para o Exercício %d", guiaTaxaLaudo, EloDateUtils.getYear(new Date())));
			}

			DebitoEntity debitoTaxaLaudo = this.repositoryDebito.carregarDebitosAlvara(solicitacaoAlvara.getSolicitacaoAlvara()).stream()
				.sorted(Comparator.comparing(DebitoEntity::getIdDebito).reversed())
				.filter(debito -> debito.getId().getGuiaRecolhimento().getGuiaRecolhimento().compareTo(guia.getGuiaRecolhimento()) == 0).findFirst().orElse(null);

			if (Objects.nonNull(debitoTaxaLaudo)) {
				return debitoTaxaLaudo;
			}

			DebitoLaudoVo debitoLaudoVo = new DebitoLaudoVo();

			debitoLaudoVo.setExercicio(this.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio());
			// The same parameter is read again and parsed as an Integer for the VO.
			debitoLaudoVo.setGuiaRecolhimento(Integer.parseInt(this.getValorParametro(ParametroEntidadeExercicioEnum.GUIARECOLHIMENTOLAUDO.name())));
			debitoLaudoVo.setReceita(this.getValorParametro(ParametroEntidadeExercicioEnum.RECEITALAUDO.name()));
			debitoLaudoVo.setValorPrincipal(Double.parseDouble(this.getValorParametro(ParametroEntidadeExercicioEnum.VALORLAUDO.name())));
			debitoLaudoVo.setSolicitacaoAlvara(solicitacaoAlvara);

			Integer idDebito = this.srvDebitosPortal.gerarDebitoLaudo(debitoLaudoVo, solicitacaoAlvara);
			// A null id from the portal service means no laudo debit was created.
			if(Objects.isNull(idDebito)) {
				return null;
			}

			return this.repositoryDebito.carregaDebito(idDebito.longValue());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException("Erro ao gerar Débito de Laudos. " + e.getMessage(), e);
		}
	}

	/**
	 * Only the SIM short text allows printing with pending debits.
	 */
	protected boolean isImprimeAlvaraComDebitoPendente() throws BaseException {
		final String imprimiAlvara = this.getParametroAlvara(ParametroAlvaraEnum.IMPRIME_ALVARA_COM_DEBITO_PENDENTE).getValor();
		return SimNaoEnum.SIM.getShortText().equals(imprimiAlvara);
	}

	/**
	 * Processa e Monta o que e preciso para imprimir o alvara
	 *
	 * @throws SolicitacaoAlvaraException
	 */
    @Override
	public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException {

		// Economic-freedom risk grade skips both the fee-debit requirement and the pending-debit
		// block.
		if (!solicitacao.isGrauRiscoLiberdadeEconomica()) {
			// Printing needs a fee debit on the solicitation or on the registration in the current
			// exercise, unless the registration is exempt.
			if (Objects.isNull(carregarDebitoTaxaMobiliariaDaSolicitacao(solicitacao)) &&
				!this.existeDebitoTaxaMobiliariaNoCadastroNoExercicioAtual(solicitacao) &&
				!isIsento(solicitacao.getCadastroMobiliario().getCadastroGeral().getIsencoes())) {
				throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
			}
			// Pending debits block printing unless the alvará parameter is SIM.
			if (!isImprimeAlvaraComDebitoPendente() && isDebitoPendente(solicitacao)) {
				throw new SolicitacaoAlvaraException("A impressão do alvará só será permitida após o pagamento de todos os débitos, favor comparecer à Prefeitura para regularização.");
			}
		}

		if (!solicitacao.isRenovacaoDeSolicitacao()){
		    validaImpressaoAlvaraNaoRenovacao(solicitacao);
        } else {
            validarLaudosParaImpressao(solicitacao);
		    // On renewal, documents are validated only when a SEFAZ validity date is set, the risk
		    // is high, or the nature is a partner or company-name change.
		    if (solicitacao.getDataValidadeSefaz() != null || solicitacao.isGrauRiscoAlto()
				|| solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
				validarDocumentosVazios(solicitacao);
                validarDocumentosParaImpressao(solicitacao);
            }
            // Verifica se pode imprimir o alvara
			if (!this.verificaVencimentoLaudo(solicitacao)) {
                throw new SolicitacaoAlvaraException("Não é possível imprimir o alvará, existem laudos ou documentos vencidos. Acompanhar a liberação dos laudos.");
            }
        }

		verificarExistemDocumentosAseremValidados(solicitacao);

		verificaSituacaoEmAnalise(solicitacao);

		// Efetiva a solicitação quando não for inicial
		if (!solicitacao.isNaturezaInicial() && solicitacao.getNumeroAlvara() == null
			&& SimNaoEnum.equalNao(solicitacao.getEfetivado())) {
			this.efetivaAlteracaoSolicitacao(solicitacao);
		}
		// Monta o alvará online
		this.montarAlvaraOnline(solicitacao);
	}

	private void verificarExistemDocumentosAseremValidados(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		String msgDocumentos;
		// High risk always checks the configured document types. Low risk checks them only on
		// renewal.
		if ((solicitacao.isGrauRiscoAlto()) || (solicitacao.isGrauRiscoBaixo() && solicitacao.isRenovacaoDeSolicitacao())) {
			ArrayList<String> tiposDeDocumentosASeremValidados = this.getParamCodTipoDocAseremValidadosNaImpressao(solicitacao);
			if (!EloListUtils.safeIsEmpty(tiposDeDocumentosASeremValidados)) {
				msgDocumentos = this.verificarDocumentosASeremValidados(solicitacao, tiposDeDocumentosASeremValidados);
				if (!EloStringUtils.isEmpty(msgDocumentos)) {
					throw new SolicitacaoAlvaraException(msgDocumentos);
				}
			}
		} else if (solicitacao.isGrauRiscoLiberdadeEconomica() && solicitacao.isNaturezaInicial()) {
			String tipoDocumentoInscricaoCadastroMobiliario = UtilsController.getParametroAlvara(ParametroAlvaraEnum.TIPO_DOCUMENTO_INSCRICAO_CADASTRO_MOBILIARIO).getValor();
			if (solicitacao.getSolicitacaoAlvaraAtividades().stream().anyMatch(SolicitacaoAlvaraAtividadeEntity::obrigaDocumentoInscricaoCadastroMobiliario)) {
				// The single type is wrapped in a new ArrayList because the validator takes an
				// ArrayList.
				msgDocumentos = this.verificarDocumentosASeremValidados(solicitacao, new ArrayList<>(Collections.singletonList(tipoDocumentoInscricaoCadastroMobiliario)));
				if (!EloStringUtils.isEmpty(msgDocumentos)) {
					throw new SolicitacaoAlvaraException(msgDocumentos);
				}
			}
		}
	}
}
