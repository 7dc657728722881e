/*
 * Turns the activity items of an incoming request into Atividade objects, marks which ones are
 * principal, and sets every one to situation "I". For MEI requests, each item's CNAE code is
 * looked up in the MEI activity repository, and the lookup may yield zero or several activities.
 * For other requests, each code must resolve to exactly one activity through the service, or
 * execute fails. If the licence request has no activities yet, the service turns the collected
 * list into its activity records. setSolicitacaoAlvara and setAtividadesDaRequisicao must be
 * called before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPreencherSolicitacaoAlvaraAtividades;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.exception.ConsultaAtividadeException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandPreencherSolicitacaoAlvaraAtividades")
@Scope("prototype")
public class CommandPreencherSolicitacaoAlvaraAtividadesImpl implements CommandPreencherSolicitacaoAlvaraAtividades {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private List<Atividades> atividadesDaRequisicao;
	private List<Atividade> atividades;
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	@Resource
	private RepositoryAtividadeMei repositoryAtividadeMei;
	
	@Override
	public void execute() throws BaseException {
		// A fresh list on each run keeps repeated executions from piling up activities.
		this.atividades = new ArrayList<>();
        
        for (Atividades atividadeItem : this.atividadesDaRequisicao) {
        	// The MEI test depends only on the request, so every item of one request takes the
        	// same branch.
        	if(solicitacaoAlvara.isSolicitacaoMEI()) {
        		String codigoCnae = EloStringUtils.somenteNumeros(atividadeItem.getCo_cnae());
        		// The result is copied into a new list before being added, but the Atividade
        		// objects are the repository's own, and setPrincipal changes them. A CNAE code
        		// with no MEI match adds nothing and raises no error.
        		List<Atividade> atividadesMei = new ArrayList<Atividade>(repositoryAtividadeMei.consultaAtividadeMeiPorCnae(codigoCnae, SimNaoEnum.getNaoShortText()));
        		// Every match is first marked not principal, then all are marked principal if the
        		// item is the principal one. So a single principal CNAE code can produce several
        		// principal activities.
        		atividadesMei.forEach(p-> p.setPrincipal(SimNaoEnum.getNaoShortText()));
        		if(atividadeItem.isIs_atividade_principal()) {
        			atividadesMei.forEach(p-> p.setPrincipal(SimNaoEnum.getSimShortText()));
        		}
        		this.atividades.addAll(atividadesMei);
        		// Skips the service lookup and the not-found check, which apply only to requests
        		// that are not MEI.
        		continue;
        	}
        	
        	ConsultaAtividadeVo consultaAtividadeVo = new ConsultaAtividadeVo();
        	consultaAtividadeVo.setSolicitacaoAlvara(this.solicitacaoAlvara);
        	consultaAtividadeVo.setCodigoAtividade(EloStringUtils.somenteNumeros(atividadeItem.getCo_cnae()));
            Atividade atividadePorCodigo = srvSolicitacaoAlvara.consultaAtividadePorCodigo(consultaAtividadeVo);
            
            // An unknown code aborts the whole execute, and the message shows the raw CNAE code as
            // received. Activities gathered before that point stay in atividades.
            if (Objects.isNull(atividadePorCodigo)) {
                throw new ConsultaAtividadeException(String.format(
                		"A atividade %s não está cadastrada na base. Favor entrar em contato com o setor responsável.",
                		atividadeItem.getCo_cnae()));
            }
            
            // The item's boolean principal flag is turned into the SimNaoEnum short text.
            atividadePorCodigo.setPrincipal(SimNaoEnum.toShortText(atividadeItem.isIs_atividade_principal()));
            this.atividades.add(atividadePorCodigo);
        }
        this.atividades.forEach(atividade -> atividade.setSituacao("I"));
        
        // The request's activities are built only when its current list is empty according to
        // safeIsEmpty. An existing list is left untouched, and the computed activities are then
        // only available through getAtividades.
        if(EloListUtils.safeIsEmpty(solicitacaoAlvara.getSolicitacaoAlvaraAtividades())) {
        	solicitacaoAlvara.setSolicitacaoAlvaraAtividades(srvSolicitacaoAlvara.atribuiValoresSolicitacaoAtividades(solicitacaoAlvara, atividades));
        }
	}	
	
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public void setAtividadesDaRequisicao(List<Atividades> atividadesDaRequisicao) {
		this.atividadesDaRequisicao = atividadesDaRequisicao;
	}

	public List<Atividade> getAtividades() {
		return this.atividades;
	}
}
