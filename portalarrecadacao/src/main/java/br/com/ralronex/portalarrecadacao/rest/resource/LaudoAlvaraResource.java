/*
 * Records opinions on permit reports. parecer saves an opinion it receives ready-made.
 * concluirVistoria builds an opinion from a finished inspection in four steps: it loads the user
 * named by the authenticated principal, finds exactly one request by number and year, picks the
 * report of the single configured type that is awaiting inspection, and then hands the result to
 * parecer. Facades are looked up from SpringContext on each call rather than injected.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SistemaFiscalizacaoEnum;
import br.com.ralronex.portalarrecadacao.exception.EncerramentoProcessoException;
import br.com.ralronex.portalarrecadacao.exception.LaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.ProcessoFiscalizacaoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoNaoEncontradaException;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeUsuario;
import br.com.ralronex.portalarrecadacao.rest.dto.ConcluirVistoriaDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.ProcessoFiscalizacaoAndamentoLaudoDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.StatusHttpDTO;
import br.com.ralronex.portalarrecadacao.rest.security.model.UserAuthentication;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.list.EloListUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.validation.Valid;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.web.bind.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Rest responsável em receber a resposta dos pareceres dos laudos solicitados.
 */
@RestController
@RequestMapping("/api/laudos")
public class LaudoAlvaraResource extends BaseResource{

	/**
	 * Returns 400 when the configured fiscalization system is RALRONEX. Otherwise it saves the
	 * opinion and returns 200 with a StatusHttpDTO, or 404 when the facade returns null.
	 */
	@RequestMapping(value = "/parecer", method = RequestMethod.POST)
	public ResponseEntity<?> parecer(@Valid @RequestBody ProcessoFiscalizacaoAndamentoLaudoDTO processo) throws BaseException {

		// The match against the enum constant's toString ignores case; a null parameter value
		// fails equalsIgnoreCase, so the opinion is saved.
		String sistemaFiscalizacao = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.INTEGRACAO_FISCALIZACAO_SISTEMA);
				
