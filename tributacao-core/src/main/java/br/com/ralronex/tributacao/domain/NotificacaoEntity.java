/*
 * Maps a notification row of table Notificacao, keyed by idNotificacao, holding a message and a
 * visualizado flag. JOINED inheritance means subclass entities keep their own tables, joined to
 * this one by the key. Instances come from JPA through the no-argument constructor, or from
 * novaNotificacao(), the Builder setters and criar().
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityBase;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity(name = "Notificacao")
@Table(name = "Notificacao")
@Inheritance(strategy = InheritanceType.JOINED)
public class NotificacaoEntity extends EntityBase {

	private static final long serialVersionUID = -4239446733202141823L;

	@Id
	@Column(name = "idNotificacao")
	private Long id;

	private String mensagem;

	/**
	 * Delegates conversion of the column to ConversorOrmEnum, naming SimNaoEnum as its class
	 * parameter. Both names are plain strings, so renaming either class needs this annotation
	 * changed too.
	 */
	@Type(type = "br.com.ralronex.daoLayer.hibernate.ConversorOrmEnum", parameters = @Parameter(name = "class", value = "br.com.ralronex.tributacao.enumerator.SimNaoEnum"))
	private SimNaoEnum visualizado;

	public NotificacaoEntity() {

	}

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(final String mensagem) {
		this.mensagem = mensagem;
	}

	public SimNaoEnum getVisualizado() {
		return visualizado;
	}

	public void setVisualizado(final SimNaoEnum visualizado) {
		this.visualizado = visualizado;
	}

	public static class Builder {

		private Long id;
		private String mensagem;
		private SimNaoEnum visualizado;

		public Builder id(final Long id) {
			this.id = id;
			return this;
		}

		public Builder mensagem(final String mensagem) {
			this.mensagem = mensagem;
			return this;
		}

		public Builder visualizado(final SimNaoEnum visualizado) {
			this.visualizado = visualizado;
			return this;
		}

		public NotificacaoEntity criar() {
			return new NotificacaoEntity(this);
		}
	}

	/**
	 * Protected rather than private, so subclasses can call it with a Builder.
	 */
	protected NotificacaoEntity(final Builder builder) {
		this.id = builder.id;
		this.mensagem = builder.mensagem;
		this.visualizado = builder.visualizado;
	}

	public static Builder novaNotificacao() {
		return new Builder();
	}
}
