/*
 * Links a CadastroMobiliarioEntity to a HorarioEspecialEntity through an embedded composite id,
 * with a free-text observacao. The two association fields join on the same columns as the id and
 * are marked read-only, so the key values reach the table only through the id. The explicit
 * setters copy each related entity's identifiers into that id.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

@Data
@EqualsAndHashCode(of = "id")
@RequiredArgsConstructor
@Entity(name = "MobiliarioHorarioEspecial")
@Table(name = "TribMobiliarioHorarioEspecial")
public class MobiliarioHorarioEspecialEntity implements EntityDef {

	@EmbeddedId
	private MobiliarioHorarioEspecialPK id;

	@ManyToOne
	@JoinColumns(value = { @JoinColumn(name = "tipoCadastro", referencedColumnName = "tipoCadastro", updatable = false, insertable = false),
			@JoinColumn(name = "cadastroGeral", referencedColumnName = "cadastroGeral", updatable = false, insertable = false) })
	private CadastroMobiliarioEntity cadastroMobiliario;

	@OneToOne
	@JoinColumn(name = "horarioEspecial", updatable = false, insertable = false)
	private HorarioEspecialEntity horarioEspecial;

	private String observacao;

	/**
	 * Throws NullPointerException when the argument is null or when the id is still null. The
	 * Lombok constructor takes no arguments here and leaves the id null, so setId must run first.
	 */
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
		this.getId().setTipoCadastro(this.cadastroMobiliario.getId().getTipo());
		this.getId().setCadastroGeral(this.cadastroMobiliario.getId().getCodigo());
	}

	/**
	 * Has the same precondition as setCadastroMobiliario: the id and the argument must both be
	 * non-null.
	 */
	public void setHorarioEspecial(HorarioEspecialEntity horarioEspecial) {
		this.horarioEspecial = horarioEspecial;
		this.getId().setHorarioEspecial(this.horarioEspecial.getIdHorarioEspecial());
	}
	
}
