/*
 * Maps rows of tribmodeloidentificacao, keyed by the string identificacao, to two many-to-one
 * links that share the columns modelo, modelogrupo and modelocampo. The modeloCampo link is
 * read-only, so those shared columns, together with modeloresposta, are written only through the
 * modeloResposta link. Equality and hashing look only at identificacao, so two instances with the
 * same key are equal whatever their links hold.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import java.util.Objects;

@Entity(name = "ModeloIdentificacao")
@Table(name = "tribmodeloidentificacao")
public class ModeloIdentificacaoEntity implements EntityDef {

	@Id
	private String identificacao;

	@ManyToOne
	@JoinColumns({
			// Marked not insertable and not updatable so the same three columns are not written by
			// two mappings; setting modeloCampo alone leaves the stored column values unchanged,
			// and only a new modeloResposta changes them.
			@JoinColumn(name = "modelo", referencedColumnName = "modelo", insertable = false, updatable = false),
			@JoinColumn(name = "modelogrupo", referencedColumnName = "modelogrupo", insertable = false, updatable = false),
			@JoinColumn(name = "modelocampo", referencedColumnName = "modelocampo", insertable = false, updatable = false) })
	private ModeloCampoEntity modeloCampo;

	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "modelo", referencedColumnName = "modelo"),
			@JoinColumn(name = "modelogrupo", referencedColumnName = "modelogrupo"),
			@JoinColumn(name = "modelocampo", referencedColumnName = "modelocampo"),
			@JoinColumn(name = "modeloresposta", referencedColumnName = "modeloresposta") })
	private ModeloRespostaEntity modeloResposta;

	public ModeloIdentificacaoEntity() {
	}

	public String getIdentificacao() {
		return identificacao;
	}

	public ModeloCampoEntity getModeloCampo() {
		return modeloCampo;
	}

	public ModeloRespostaEntity getModeloResposta() {
		return modeloResposta;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}

	public void setModeloCampo(ModeloCampoEntity modeloCampo) {
		this.modeloCampo = modeloCampo;
	}

	public void setModeloResposta(ModeloRespostaEntity modeloResposta) {
		this.modeloResposta = modeloResposta;
	}

	@Override
	public String toString() {
		// Calls toString on both linked entities, so the text includes their full output.
		return "ModeloIdentificacaoEntity(identificacao=" + this.getIdentificacao() + ", modeloCampo="
				+ this.getModeloCampo() + ", modeloResposta=" + this.getModeloResposta() + ")";
	}

	/**
	 * Equal only when the other object is of this type, accepts this one through canEqual, and has
	 * the same identificacao; two null identifiers count as equal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ModeloIdentificacaoEntity)) {
			return false;
		}
		final ModeloIdentificacaoEntity other = (ModeloIdentificacaoEntity) o;
		if (!other.canEqual(this)) {
			return false;
		}
		return Objects.equals(this.getIdentificacao(), other.getIdentificacao());
	}

	/**
	 * A subclass can override this to refuse equality with plain instances, which keeps equals
	 * symmetric in both directions.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof ModeloIdentificacaoEntity;
	}

	/**
	 * Uses only identificacao, matching equals; with a null id the result is 1 * 59 + 0 = 59.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = result * 59 + Objects.hashCode(this.getIdentificacao());
		return result;
	}
}
