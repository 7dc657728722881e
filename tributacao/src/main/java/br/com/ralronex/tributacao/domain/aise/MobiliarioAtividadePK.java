/*
 * Composite key for a link between a CadastroMobiliarioEntity and an AtividadeEntity, each held as
 * a many-to-one association, with equality and hashing over both references.
 */
package br.com.ralronex.tributacao.domain.aise;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class MobiliarioAtividadePK implements Serializable{

	private static final long serialVersionUID = 8558670646953233689L;
	
	/**
	 * Jackson skips this reference when serializing. Both join columns are marked not updatable,
	 * so a JPA update leaves tipoCadastro and cadastroGeral unchanged even if this reference is
	 * replaced.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumns(value = {
			@JoinColumn(name="tipoCadastro", referencedColumnName="tipoCadastro", updatable = false),
			@JoinColumn(name="cadastroGeral", referencedColumnName="cadastroGeral", updatable=false)
	})
	private CadastroMobiliarioEntity cadastroMobiliario;
	
	@ManyToOne
	@JoinColumn(name="atividade")
	private AtividadeEntity atividade;
	
	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}
	public AtividadeEntity getAtividade() {
		return atividade;
	}
	public void setAtividade(AtividadeEntity atividade) {
		this.atividade = atividade;
	}
	

	/**
	 * The instanceof test, unlike getClass, lets subclass instances compare equal; Objects.equals
	 * treats two nulls as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MobiliarioAtividadePK)) {
			return false;
		}
		MobiliarioAtividadePK other = (MobiliarioAtividadePK) obj;
		return Objects.equals(cadastroMobiliario, other.cadastroMobiliario)
				&& Objects.equals(atividade, other.atividade);
	}

	/**
	 * With both references null, Objects.hash gives 31*(31*1+0)+0 = 961.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(cadastroMobiliario, atividade);
	}
}
