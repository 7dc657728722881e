/*
 * Flow-scoped controller for listing, creating, editing and deleting RedeSim events through
 * FacadeRedeSim. It holds the search filter, the current result list and the event being worked
 * on. iniciar resets the filter and reloads the list, and both save and delete call it after
 * success so the table shows the change. Deleting takes two steps: mostraConfirmDialog stores the
 * event and opens the confirmation dialog, then removerEvento deletes whatever evento holds.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;
import br.com.ralronex.spring.SpringContext;

import java.io.Serializable;
import java.util.List;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;

@EloController(value = "eventoRedeSimController")
@Scope("flow")
public class EventoRedeSimController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 5247027928968268865L;
	
	private List<EventoRedeSimEntity> eventosRedeSim;
	private EventoRedeSimEntity evento;
	private FiltroEventoRedeSim filtro;
	
	public FiltroEventoRedeSim getFiltro() {
		return filtro;
	}
	
	public void setFiltro(FiltroEventoRedeSim filtro) {
		this.filtro = filtro;
	}
	
	public List<EventoRedeSimEntity> getEventosRedeSim() {
		return eventosRedeSim;
	}

	public void setEventosRedeSim(List<EventoRedeSimEntity> eventosRedeSim) {
		this.eventosRedeSim = eventosRedeSim;
	}

	public EventoRedeSimEntity getEvento() {
		return evento;
	}

	public void setEvento(EventoRedeSimEntity evento) {
		this.evento = evento;
	}

	/**
	 * Passes the filter as it stands, so it is null until iniciar or setFiltro has run.
	 */
	public List<EventoRedeSimEntity> buscarEventosRedeSim() throws BaseException {
		return SpringContext.getBean(FacadeRedeSim.class).buscarEventosRedeSim(filtro);
	}
	
	public Boolean existeEvento(EventoRedeSimEntity evento) throws BaseException {
		return SpringContext.getBean(FacadeRedeSim.class).existeEvento(evento);
	}
	
	/**
	 * Deletes the event stored by mostraConfirmDialog. Because iniciar runs inside the same try, a
	 * failure while reloading also shows the delete-failure message.
	 */
	public void removerEvento() {
		try {
			SpringContext.getBean(FacadeRedeSim.class).removerEventoRedeSim(this.evento);
			ShowMessage.addInfoMessage("msg", "Evento excluído com sucesso.");
			iniciar();
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msg", "Ocorreu uma falha ao deletar. Entre em contato com o Suporte.");
			logger.error(e.getMessage(), e);
		}
	}
	
	public void mostraConfirmDialog(EventoRedeSimEntity evento) {
		this.evento = evento;
		// Runs the PrimeFaces client script that shows the widget named confirmDialog.
		RequestContext.getCurrentInstance().execute("PF('confirmDialog').show()");
	}

	public void novoEvento() {
		evento = new EventoRedeSimEntity();
		// An edicao of false marks the event as new.
		evento.setEdicao(false);
	}
	
	/**
	 * Keeps the list's own instance, so changes typed into it show in the table even before
	 * saving.
	 */
	public void editarEvento(EventoRedeSimEntity evento) {
		this.evento = evento;
		this.evento.setEdicao(true);
	}
	
	/**
	 * Validation errors show each message from the exception. Any other error gets the generic
	 * message. The success message is added after the reload, so it is not shown if the reload
	 * fails.
	 */
	public void salvarEvento() throws BaseException {
		try {
			SpringContext.getBean(FacadeRedeSim.class).salvarEvento(evento);
			iniciar();
			ShowMessage.addInfoMessage("msg", "Evento salvo com sucesso.");
		} catch (ValidacaoException e) {
			ShowMessage.addErrorMessages("msg", e.getMensagens());
			logger.error(e.getMessage(), e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", "Ocorreu um erro ao tentar salvar o Evento. Entre em contato com o Suporte.");
		}
	}

	public void iniciar() throws BaseException {
		limparCampo();
	}

	/**
	 * Replaces the filter with an empty one and reloads the list. The selected event is not
	 * touched.
	 */
	public void limparCampo() throws BaseException {
		filtro = new FiltroEventoRedeSim();
		eventosRedeSim = buscarEventosRedeSim();
	}
	
	/**
	 * Searches again with the current filter.
	 */
	public void pesquisar() throws BaseException {
		eventosRedeSim = buscarEventosRedeSim();
	}

}
