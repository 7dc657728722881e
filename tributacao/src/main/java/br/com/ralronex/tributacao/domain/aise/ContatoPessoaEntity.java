/*
 * Holds one contact record of a person, keyed by a person and a sequence number, with its email,
 * home page, name, legal representative and four phone numbers. Lombok generates the accessors, an
 * equals and hashCode based only on id, and a toString that leaves out principal. The formatted
 * phone getters and the per-field comparison methods read the same phone and email fields.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.util.string.EloStringUtils;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Entity(name = "ContatoPessoa")
@Table(name = "ContatoPessoa")
@Data
@NoArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(exclude = "principal")
public class ContatoPessoaEntity implements EntityDef{
	
	@EmbeddedId
	private ContatoPessoaPK id;
	
	private String email;
	private String homePage;
	private String nome;
	private String representanteLegal;
	private String telefoneCelular;
	private String telefoneComercial;
	private String telefoneFax;
	private String telefoneResidencial;
	
	/**
	 * Read-only here: the column is neither inserted nor updated, and it loads lazily.
	 */
	@Basic(fetch=FetchType.LAZY)
	@Column(insertable = false, updatable = false)
	private Long idUnico;
	
	/**
	 * Not persisted; it starts as false on each new or loaded instance.
	 */
	@Transient
	private boolean principal; 
	
	/**
	 * Copies the key and the eight text fields but not idUnico or principal. The copy shares its
	 * key object with the source and is therefore equal to it.
	 */
	public ContatoPessoaEntity(ContatoPessoaEntity contatoPessoa) {
		this();
		this.id = contatoPessoa.getId();
		this.email = contatoPessoa.getEmail();
		this.homePage = contatoPessoa.getHomePage();
		this.nome = contatoPessoa.getNome();
		this.representanteLegal = contatoPessoa.getRepresentanteLegal();
		this.telefoneCelular = contatoPessoa.getTelefoneCelular();
		this.telefoneComercial = contatoPessoa.getTelefoneComercial();
		this.telefoneFax = contatoPessoa.getTelefoneFax();
		this.telefoneResidencial = contatoPessoa.getTelefoneResidencial();
	}

	public String getTelefoneResidencialFormatado() {
		return formatarTelefone(telefoneResidencial);
	}

	public String getTelefoneCelularFormatado() {
		return formatarTelefone(telefoneCelular);
	}

	public String getTelefoneFaxFormatado() {
		return formatarTelefone(telefoneFax);
	}

	public String getTelefoneComercialFormatado() {
		return formatarTelefone(telefoneComercial);
	}

	/**
	 * Falls back to the unformatted value when formatFone throws any exception, so a bad number is
	 * shown as stored.
	 */
	private String formatarTelefone(String telefone) {
		try {
			return EloStringUtils.formatFone(telefone);
		} catch (Exception e) {
			return telefone;
		}
	}

	/**
	 * Each of these comparisons checks one field against the same field of another contact through
	 * equalsEmptyDefault; a null argument throws NullPointerException.
	 */
	public boolean equalsTelefoneResidencial(ContatoPessoaEntity contatoPessoa) {
		return EloStringUtils.equalsEmptyDefault(this.telefoneResidencial, contatoPessoa.getTelefoneResidencial());
	}

	public boolean equalsTelefoneCelular(ContatoPessoaEntity contatoPessoa) {
		return EloStringUtils.equalsEmptyDefault(this.telefoneCelular, contatoPessoa.getTelefoneCelular());
	}

	public boolean equalsTelefoneComercial(ContatoPessoaEntity contatoPessoa) {
		return EloStringUtils.equalsEmptyDefault(this.telefoneComercial, contatoPessoa.getTelefoneComercial());
	}

	public boolean equalsTelefoneFax(ContatoPessoaEntity contatoPessoa) {
		return EloStringUtils.equalsEmptyDefault(this.telefoneFax, contatoPessoa.getTelefoneFax());
	}

	public boolean equalsEmail(ContatoPessoaEntity contatoPessoa) {
		return EloStringUtils.equalsEmptyDefault(this.email, contatoPessoa.getEmail());
	}
	
}
