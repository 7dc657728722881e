/*
 * Builds the plain-text observation for a licence request by appending sections to one
 * StringBuilder in a fixed order: the registry note, expiry lines, activities, laudo notes, the
 * document-validation note and the prohibition text. The `<br>`, `<strong>` and `</strong>` tags
 * are then stripped from the result. Unless the RedeSim request shows a non-provisional licence
 * was sent, it loads or rebuilds the validity rows, saving new ones and, on renewal, marking older
 * rows not current. The annual validity date comes from a parameter's day/month value plus the
 * current tax exercise, rolling to the next exercise once passed. The earliest validity date is
 * also written onto the request's registry record.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloService(value="srvMontaObsAlvara")
@Scope(value="prototype")
public class SrvMontaObsAlvaraImpl extends EloLogger implements SrvMontaObsAlvara {
	
	/**
	 * Marker in a validity row's description that identifies the annual row. Such rows are left
	 * out of the printed expiry lines and get their own handling when rows are marked current.
	 */
	private static final String VALIDADE_ANUAL = "VALIDADE ANUAL";
	
	@Resource
	private RepositoryLaudoAlvara repositoryLaudoAlvara;
	@Resource
	private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoAlvaraValidade;
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;
	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
		

	/**
	 * Section order matters, because several sections are appended with no separator between them.
	 * Any BaseException from a step is logged and rethrown as SolicitacaoAlvaraException with the
	 * message prefixed.
	 */
	@Override
	public String montaObsAlvara(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
		try {
			StringBuilder obs = new StringBuilder();
			
			validaNaturezaPreencheObs(solicitacao, obs);
			
			SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacao.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
			
			// True only when a RedeSim request exists and has a sent licence type other than
			// FUNCIONAMENTO_PROVISORIO. In that case the validity list stays empty, so no rows are
			// read or saved.
			final Boolean isAlvaraDefinitivoRedeSim = Objects.nonNull(solicitacaoRedeSim) && Objects.nonNull(solicitacaoRedeSim.getAlvaraEnviado()) && !TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO.equals(solicitacaoRedeSim.getAlvaraEnviado());
			List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara = new ArrayList<>();
			
			if(Boolean.FALSE.equals(isAlvaraDefinitivoRedeSim)) {
				listaVencimentoAlvara.addAll(recuperarListaVencimentoAlvara(solicitacao));
				// Ascending by date, so index 0 holds the earliest validity. That row is the one
				// copied onto the registry record in montarObservacaoVencimentoLaudos.
				ordenarListaVencimentoAlvara(listaVencimentoAlvara);
			}
			// Stays null when there is no RedeSim request. It is then passed on to
			// TipoAlvaraEnum.alvaraDefinitivo as is.
			final TipoAlvaraEnum tipoAlvara = Optional.ofNullable(solicitacaoRedeSim).map(SolicitacaoRedeSimEntity::getAlvaraEnviado).orElse(null);
			montarObservacaoVencimentoLaudos(tipoAlvara, solicitacao, obs, listaVencimentoAlvara);
			
			montarObservacaoDasAtividades(solicitacao, obs);
			
			montarObservacaoDosLaudos(solicitacao, obs);
			
			montarObservacaoValidacaoDocumento(solicitacao, obs);
			
			montarObservacaoProibicao(solicitacao, obs);
			String observacao = obs.toString().trim();

			// Only these three tags are removed; newline characters put in by the sections stay in
			// the text.
			return observacao.replaceAll("<br>", "").replaceAll("<strong>", "").replaceAll("</strong>","");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(String.format("%s%s", "Falha em Montar Observação do alvará :", e.getMessage()), e);
		}
	}

	/**
	 * Runs only when the request has laudos in memory, but the laudos themselves are read again
	 * from the repository. Each laudo's own observation is followed by ";". Each type observation
	 * whose display flag equals SIM's short text goes on a new line, also ending in ";".
	 */
	private void montarObservacaoDosLaudos(SolicitacaoAlvaraEntity solicitacao, StringBuilder obs) {
		if(!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			List<LaudoAlvaraEntity> listaLaudoAlvara = repositoryLaudoAlvara.buscarLaudoPorSolicitacao(solicitacao.getSolicitacaoAlvara());
			for(LaudoAlvaraEntity laudo: listaLaudoAlvara) {
				// A laudo with neither its own text nor type observations adds nothing.
				if(EloStringUtils.isEmpty(laudo.getObservacao()) && EloListUtils.safeIsEmpty(laudo.getObservacoesTipoLaudo())) {
					continue;
				}
				if(!EloStringUtils.isEmpty(laudo.getObservacao()))
				obs.append(laudo.getObservacao()).append(";");
				
				for(ObservacaoTipoLaudoEntity obsTL: laudo.getObservacoesTipoLaudo()) {
					if(obsTL.getExibirNoAlvara().equals(SimNaoEnum.SIM.getShortText())) {
						obs.append("\n");
						obs.append(obsTL.getDescricao()).append(";");
					}
				}	
			}	
		}
	}
		
	/**
	 * Returns the stored rows unless none exist or the request is a renewal. In those cases the
	 * rows are rebuilt by preencherVencimentoAlvara, and on renewal with stored rows the old ones
	 * are first marked not current. Each rebuilt row gets this request, "S", a fresh sequence id,
	 * and is saved.
	 */
	private List<SolicitacaoAlvaraValidadeEntity> recuperarListaVencimentoAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara = repositorySolicitacaoAlvaraValidade.retornaValidadeBySolicitacao(solicitacao);
		if( EloListUtils.safeIsEmpty(listaVencimentoAlvara) || SimNaoEnum.equalSim(solicitacao.getRenovacao())) {
			if(!EloListUtils.safeIsEmpty(listaVencimentoAlvara) && SimNaoEnum.equalSim(solicitacao.getRenovacao()))
				alteraSituacaoAtual(listaVencimentoAlvara);
			
			listaVencimentoAlvara = preencherVencimentoAlvara(solicitacao);
			
			if(!EloListUtils.safeIsEmpty(listaVencimentoAlvara)) {				
				for(SolicitacaoAlvaraValidadeEntity validade: listaVencimentoAlvara) {
					// A rebuilt row that already has an id and is a current annual row is not
					// saved again. This is the stored annual row that montarValidadeAnual reloads
					// on renewal, so it is not duplicated under a new id.
					if(!Objects.isNull(validade.getIdSolicitacaoAlvaraValidade()) && isValidadeAnualAtual(validade)){							
						continue;
					}
					validade.setSolicitacaoAlvara(solicitacao);
					validade.setAtual("S");
					validade.setIdSolicitacaoAlvaraValidade(repositorySolicitacaoAlvaraValidade.getSequence());
					salvarSolicitacaoAlvaraValidade(validade);
				}
			}
		}
		return listaVencimentoAlvara;
	}

	/**
	 * Appended last with no leading newline, so it follows the previous section directly.
	 */
	private void montarObservacaoProibicao(SolicitacaoAlvaraEntity solicitacao, StringBuilder obs) {
		if(solicitacao.getProibicao()!=null && !solicitacao.getProibicao().isEmpty()){
			 obs.append(solicitacao.getProibicao());
		}
	}

	private void montarObservacaoValidacaoDocumento(SolicitacaoAlvaraEntity solicitacao, StringBuilder obs) {
		if(solicitacao.getObsValidacaoDoc() != null) {
			obs.append("\n");
			obs.append(solicitacao.getObsValidacaoDoc());
		}
	}

	/**
	 * There are three cases. With laudos on the request, each provisionally released laudo prints
	 * its date; if none is provisional, a RedeSim request without a definitive licence lists every
	 * laudo type instead. Without laudos but with validity rows, the first row's date goes to the
	 * registry record and each non-annual row prints. Otherwise the registry date is cleared.
	 * Example: rows "LAUDO X" and "VALIDADE ANUAL", X earlier, set X's date and print only "LAUDO
	 * X Válido até : dd/MM/yyyy;".
	 */
	private void montarObservacaoVencimentoLaudos(TipoAlvaraEnum tipoAlvara, SolicitacaoAlvaraEntity solicitacao, StringBuilder obs, List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara) {
		if(!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			List<LaudoAlvaraEntity> laudosProvisorios = solicitacao.getLaudos().stream()
					.filter(LaudoAlvaraEntity::isLaudoLiberadoProvisorio)
					.collect(Collectors.toList());
			if(laudosProvisorios.isEmpty()) {
				if(solicitacao.isRedeSim() && !TipoAlvaraEnum.alvaraDefinitivo(tipoAlvara)) {
					final String laudos = solicitacao.getLaudos().stream()
						.map(LaudoAlvaraEntity::getTipoLaudo)
						.map(TipoLaudoEntity::getDescricao)
						.collect(Collectors.joining(", "));
					obs.append("Laudos exigidos: ").append(laudos).append(";\n");
				}					
			} else {
				for(LaudoAlvaraEntity laudo: laudosProvisorios) {
					obs.append("LAUDO ").append(laudo.getTipoLaudo().getDescricao()).append(" Válido até : ")
						.append(EloDateUtils.toAnsiDateString(laudo.getDataValidade(), "dd/MM/yyyy")).append(";\n");
				}	
			}
		} else if(!EloListUtils.safeIsEmpty(listaVencimentoAlvara)) {
			// Relies on the sort in montaObsAlvara; an unsorted list would set an arbitrary date.
			// The annual row can be this first row even though it is never printed.
			solicitacao.getCadastroMobiliario().setDataValidadeAlvara(listaVencimentoAlvara.get(0).getDataValidade());
			for(SolicitacaoAlvaraValidadeEntity vencimentoAlvara: listaVencimentoAlvara) {
				if(!vencimentoAlvara.getDescricao().contains(VALIDADE_ANUAL)) {
					obs.append(vencimentoAlvara.getDescricao());
					obs.append(" Válido até : ").append(EloDateUtils.toAnsiDateString(vencimentoAlvara.getDataValidade(), "dd/MM/yyyy"));
					obs.append(";\n");
				}	
			}	
		} else	{
			solicitacao.getCadastroMobiliario().setDataValidadeAlvara(null);
		}
	}

	@SuppressWarnings("unchecked")
	private void ordenarListaVencimentoAlvara(List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara) {
		// Orders rows by dataValidade ascending and returns 0 for equal dates.
		Collections.sort(listaVencimentoAlvara, new Comparator() {		
			@Override
			public int compare(Object o1, Object o2) {
				SolicitacaoAlvaraValidadeEntity v1 = (SolicitacaoAlvaraValidadeEntity)o1;
				SolicitacaoAlvaraValidadeEntity v2 = (SolicitacaoAlvaraValidadeEntity)o2;
				if(v1.getDataValidade().compareTo(v2.getDataValidade()) < 0)
					return -1;
				if(v1.getDataValidade().compareTo(v2.getDataValidade()) > 0)
					return 1;
				return 0;
			}
		});
	}

	private void montarObservacaoDasAtividades(SolicitacaoAlvaraEntity solicitacao, StringBuilder obs) {
		obs.append(solicitacao.getObservacaoDasAtividades(Boolean.FALSE.booleanValue()));
	}

	/**
	 * The registry's licence note is added first, followed by a newline, and only when certain
	 * conditions hold. The request must have a partner, company-name or area change, and none of
	 * address change, activity change or initial. It must also have no laudos, and an area change
	 * counts only when the new area is not larger.
	 */
	private void validaNaturezaPreencheObs(SolicitacaoAlvaraEntity solicitacao, StringBuilder obs) {
		if(solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS,
				NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL,
				NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA) &&
				 !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if( (solicitacao.isNaturezaAlteracaoSocio() || solicitacao.isNaturezaMudancaRazaoSocial() ||
					(solicitacao.isNaturezaMudancaArea() && !solicitacao.isAreaMaiorQueAtual())) && EloListUtils.safeIsEmpty(solicitacao.getLaudos()))
				obs.append(solicitacao.getCadastroMobiliario().getObservacaoAlvara() != null ?
						solicitacao.getCadastroMobiliario().getObservacaoAlvara() + "\n" : "");
		}
	}	
	
	/**
	 * Also used internally to persist each rebuilt validity row.
	 */
	@Override
	public void salvarSolicitacaoAlvaraValidade(SolicitacaoAlvaraValidadeEntity solicitacaoAlvaraValidade) {
		repositorySolicitacaoAlvaraValidade.saveOrUpdate(solicitacaoAlvaraValidade);
	}
	
	/**
	 * If the annual date cannot be computed, the error is logged and only current annual rows stay current.
	 */
	private void alteraSituacaoAtual(List<SolicitacaoAlvaraValidadeEntity> listaValidade) {
		// A row stays current only if it is a current annual row whose date equals the freshly
		// computed annual date. Every other row is set to "N" and saved.
		try {
			Date dataValidadeAnual = montarDataValidadeAlvaraAnual();
			for(SolicitacaoAlvaraValidadeEntity solicitacaoAlvaraValidade : listaValidade) {
				if(!isValidadeAnualVigente(solicitacaoAlvaraValidade, dataValidadeAnual)){
					solicitacaoAlvaraValidade.setAtual("N");
					repositorySolicitacaoAlvaraValidade.saveOrUpdate(solicitacaoAlvaraValidade);
				}
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			for(SolicitacaoAlvaraValidadeEntity solicitacaoAlvaraValidade : listaValidade) {
				if(!isValidadeAnualAtual(solicitacaoAlvaraValidade)){
					solicitacaoAlvaraValidade.setAtual("N");
					repositorySolicitacaoAlvaraValidade.saveOrUpdate(solicitacaoAlvaraValidade);
				}
			}
		}
	}
	
	/**
	 * Builds unsaved rows in this order: laudo dates, provisional, SEFAZ provisional, annual. The
	 * caller sorts them, so this order does not decide the output.
	 */
	@Override
	public List<SolicitacaoAlvaraValidadeEntity> preencherVencimentoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara = new ArrayList<SolicitacaoAlvaraValidadeEntity>();
		
		montarVencimentoLaudo(solicitacao, listaVencimentoAlvara);	
		montarVencimentoProvisorio(solicitacao, listaVencimentoAlvara);
		montarVencimentoProvisorioSefaz(solicitacao, listaVencimentoAlvara);
		montarValidadeAnual(solicitacao, listaVencimentoAlvara);
		
		return listaVencimentoAlvara;
	}

	/**
	 * On renewal the stored annual row is reused, with its id, instead of computing a new date.
	 * Otherwise a new annual row is added only when a date can be computed and renewal is
	 * permitted. Errors are logged and the annual row is simply omitted.
	 */
	private void montarValidadeAnual(SolicitacaoAlvaraEntity solicitacao,List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara) {
		try {
			if(solicitacao.isRenovacao()) {
				SolicitacaoAlvaraValidadeEntity validade = repositorySolicitacaoAlvaraValidade.carregarValidadeAnual(solicitacao);
				if(validade != null)
					listaVencimentoAlvara.add(validade);
			} else {			
				Date dataValidadeAnual = montarDataValidadeAlvaraAnual();
				
				if(Objects.nonNull(dataValidadeAnual) && permitRenovacaoAnual(solicitacao)) {				
					SolicitacaoAlvaraValidadeEntity vencimentoAlvara = new SolicitacaoAlvaraValidadeEntity();
					vencimentoAlvara.setDataValidade(dataValidadeAnual);
					vencimentoAlvara.setDescricao(VALIDADE_ANUAL);
					listaVencimentoAlvara.add(vencimentoAlvara);
				}
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * MEI requests are always permitted; any other request is permitted only when the
	 * annual-validity parameter has a value.
	 */
	private boolean permitRenovacaoAnual(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		if(solicitacaoAlvara.isSolicitacaoMEI())
			return Boolean.TRUE;
		
		if(!isValidAlvaraAnual())
			return Boolean.FALSE;
		
		return Boolean.TRUE;
	}
	
	private boolean isValidAlvaraAnual() {
		EntidadeTributacaoEntity entidadeTributacao = getEntidadeTributacao();
		// Same parameter lookup as in montarDataValidadeAlvaraAnual, against the entity of the
		// current calendar year's exercise.
		ParametroAlvaraEntity parametroValidadeAlvara = repositoryParametroAlvara.getParametroAlvara(entidadeTributacao.getId().getEntidade() , ParametroAlvaraEnum.VALIDADE_ALVARA_ANUAL);
		return (Objects.nonNull(parametroValidadeAlvara) && !EloStringUtils.isEmpty(parametroValidadeAlvara.getValor()));
	}

	private void montarVencimentoProvisorioSefaz(SolicitacaoAlvaraEntity solicitacao,List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara) {
		if(solicitacao.getDataValidadeSefaz() != null) {
			SolicitacaoAlvaraValidadeEntity vencimentoAlvara = new SolicitacaoAlvaraValidadeEntity();
			vencimentoAlvara.setDataValidade(solicitacao.getDataValidadeSefaz());
			// The description keeps its trailing space, so the printed line shows two spaces
			// before "Válido até".
			vencimentoAlvara.setDescricao("PROVISÓRIO SEFAZ ");
			listaVencimentoAlvara.add(vencimentoAlvara);
		}
	}

	private void montarVencimentoProvisorio(SolicitacaoAlvaraEntity solicitacao,List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara) {
		if(Objects.nonNull(solicitacao.getDataValidadeProvisorio())) {
			SolicitacaoAlvaraValidadeEntity vencimentoAlvara = new SolicitacaoAlvaraValidadeEntity();
			vencimentoAlvara.setDataValidade(solicitacao.getDataValidadeProvisorio());
			vencimentoAlvara.setDescricao("ALVARÁ PROVISÓRIO");
			listaVencimentoAlvara.add(vencimentoAlvara);
		}
	}

	private void montarVencimentoLaudo(SolicitacaoAlvaraEntity solicitacao,List<SolicitacaoAlvaraValidadeEntity> listaVencimentoAlvara) {
		// Laudos with no validity date are skipped. Each remaining laudo becomes "LAUDO " followed
		// by its type description.
		List<LaudoAlvaraEntity> listaLaudoAlvara = repositoryLaudoAlvara.buscarLaudoPorSolicitacao(solicitacao.getSolicitacaoAlvara());
		if(listaLaudoAlvara != null) {
			for(LaudoAlvaraEntity laudoAlvara: listaLaudoAlvara) {
				if(Objects.nonNull(laudoAlvara.getDataValidade())) {
					SolicitacaoAlvaraValidadeEntity vencimentoAlvara = new SolicitacaoAlvaraValidadeEntity();
					vencimentoAlvara.setDataValidade(laudoAlvara.getDataValidade());
					vencimentoAlvara.setDescricao(String.format("%s%s", "LAUDO ",laudoAlvara.getTipoLaudo().getDescricao()));
					listaVencimentoAlvara.add(vencimentoAlvara);
				}
			}
		}
	}
	
	/**
	 * Needs a non-null annual date, a current annual row and an exact Date match; a different time
	 * of day makes it false.
	 */
	private boolean isValidadeAnualVigente(SolicitacaoAlvaraValidadeEntity validade, Date dataValidadeAnual) throws BaseException{		
		if(dataValidadeAnual != null && isValidadeAnualAtual(validade)){
            if(validade.getDataValidade().compareTo(dataValidadeAnual) == 0){				
					return true;
			}
        }
        return false;
	}

	/**
	 * Matches the marker anywhere in the description, so a description that merely contains it
	 * also counts.
	 */
	private boolean isValidadeAnualAtual(SolicitacaoAlvaraValidadeEntity validade) {
		return validade.getDescricao().contains(VALIDADE_ANUAL) && "S".equals(validade.getAtual());			
	}
	
	/**
	 * The parameter value is joined to the exercise year as "value/year" and parsed. If that date
	 * is after now it is used; otherwise the same value with year+1 is used. Example: value D/M
	 * and exercise N give D/M/N while still ahead, else D/M/N+1. Returns null when the parameter
	 * is absent or empty.
	 */
	@Override
	public Date montarDataValidadeAlvaraAnual() throws BaseException {
		Date dataValidadeAnual = null;
		try {
			EntidadeTributacaoEntity entidadeTributacao = getEntidadeTributacao();
			ParametroAlvaraEntity parametroValidadeAlvara = repositoryParametroAlvara.getParametroAlvara(entidadeTributacao.getId().getEntidade() , ParametroAlvaraEnum.VALIDADE_ALVARA_ANUAL);
			if(parametroValidadeAlvara != null && !EloStringUtils.isEmpty(parametroValidadeAlvara.getValor()))  {						
				Long exercicioAtual = entidadeTributacao.getId().getExercicioTributacao().getExercicio();
				String dataValidade = null;
				dataValidade = parametroValidadeAlvara.getValor() + "/" + exercicioAtual;
	            Date dataValidadeAnualVigente = EloDateUtils.fromDateString(dataValidade);
	            if(dataValidadeAnualVigente.compareTo(new Date()) > 0) {
	            	dataValidadeAnual = dataValidadeAnualVigente;
				} else {
					dataValidade = parametroValidadeAlvara.getValor() + "/" + (exercicioAtual + 1) ;
					dataValidadeAnual = EloDateUtils.fromDateString(dataValidade);
				}
			}	
			return dataValidadeAnual;
		}catch (BaseException e) {
			throw new SolicitacaoAlvaraException("Não foi possível montar a data de validade anual do alvará. " + e.getMessage());
		}
	}

	public EntidadeTributacaoEntity getEntidadeTributacao() {
		// The exercise is looked up by the current calendar year from the system clock.
		return repositoryEntidadeTributacao.getExercicioAtual(Long.valueOf((long) EloDateUtils.getYear(new Date())));
	}
}
