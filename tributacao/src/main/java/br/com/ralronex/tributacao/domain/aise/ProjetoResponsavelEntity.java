/*
 * Maps one row of TRIBPROJETORESPONSAVEL to a JPA entity named ProjetoResponsavel, keyed by
 * ProjetoResponsavelPK, which holds the parent ProjetoEntity and a sequence number. It is the
 * owning side of ProjetoEntity.responsaveis, so the parent link written to the database comes from
 * id.projeto, not from that list. It also links to a TipoResponsavelEntity, a required
 * PessoaEntity and a CadastroGeralAiseEntity, and it has two text fields; every accessor stores
 * exactly what it receives.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity(name="ProjetoResponsavel")
@Table(name = "TRIBPROJETORESPONSAVEL")
public class ProjetoResponsavelEntity implements EntityDef{
	
	private static final long serialVersionUID = 1L;

	@EmbeddedId
    private ProjetoResponsavelPK id;

	/**
	 * Bean Validation flags a null here. This is a separate column from the key fields in id.
	 */
	@NotNull
	@Column(name="idProjetoResponsavel")
	private Long idProjetoResponsavel;
	
    @ManyToOne
    @JoinColumn(name="tiporesponsavel", referencedColumnName = "tiporesponsavel")
	private TipoResponsavelEntity tipoResponsavel;

    /**
     * Required: Hibernate fails on flush when this is null.
     */
    @ManyToOne(optional = false)
	@JoinColumn(name="pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;
	

	/**
	 * Both columns must match CadastroGeralAiseEntity's two key columns together.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
		@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro")
	})
	private CadastroGeralAiseEntity cadastroGeral;
	
	@Column(name="observacao")
	private String observacao;
	
	@Column(name="empresaresponsavel")
	private String empresaResponsavel;

	public ProjetoResponsavelPK getId() {
		return id;
	}

	public void setId(ProjetoResponsavelPK id) {
		this.id = id;
	}

	public Long getIdProjetoResponsavel() {
		return idProjetoResponsavel;
	}

	public void setIdProjetoResponsavel(Long idProjetoResponsavel) {
		this.idProjetoResponsavel = idProjetoResponsavel;
	}

	public TipoResponsavelEntity getTipoResponsavel() {
		return tipoResponsavel;
	}

	public void setTipoResponsavel(TipoResponsavelEntity tipoResponsavel) {
		this.tipoResponsavel = tipoResponsavel;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getEmpresaResponsavel() {
		return empresaResponsavel;
	}

	public void setEmpresaResponsavel(String empresaResponsavel) {
		this.empresaResponsavel = empresaResponsavel;
	}
}
