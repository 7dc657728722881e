/*
 * Maps the municipality row of table Entidade and converts it into an EntidadeVo for code that
 * works with value objects. The discriminator is a constant formula rather than a column, so the
 * table needs no type column. Subclasses extend toEntidadeVo rather than replace it.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.tributacao.domain.vo.EntidadeVo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.hibernate.annotations.DiscriminatorFormula;

/**
 * The municipality (entidade) the system serves. Subclasses share the Entidade table; every row
 * is read as the 'A' subclass.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name = "Entidade")
@Table(name = "Entidade")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorFormula("'A'")
public class EntidadeEntity implements EntidadeInterface {

	private static final long serialVersionUID = 1L;

	// Primary key, held in column entidade, which is the column ParametroGeralEntity joins on.
	@Id
	@Column(name = "entidade")
	private Long id;

	private String nome;

	private String cnpj;

	private String numero;

	private String cep;

	private String telefone;

	// Raw image bytes; getBrasao returns this same array, so changes made through it alter the
	// entity.
	private byte[] brasao;

	@Column(length = 1)
	private String entidadePrincipal;

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String getNome() {
		return nome;
	}

	public String getCnpj() {
		return cnpj;
	}

	public String getNumero() {
		return numero;
	}

	public String getCep() {
		return cep;
	}

	public String getTelefone() {
		return telefone;
	}

	public byte[] getBrasao() {
		return brasao;
	}

	/**
	 * Fills the entity's own data; subclasses add the address.
	 */
	@Override
	public EntidadeVo toEntidadeVo() {
		EntidadeVo entidadeVo = new EntidadeVo();
		entidadeVo.setId(id);
		// The municipality name goes into the value object's prefeitura field, not into a field
		// called nome.
		entidadeVo.setPrefeitura(nome);
		entidadeVo.setBrasao(brasao);
		entidadeVo.setCNPJ(cnpj);
		entidadeVo.setNumero(numero);
		entidadeVo.setCep(cep);
		return entidadeVo;
	}

}
