/*
 * Maps one row of TRIBPROJETODEBITO: a Long id plus nine Long columns, each held as a raw number
 * rather than a JPA association, so loading it joins nothing. Whether it is new is decided by the
 * IsNew helper rather than here.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.domain.IdEntity;
import br.com.ralronex.tributacao.domain.IsNew;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity(name = "ProjetoDebito")
@Table(name = "TRIBPROJETODEBITO")
public class ProjetoDebitoEntity implements IdEntity {

	private static final long serialVersionUID = 1L;
	public static final String TABLE = "TRIBPROJETODEBITO";
	/**
	 * No generated value is declared, so the id must be assigned before persisting, and bean
	 * validation rejects a null id.
	 */
	@Id
	@NotNull
	@Column(name = "id")
	private Long id;
	/**
	 * A separate column from id; each is read and set on its own.
	 */
	@Column(name = "projetodebito")
	private Long projetodebito;
	@Column(name = "entidade")
	private Long entidade;
	@Column(name = "exercicio")
	private Long exercicio;
	@Column(name = "projeto")
	private Long projeto;
	@Column(name = "exerciciodebito")
	private Long exercicioDebito;
	@Column(name = "tipocadastro")
	private Long tipoCadastro;
	/**
	 * Held as a plain number, so nothing here checks that a matching row exists.
	 */
	@Column(name = "cadastrogeral")
	private Long cadastroGeral;
	@Column(name = "guiarecolhimento")
	private Long guiaRecolhimento;
	@Column(name = "subdivida")
	private Long subDivida;
	

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getProjetodebito() {
		return projetodebito;
	}

	public void setProjetodebito(Long projetodebito) {
		this.projetodebito = projetodebito;
	}

	public Long getEntidade() {
		return entidade;
	}

	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public Long getProjeto() {
		return projeto;
	}

	public void setProjeto(Long projeto) {
		this.projeto = projeto;
	}

	public Long getExercicioDebito() {
		return exercicioDebito;
	}

	public void setExercicioDebito(Long exercicioDebito) {
		this.exercicioDebito = exercicioDebito;
	}

	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	public Long getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public Long getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(Long guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public Long getSubDivida() {
		return subDivida;
	}

	public void setSubDivida(Long subDivida) {
		this.subDivida = subDivida;
	}

    
	/**
	 * Delegates to IsNew built from this instance; the rule it applies lives in that class, and
	 * the answer comes back as a boxed Boolean.
	 */
	@Override
    public Boolean isNew() {
        return new IsNew(this).isNew();
    }


	

}
