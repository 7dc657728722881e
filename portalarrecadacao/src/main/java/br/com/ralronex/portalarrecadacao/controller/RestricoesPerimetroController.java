/*
 * Finds which activities of a permit request (solicitação de alvará) are blocked by perimeter
 * restrictions, lets the user drop them, and chooses the next step of the flow. addAtividades
 * fills the shared atividades list from AlteracaoAtividadesController and sets possuiRestricoes.
 * removerAtividade strips the blocked activity codes from the request held by
 * SolicitacaoAlvaraController. avancar accepts the request only once atividades is empty and, for
 * initial or activity-change requests, at least one activity is left. voltar and avancar both
 * clear the restriction images in EntidadeController and AlteracaoAtividadesController before
 * choosing an outcome.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.portalarrecadacao.domain.Cnae;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.springframework.context.annotation.Scope;

@EloController("restricoesPerimetroController")
@Scope("flow")
public class RestricoesPerimetroController implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Restricted activities still pending for this flow; addAtividades rebuilds it, and while it
	 * holds any entry avancar will not advance.
	 */
	private List<Atividade> atividades;
	/**
	 * Row picked in the view; remover drops it from atividades through List.remove(Object), so it
	 * only matches an element that equals it.
	 */
	private Cnae selectedAtividade;
	private Boolean possuiRestricoes;
	
	@Resource
	private ConsultaCpfCnpjController consultaCpfCnpjController;
	
	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;
	
	@Resource
	private AlteracaoAtividadesController alteracaoAtividadeController;
	
	
	public Boolean getPossuiRestricoes() {
		return possuiRestricoes;
	}
	
	public void setAlteracaoAtividadeController(AlteracaoAtividadesController alteracaoAtividadeController) {
		this.alteracaoAtividadeController = alteracaoAtividadeController;
	}
	
	public void setPossuiRestricoes(Boolean possuiRestricoes) {
		this.possuiRestricoes = possuiRestricoes;
	}

	public Cnae getSelectedAtividade() {
		return selectedAtividade;
	}
	
	public void setSelectedAtividade(Cnae selectedAtividade) {
		this.selectedAtividade = selectedAtividade;
	}
	
	public void setAtividades(List<Atividade> atividades) {
		this.atividades = atividades;
	}
	
	public List<Atividade> getAtividades() {
		return atividades;
	}
	
	/**
	 * Builds a new ArrayList each call, so removals made here do not change the list object held
	 * by AlteracaoAtividadesController; the elements themselves are shared.
	 */
	public boolean addAtividades(){
		atividades =  new ArrayList<Atividade>();
		
		if(alteracaoAtividadeController.getAtividadesComRestricoes() != null) {			
			atividades.addAll(alteracaoAtividadeController.getAtividadesComRestricoes());
		}
		
		// Two restricted activities returned gives true; a null or empty source gives an empty
		// list and false.
		if(!atividades.isEmpty()){
			possuiRestricoes = true;
		} else {
			possuiRestricoes = false;
		}
		
		return possuiRestricoes;
	}
	
	
	public void remover() {
		if(atividades != null) {
			atividades.remove(selectedAtividade);
		}
		// Cleared even when atividades is null, so the next selection starts empty.
		selectedAtividade = null;
	}
	
	public String voltar() {
		
		SpringContext.getBean(EntidadeController.class).setImagemRestricaoPerimetro(null);
		SpringContext.getBean(AlteracaoAtividadesController.class).setImagemWS(null);
		
		// The initial and activity-change flags are checked before the address-change flag, so a
		// request with both activity-change and address-change goes back to the activities screen.
		if(consultaCpfCnpjController.isCheckBoxNaturezaInicial() || consultaCpfCnpjController.isNaturezaAlteracaoAtividade()) {
			return "toAlteracaoAtividades";
		} else {
			if(consultaCpfCnpjController.isNaturezaMudancaEnd()) {
				return "toConsultaCadastroImobiliario";
			} else {
				return "toConsultaCpfCnpj";
			}
		}
		
	}
	
	public String avancar(){
		
		SpringContext.getBean(EntidadeController.class).setImagemRestricaoPerimetro(null);
		SpringContext.getBean(AlteracaoAtividadesController.class).setImagemWS(null);
		
		// Any restricted activity left blocks advancing with a warning, and "" is returned instead
		// of a flow outcome.
		if(atividades.size() > 0){
			FacesContext.getCurrentInstance().addMessage("msg", new FacesMessage(FacesMessage.SEVERITY_WARN, "Atenção!", "A atividade em questão não atende a Lei Complementar nº 888/2011, portanto a atividade não é permitida."));
			return "";
		}else{
			
			boolean naturezaInicial = false;
			boolean naturezaAlteracaoAtividade = false;
			// Scans the request's natures for the codes "IN" and "AA"; any other code leaves both
			// flags false, which skips the empty-activities check.
			for(NaturezaSolicitacaoAlvaraEntity natureza : solicitacaoAlvaraController.getSolicitacaoAlvara().getNaturezas()){
				if("IN".equals(natureza.getCodigo())){
					naturezaInicial = true;
				} else if("AA".equals(natureza.getCodigo())){
					naturezaAlteracaoAtividade = true;
				}
			}
			
			if(naturezaInicial || naturezaAlteracaoAtividade){
				// A null activity list counts as size 0, so both a null and an empty list trigger
				// the error below.
				Integer size = solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades() == null ? 0 : solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades().size();
				
				if(solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades() == null || size.equals(new Integer(0))){
					FacesContext.getCurrentInstance().addMessage("msg", new FacesMessage(FacesMessage.SEVERITY_ERROR, "Atenção!", "Foram excluídas todas as atividades da solicitação, clique no botão Voltar para adicionar pelo menos uma atividade."));
					return "";
				}
			}

			return "toFinalizaConsulta";
		}
	}
	
	
	/** Remove as atividades com restrições da lista de atividades configurada na Solicitação de Alvará, que a ser
	 * persistida
	 * @param atividade
	 * */
	public void removerAtividade(Atividade atividade){
		
		// Working copy of the request's activities; the request itself is changed only after the
		// loop has filtered the copy.
		List<SolicitacaoAlvaraAtividadeEntity> listaAtividade = new ArrayList<SolicitacaoAlvaraAtividadeEntity>();
		listaAtividade.addAll(solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades());
		
		// Every activity still in atividades is stripped from the copy, not only the argument, and
		// each entry whose codigoAtividade equals the code is removed; after a removal i--
		// rechecks the same index. With the copy [A,B,A] and code A: i=0 removes A giving [B,A], i
		// goes back to 0, B stays, and i=1 removes A, leaving [B].
		for(Atividade item : atividades){
			
			if(listaAtividade != null){
				for(int i = 0; i < listaAtividade.size(); i++){
					if(item.getCodigo().equals(listaAtividade.get(i).getCodigoAtividade())){
						listaAtividade.remove(i);
						i--;
					}
				}
			} 
			
		}
		
		// Only the argument leaves atividades; the other restricted activities stay listed even
		// though their codes were already removed from the copy.
		atividades.remove(atividade);
		
		// The request gets a new list holding the filtered entries instead of having its current
		// list edited in place.
		solicitacaoAlvaraController.getSolicitacaoAlvara().setSolicitacaoAlvaraAtividades(new ArrayList<SolicitacaoAlvaraAtividadeEntity>());
		solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades().addAll(listaAtividade);
		
		// Once no restricted activity remains, the restriction images are cleared just as voltar
		// and avancar do.
		if(atividades.isEmpty()){
			SpringContext.getBean(EntidadeController.class).setImagemRestricaoPerimetro(null);
			SpringContext.getBean(AlteracaoAtividadesController.class).setImagemWS(null);
		}
		
	}

}
