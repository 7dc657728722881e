/*
 * Maps table Registro under the embedded key RegistroPK and checks a stored hash against the
 * record's own fields. Validation decrypts hash with EloCryptoUtils.decifra and compares the
 * result to a string rebuilt from the fields, in one of two layouts: isValid pairs with
 * getRegistroStr, and isValidNovo pairs with getRegistroStrNovo. Both layouts read the key's
 * validade, nome and modulo, so id must be set before either check.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.util.crypto.EloCryptoUtils;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.string.EloStringBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "Registro")
@Table(name = "Registro")
public class RegistroEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	public static final String MODULO_TRIBUTACAO = "5";
	public static final String MODULO_ISS = "26";
	public static final String MODULO_TRIBUTOS_WEB = "35";
	public static final String MODULO_PORTAL_RH = "42";

	@EmbeddedId
	private RegistroPK id;

	private Date dataLiberacao;

	/**
	 * Single-character column.
	 */
	@Column(length = 1)
	private String situacao;

	private Long entidade;

	private Long qtdEntidades;

	private String codigo;

	private String senha;

	/**
	 * Holds up to 400 characters of encrypted text, which isValid and isValidNovo read.
	 */
	@Column(length = 400)
	private String hash;

	/**
	 * Appends senha, the ANSI-formatted validade, the ANSI-formatted dataLiberacao, nome and
	 * modulo in this order. Changing the fields or their order changes the string, so stored
	 * hashes would no longer match it.
	 */
	public String getRegistroStr() {
		final EloStringBuilder builder = new EloStringBuilder();
		builder.trimAppend(senha);
		builder.trimAppend(EloDateUtils.toAnsiDateString(id.getValidade()));
		builder.trimAppend(EloDateUtils.toAnsiDateString(dataLiberacao));
		builder.trimAppend(id.getNome());
		builder.trimAppend(id.getModulo());
		return builder.toString();
	}

	/**
	 * Layout for isValidNovo: validade, modulo, nome and codigo, without senha or dataLiberacao.
	 * The same order rule applies.
	 */
	public String getRegistroStrNovo() {
		final EloStringBuilder builder = new EloStringBuilder();
		builder.trimAppend(EloDateUtils.toAnsiDateString(id.getValidade()));
		builder.trimAppend(id.getModulo());
		builder.trimAppend(id.getNome());
		builder.trimAppend(codigo);
		return builder.toString();
	}

	// O hash decifrado pode ter sido gerado em ISO-8859-1 ou em UTF-8
	public boolean isValid() throws BaseException {
		if (hash == null) {
			return false;
		}
		return getRegistroStr().equals(EloCryptoUtils.decifra(hash, "<CHAVE_REGISTRO>", StandardCharsets.ISO_8859_1.name()))
				|| getRegistroStr().equals(EloCryptoUtils.decifra(hash, "<CHAVE_REGISTRO>", StandardCharsets.UTF_8.name()));
	}

	/**
	 * Same two-charset check as isValid, compared against getRegistroStrNovo instead.
	 */
	public boolean isValidNovo() throws BaseException {
		if (hash == null) {
			return false;
		}
		return getRegistroStrNovo().equals(
				EloCryptoUtils.decifra(hash, "<CHAVE_REGISTRO>", StandardCharsets.ISO_8859_1.name()))
				|| getRegistroStrNovo().equals(
						EloCryptoUtils.decifra(hash, "<CHAVE_REGISTRO>", StandardCharsets.UTF_8.name()));
	}

	public String getHash() {
		return hash;
	}

	public void setHash(final String hash) {
		this.hash = hash;
	}

	public RegistroPK getId() {
		return id;
	}

	public void setId(final RegistroPK id) {
		this.id = id;
	}

	public Date getDataLiberacao() {
		return dataLiberacao;
	}

	public void setDataLiberacao(final Date dataLiberacao) {
		this.dataLiberacao = dataLiberacao;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(final String situacao) {
		this.situacao = situacao;
	}

	public Long getEntidade() {
		return entidade;
	}

	public void setEntidade(final Long entidade) {
		this.entidade = entidade;
	}

	public Long getQtdEntidades() {
		return qtdEntidades;
	}

	public void setQtdEntidades(final Long qtdEntidades) {
		this.qtdEntidades = qtdEntidades;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(final String codigo) {
		this.codigo = codigo;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(final String senha) {
		this.senha = senha;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("RegistroEntity [id=");
		builder.append(id);
		builder.append(", dataLiberacao=");
		builder.append(dataLiberacao);
		builder.append(", situacao=");
		builder.append(situacao);
		builder.append(", entidade=");
		builder.append(entidade);
		builder.append(", qtdEntidades=");
		builder.append(qtdEntidades);
		builder.append(", codigo=");
		builder.append(codigo);
		builder.append(", senha=");
		builder.append(senha);
		builder.append(", hash=");
		builder.append(hash);
		builder.append("]");
		return builder.toString();
	}

}