		if(SistemaFiscalizacaoEnum.RALRONEX.toString().equalsIgnoreCase(sistemaFiscalizacao)) {
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
		// A null result from the facade is the only way this method answers 404.
		AndamentoLaudoAlvaraEntity andamentoLaudoAlvaraEntity = SpringContext.getBean(FacadeParecerDoLaudo.class).salvarParecerLaudoFiscalizacao(processo);	
		
		if (Objects.nonNull(andamentoLaudoAlvaraEntity)) {
			
			StatusHttpDTO status = new StatusHttpDTO();
			status.setStatus(HttpStatus.OK.value());
			return new ResponseEntity<>(status, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}
	
	
	/**
	 * Builds an opinion and sends it through parecer, so the RALRONEX check and the 404 rule apply
	 * here too. Every Throwable, including a null principal, is rethrown as
	 * EncerramentoProcessoException. Only its message is kept, not the cause.
	 */
	@RequestMapping(value = "/concluir-vistoria", method = RequestMethod.POST)
	public ResponseEntity<?> concluirVistoria(@Valid @RequestBody ConcluirVistoriaDTO vistoria, @AuthenticationPrincipal UserAuthentication usuarioAutenticado) throws EncerramentoProcessoException {
		try { 
			
			// The principal's name is the lookup key. If the facade returns no user, the call to
			// getUsuario below throws, and that surfaces as EncerramentoProcessoException.
			UsuarioEntity usuario = SpringContext.getBean(FacadeUsuario.class).getUsuarioAlvaraLaudoByUsuarioCpfCnpj(usuarioAutenticado.getName());
			
			// The request must be resolved before the report, because the report is chosen from
			// that request's list of reports.
			SolicitacaoAlvaraEntity solicitacao = recuperarSolicitacaoVistoria(vistoria);
			
			LaudoAlvaraEntity laudo = getLaudoConfiguradoNoParametroEEncaminhadoParaVistoria(solicitacao);
			
			ProcessoFiscalizacaoAndamentoLaudoDTO processo = new ProcessoFiscalizacaoAndamentoLaudoDTO();
								
			processo.setLaudo(laudo.getIdLaudoAlvara());
			// The opinion is always recorded as EM_ANALISE whatever the inspection reported. The
			// inspection status only enters the description, so a status "X" gives "Situação O.S
			// Fiscalização: X".
			processo.setSituacao(StatusLaudoAlvara.EM_ANALISE.getCodigo());
			processo.setDataParecer(new Date());
			processo.setDescricao(String.format("Situação O.S Fiscalização: %s", vistoria.getStatus()));
			processo.setFiscal(vistoria.getFiscal());
			processo.setUsuario(usuario.getUsuario());
			processo.setUrl(vistoria.getUrl());
			
			// parecer is called as a plain method, so Spring's @Valid request-body validation is
			// not run on this DTO. Any exception it throws is caught below and converted.
			return parecer(processo);
			
		} catch (Throwable e) {
			throw new EncerramentoProcessoException(e.getMessage());
		}
	}
	
	/**
	 * The parameter must hold exactly one report type code. For example, "A,B" splits into 2 parts
	 * and throws ProcessoFiscalizacaoException, while "A" splits into 1 and proceeds.
	 */
	private LaudoAlvaraEntity getLaudoConfiguradoNoParametroEEncaminhadoParaVistoria(SolicitacaoAlvaraEntity solicitacao)
			throws BaseException, ProcessoFiscalizacaoException, LaudoNaoEncontradoException {
		String tipoLaudo = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS);
		
		String[] tipos = tipoLaudo.split(",");
		
		if(tipos.length > 1) {
			throw new ProcessoFiscalizacaoException("Existe mais de um tipo de laudo cadastrado no parâmetro.");
		}
		
		// The type code is compared with the whole trimmed parameter. If several reports qualify,
		// the first in list order wins.
		Optional<LaudoAlvaraEntity> laudo = solicitacao.getLaudos().stream().filter(l -> l.getTipoLaudo().getCodigo().getValue().equals(tipoLaudo.trim()) && l.getStatus() == StatusLaudoAlvara.ENCAMINHADO_PARA_VISTORIA).findFirst();
		
		if (!laudo.isPresent()) {
			throw new LaudoNaoEncontradoException(String.format("Laudo %s (%s) não encontrado na solicitação, ou o andamento do laudo é diferente de Encaminhado para vistoria", tipoLaudo.trim(), StatusLaudoAlvara.ENCAMINHADO_PARA_VISTORIA.descricaoCapitalize()));
		}			 
		return laudo.get();
	}

	/**
	 * Exactly one request must match. None throws SolicitacaoNaoEncontradaException and more than
	 * one throws ProcessoFiscalizacaoException, and concluirVistoria's catch converts both.
	 */
	private SolicitacaoAlvaraEntity recuperarSolicitacaoVistoria(ConcluirVistoriaDTO vistoria) throws BaseException, SolicitacaoNaoEncontradaException {
		
		SolicitacaoAlvaraVo solicitacaoVo = criarFiltroPesquisa(vistoria);
		
		List<SolicitacaoAlvaraEntity> solicitacoes = SpringContext.getBean(FacadeSolicitacaoAlvara.class).buscaSolicitacaoAlvaraPorCpfCnpj(solicitacaoVo);
		if (EloListUtils.safeIsEmpty(solicitacoes)) 
		{		
			throw new SolicitacaoNaoEncontradaException("Solicitação não encontrada.");
		}
		else if (solicitacoes.size() > 1)
		{
			throw new ProcessoFiscalizacaoException("Foram encontradas mais de uma solicitação.");
		}
	
		return solicitacoes.get(0);
	}


	/**
	 * The request number is copied only when present, as a string, while the year is always copied
	 * even if null. A null vistoria yields an empty filter.
	 */
	private SolicitacaoAlvaraVo criarFiltroPesquisa(ConcluirVistoriaDTO vistoria) {
		SolicitacaoAlvaraVo solicitacaoVo = new SolicitacaoAlvaraVo();
		if (vistoria != null) 
		{
			if (vistoria.getNumeroSolicitacao() != null) 
			{
				solicitacaoVo.setNumeroSolicitacao(String.valueOf(vistoria.getNumeroSolicitacao()));
			}
			
			solicitacaoVo.setExercicio(vistoria.getExercicio());
			return solicitacaoVo;
			
		}
		return solicitacaoVo;
	}
	
	class Erro {
        String error;
    }

}
