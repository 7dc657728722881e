package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.ValidationEntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "EventoRedeSim")
@Table(name = "TribEventoRedeSim")
public class EventoRedeSimEntity implements ValidationEntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The RedeSim event code.
	 */
	@Id
	private Long evento;

	private String descricao;

	/**
	 * Sigla of the alvara request nature that the event opens; may be empty.
	 */
	private String sigla;

	/**
	 * Not persisted; tells an event being edited (true) from a new one (false).
	 */
	@Transient
	private Boolean edicao;

	public Long getEvento() {
		return evento;
	}

	public void setEvento(Long evento) {
		this.evento = evento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public Boolean getEdicao() {
		return edicao;
	}

	public void setEdicao(Boolean edicao) {
		this.edicao = edicao;
	}

	/**
	 * Two events are equal when they have the same key, so an event loaded again (or its proxy) is
	 * found in a request's list.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EventoRedeSimEntity)) {
			return false;
		}
		return Objects.equals(getEvento(), ((EventoRedeSimEntity) obj).getEvento());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(getEvento());
	}

	/**
	 * Collects every failed rule first, then raises them together through lancarException.
	 */
	public void validar() throws ValidacaoException {
		ValidacaoException ve = new ValidacaoException();
		if (evento == null) {
			ve.adicionarMensagem("O evento é obrigatório.");
		}
		if (EloStringUtils.isEmpty(descricao)) {
			ve.adicionarMensagem("A descrição é obrigatória.");
		}
		ve.lancarException();
	}
}
