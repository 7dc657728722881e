/*
 * Maintains the observation texts used in activity configuration: loading, adding, editing,
 * removing and searching them by text. Every persistence call goes through
 * FacadeConfiguracaoAtividade. The observacoes list backs the table and descricao serves both as
 * the new-entry input and as the search term. adicionar persists through salvou and appends to the
 * list only when that save succeeded, so the table is updated in place rather than reloaded.
 * Errors are logged and posted to "msgObservacao", usually with the exception's message appended.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeConfiguracaoAtividade;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;
import br.com.ralronex.util.list.EloListUtils;

import com.google.common.base.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.exception.ConstraintViolationException;
import org.springframework.context.annotation.Scope;

@Scope("flow")
@EloController(value = "observacaoAtividadeController")
public class ObservacaoAtividadeController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 492536779862884787L;

    /**
     * Table rows; adicionar and remover change them in place, while carregarObservacoes and
     * pesquisar replace the whole list.
     */
    private List<ObservacaoConfiguracaoAtividadeEntity> observacoes;
    /**
     * Shared input: adicionar treats it as the new observation text, pesquisar as the search term.
     */
    private String descricao;
    
    public List<ObservacaoConfiguracaoAtividadeEntity> getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(List<ObservacaoConfiguracaoAtividadeEntity> observacoes) {
        this.observacoes = observacoes;
    }

    public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void iniciar() throws BaseException {    	
    	carregarObservacoes();
    }
    
	private void carregarObservacoes() {
		// Assigned first so that a failed facade call leaves an empty list rather than the
		// previous contents.
		observacoes = new ArrayList<>();
		try {
			observacoes = SpringContext.getBean(FacadeConfiguracaoAtividade.class).carregarObservacoes();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha ao carregar a lista de observações ", e.getMessage()));
		}
	}
	
	public void adicionar() {
		// Only null or "" is rejected; whitespace-only text passes this check and is saved.
		if(!Strings.isNullOrEmpty(descricao)){
			ObservacaoConfiguracaoAtividadeEntity observacao = new ObservacaoConfiguracaoAtividadeEntity();
			observacao.setObservacao(descricao);
			// If the save fails, salvou has already posted the error, so returning here keeps an
			// unsaved entry out of the list.
			if(!salvou(observacao)){
				return;
			}
			// When the check reports the list empty, a new ArrayList replaces it before the add.
			if(EloListUtils.safeIsEmpty(observacoes)){
				observacoes = new ArrayList<>();
			}
			
			observacoes.add(observacao);
			// Cleared so the input is blank for the next entry and is not reused as a search term.
			descricao = "";
		}else{
			ShowMessage.addInfoMessage("msgObservacao", " O campo descrição deve ser preenchido! ");
		}
	}
	
	/**
	 * The entry leaves the in-memory list only after the facade call succeeds. A constraint violation gets its
	 * own message about the record being linked elsewhere.
	 */
	public void remover(ObservacaoConfiguracaoAtividadeEntity observacao){
		try {
			SpringContext.getBean(FacadeConfiguracaoAtividade.class).removerObservacao(observacao);
			observacoes.remove(observacao);
		} catch (ConstraintViolationException e) {
			ShowMessage.addErrorMessage("msgObservacao", " Não é possível excluir, este registro está ligado a outra tabela. ");
			logger.error(e.getMessage(), e);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha ao remover da listagem", e.getMessage()));
		}
	}
	
	/**
	 * Errors are reported to "msgObservacao" and not rethrown.
	 */
	public void salvar(ObservacaoConfiguracaoAtividadeEntity obs){
		// The result is ignored; obs is expected to be the listed instance, so the table needs no
		// update.
		salvou(obs);
	}
	
	/**
	 * Returns true only when the facade did not throw; on false the error message has already been
	 * posted.
	 */
	private boolean salvou(ObservacaoConfiguracaoAtividadeEntity obs){
		try {
			SpringContext.getBean(FacadeConfiguracaoAtividade.class).salvarObservacao(obs);
			return true;
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha ao salvar a observacao: ", e.getMessage()));
			return false;
		}
	}
	
	public void pesquisar(){
		// A blank term reloads the full list; otherwise the search result replaces it.
		if(Strings.isNullOrEmpty(descricao)){
			carregarObservacoes();
		}else{
			try {
				// Clearing comes before the query, so if the search throws, the table is left
				// empty instead of showing stale rows.
				observacoes.clear();
				observacoes = SpringContext.getBean(FacadeConfiguracaoAtividade.class).pesquisaObservacao(descricao);
			} catch (BaseException e) {
				logger.error(e.getMessage(), e);
				ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha na pesquisa: ", e.getMessage()));
			}
		}
	}
	
	/**
	 * Resets the term and empties the list in place without asking the facade to reload.
	 */
	public void limpar(){
		descricao = "";
		observacoes.clear();
	}
}
