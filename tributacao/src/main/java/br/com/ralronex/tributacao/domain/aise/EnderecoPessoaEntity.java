/*
 * JPA entity for one address row of a person, keyed by person and sequence, with its neighbourhood
 * and street joined through composite keys that share the "cidade" column. The street association
 * is read-only, so the stored street code comes from the plain logradouro field, and
 * setLogradouroEndereco keeps that field in step. The city column is written only through the
 * neighbourhood join. The entity converts itself into two view objects and a one-line summary
 * string, and it offers field-by-field comparisons against another address.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.vo.EnderecoCadastroVo;
import br.com.ralronex.tributacao.domain.vo.EnderecoVo;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.apache.logging.log4j.util.Strings;

@Data
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity(name = "EnderecoPessoa")
@Table(name = "EnderecoPessoa")
public class EnderecoPessoaEntity implements EntityDef {

	@EmbeddedId
	@EqualsAndHashCode.Include
	private EnderecoPessoaPK	id;
	/**
	 * This join is the only writable mapping of the "cidade" column in this class, so the stored
	 * city always follows the neighbourhood.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "cidade", referencedColumnName = "cidade"),
			@JoinColumn(name = "bairro", referencedColumnName = "bairro") })
	private BairroEntity		bairro;
	private Long				cep;
	@Column(length = 100)
	private String				complemento;
	@Temporal(TemporalType.DATE)
	private Date				dataAlteracao;
	private String				domicilioFiscalEstabelecido;
	/**
	 * The street code actually written to the "logradouro" column; logradouroEndereco maps the
	 * same column read-only.
	 */
	private Long				logradouro;
	private String				numero;
	private Long				pais;
	private String				tipoEndereco;
	@ToString.Exclude
	private String				tipoEnderecoAntigo;
	private String				unidadeFederacao;
	/**
	 * Persisting this address also persists a new street object, but the foreign-key values come
	 * from bairro's city and the logradouro field, because these join columns are neither inserted
	 * nor updated.
	 */
	@ManyToOne(cascade = CascadeType.PERSIST)
	@JoinColumns({ @JoinColumn(name = "cidade", referencedColumnName = "cidade", insertable = false, updatable = false),
			@JoinColumn(name = "logradouro", referencedColumnName = "logradouro", insertable = false, updatable = false) })
	private LogradouroEntity	logradouroEndereco;
	/**
	 * Filled by the database and never written by this entity; lazy fetching here is a hint to the
	 * provider.
	 */
	@Basic(fetch = FetchType.LAZY)
	@Column(insertable = false, updatable = false)
	private Long				idUnico;

	/**
	 * The copy takes every field except idUnico, which stays null. The id, date and associated
	 * entities are shared by reference, not cloned.
	 */
	public EnderecoPessoaEntity(EnderecoPessoaEntity enderecoPessoa) {
		this();
		this.id = enderecoPessoa.id;
		this.bairro = enderecoPessoa.bairro;
		this.cep = enderecoPessoa.cep;
		this.complemento = enderecoPessoa.complemento;
		this.dataAlteracao = enderecoPessoa.dataAlteracao;
		this.domicilioFiscalEstabelecido = enderecoPessoa.domicilioFiscalEstabelecido;
		this.logradouro = enderecoPessoa.logradouro;
		this.numero = enderecoPessoa.numero;
		this.pais = enderecoPessoa.pais;
		this.tipoEndereco = enderecoPessoa.tipoEndereco;
		this.tipoEnderecoAntigo = enderecoPessoa.tipoEnderecoAntigo;
		this.unidadeFederacao = enderecoPessoa.unidadeFederacao;
		this.logradouroEndereco = enderecoPessoa.logradouroEndereco;
	}

	public void setComplemento(String complemento) throws BaseException {

		if (!Strings.isEmpty(complemento)) {

			try {
				// The limit is read by reflection, so changing the @Column length changes the cut
				// with no other edit.
				int size = this.getClass().getDeclaredField("complemento").getAnnotation(Column.class).length();
				int inLength = complemento.length();
				if (inLength > size) {
					complemento = complemento.substring(0, size);
				}
			} catch (NoSuchFieldException e) {
				throw new BaseException("Não foi encontrado o campo complemento! Entre em contato com o suporte!", e) {};
			}
		}
		this.complemento = complemento;
	}

	/**
	 * Requires a non-null id, which is dereferenced first. The neighbourhood and street parts are
	 * filled only when those associations are present.
	 */
	public EnderecoVo toEnderecoVo() {
		EnderecoVo enderecoVo = new EnderecoVo();
		enderecoVo.setId(id.getSequencia());
		enderecoVo.setComplemento(this.complemento);
		enderecoVo.setNumero(this.numero);
		if (bairro != null) {
			enderecoVo.setIdBairro(bairro.getId().getBairro());
			if (bairro.getDescricao() != null) {
				enderecoVo.setBairro(bairro.getDescricao());
			} else {
				enderecoVo.setBairro("INVALIDA");
			}
			enderecoVo.setCidade(bairro.getId().getCidade().toCidadeVo());
			// This chain assumes the neighbourhood's city and that city's federation unit are both
			// set; a null at either link throws.
			enderecoVo.setUnidadeFederacao(bairro.getId().getCidade().getUnidadeFederacao().getId().getUnidadeFederacao());
			enderecoVo.setBairroVo(bairro.toBairroVo());
		}
		if (logradouroEndereco != null) {
			enderecoVo.setIdLogradouro(logradouroEndereco.getId().getLogradouro());
			enderecoVo.setLogradouro(logradouroEndereco.getDescricao());
			if (logradouroEndereco.getTipoLogradouro() != null) {
				enderecoVo.setIdTipoLogradouro(logradouroEndereco.getTipoLogradouro().getTipoLogradouro());
				enderecoVo.setTipoLogradouro(logradouroEndereco.getTipoLogradouro().getDescricao());
			}
			enderecoVo.setLogradouroVo(logradouroEndereco.toLogradouroVo());
		}
		if (cep != null) {
			enderecoVo.setCep(cep.toString());
		}
		// tipoEndereco must hold numeric text: "2" gives 2L, and non-numeric text throws
		// NumberFormatException.
		if (!EloStringUtils.isEmpty(this.getTipoEndereco())) {
			enderecoVo.setIdEnderecoTipo(Long.parseLong(this.getTipoEndereco()));
		}

		return enderecoVo;
	}

	/**
	 * Unlike toEnderecoVo, this conversion tolerates a null id, neighbourhood, street or type. A
	 * type code unknown to EnderecoTipoEnum leaves the type unset.
	 */
	public EnderecoCadastroVo toEnderecoCadastroVo() {
		EnderecoCadastroVo enderecoCadastroVo = new EnderecoCadastroVo();
		if (this.bairro != null) {
			enderecoCadastroVo.setBairro(this.bairro.toBairroVo());
		}
		// The city is taken from the converted neighbourhood view, so it stays null when there is
		// no neighbourhood.
		if (enderecoCadastroVo.getBairro() != null) {
			enderecoCadastroVo.setCidadeVo(enderecoCadastroVo.getBairro().getCidade());
		}
		if (this.logradouroEndereco != null) {
			enderecoCadastroVo.setLogradouroVo(this.logradouroEndereco.toLogradouroVo());
		}
		if (this.id != null && this.id.getPessoa() != null) {
			enderecoCadastroVo.setIdPessoa(this.id.getPessoa().getId());
			enderecoCadastroVo.setId(this.id.getSequencia());
		}
		if (idUnico != null) {
			enderecoCadastroVo.setIdUnico(idUnico);
		}
		if (this.tipoEndereco != null) {
			EnderecoTipoEnum enderecoTipoEnum = EnderecoTipoEnum.fromTipo(this.tipoEndereco);
			if (enderecoTipoEnum != null) {
				enderecoCadastroVo.setEnderecoTipoVo(enderecoTipoEnum.toEnderecoTipoVo());
			}
		}
		enderecoCadastroVo.setCep(this.cep);
		enderecoCadastroVo.setComplemento(this.complemento);
		enderecoCadastroVo.setNumero(this.numero);
		return enderecoCadastroVo;
	}

	/**
	 * Passing null clears the association but keeps the previous logradouro code, so the stored
	 * column is unchanged.
	 */
	public void setLogradouroEndereco(LogradouroEntity logradouroEndereco) {
		this.logradouroEndereco = logradouroEndereco;
		if (logradouroEndereco != null && logradouroEndereco.getId() != null) {
			this.logradouro = logradouroEndereco.getId().getLogradouro();
		}
	}

	/**
	 * The street wins. If a street is set but has no id, the result is null with no fallback to
	 * the neighbourhood.
	 */
	public CidadeEntity retrieveCidade() {
		if (this.getLogradouroEndereco() != null) {
			if (this.getLogradouroEndereco().getId() != null) {
				return this.getLogradouroEndereco().getId().getCidade();
			}
		} else if (this.getBairro() != null && this.getBairro().getId() != null) {
			return this.getBairro().getId().getCidade();
		}
		return null;
	}

	/**
	 * Each present part is appended with its separator. For example, type "Rua", street "das
	 * Flores", number "10", neighbourhood "Centro", cep 12345678, city "X" and UF "SP" give "Rua
	 * das Flores, 10, Centro, 12345678, X - SP". With the UF empty, a trailing ", " or " - "
	 * remains.
	 */
	public String getEnderecoResumido() {
		StringBuilder endBuilder = new StringBuilder();

		if (this.getLogradouroEndereco() != null && !EloStringUtils.isEmpty(this.getLogradouroEndereco().getDescricao())) {
			if (this.getLogradouroEndereco().getTipoLogradouro() != null) {
				endBuilder.append(this.getLogradouroEndereco().getTipoLogradouro().getDescricao()).append(" ");
			}

			endBuilder.append(this.getLogradouroEndereco().getDescricao()).append(", ");
		}

		if (!EloStringUtils.isEmpty(this.getNumero())) {
			endBuilder.append(this.getNumero()).append(", ");
		}

		if (!EloStringUtils.isEmpty(this.getComplemento())) {
			endBuilder.append(this.getComplemento()).append(", ");
		}

		if (this.getBairro() != null && !EloStringUtils.isEmpty(this.getBairro().getDescricao())) {
			endBuilder.append(this.getBairro().getDescricao()).append(", ");
		}

		// The cep is appended only when isBiggerThanZero accepts it, so a null cep is left out.
		if (EloNumberUtils.isBiggerThanZero(this.getCep())) {
			endBuilder.append(this.getCep() + ", ");
		}

		// The city comes only from the logradouro, and only when the logradouro has an id.
		if (this.getLogradouroEndereco() != null && this.getLogradouroEndereco().getId() != null && this.getLogradouroEndereco().getId().getCidade() != null && !EloStringUtils.isEmpty(this.getLogradouroEndereco().getId().getCidade().getDescricao())) {
			endBuilder.append(this.getLogradouroEndereco().getId().getCidade().getDescricao() + " - ");
		}

		if (!EloStringUtils.isEmpty(this.getUnidadeFederacao())) {
			endBuilder.append(this.getUnidadeFederacao());
		}

		return endBuilder.toString();
	}

	/**
	 * The argument must be non-null. The comparison relies on BairroEntity's own equals.
	 */
	public boolean equalsBairro(EnderecoPessoaEntity enderecoPessoa) {
		return Objects.equals(bairro, enderecoPessoa.getBairro());
	}

	/**
	 * This compares our stored logradouro code with the other address's street-association id,
	 * using 0 when the other has no street. The other's own logradouro field is ignored. A street
	 * whose id is null throws at the lookup.
	 */
	public boolean equalsLogradouro(EnderecoPessoaEntity enderecoPessoa) {
		Long logradouroEnderecoPessoa = 0L;
		if (enderecoPessoa.getLogradouroEndereco() != null) {
			logradouroEnderecoPessoa = enderecoPessoa.getLogradouroEndereco().getId().getLogradouro();
		}
		return EloNumberUtils.equalsZeroDefault(this.logradouro, logradouroEnderecoPessoa);
	}

	/**
	 * Number, complement and cep comparisons go through the utility "default" comparers rather
	 * than plain equals. The argument must be non-null in each.
	 */
	public boolean equalsNumero(EnderecoPessoaEntity enderecoPessoa) {
		return EloStringUtils.equalsEmptyDefault(this.numero, enderecoPessoa.getNumero());
	}

	public boolean equalsComplemento(EnderecoPessoaEntity enderecoPessoa) {
		return EloStringUtils.equalsEmptyDefault(this.complemento, enderecoPessoa.getComplemento());
	}

	public boolean equalsCep(EnderecoPessoaEntity enderecoPessoa) {
		return EloNumberUtils.equalsZeroDefault(this.cep, enderecoPessoa.getCep());
	}

}
