/*
 * Address of a cadastro in table tribenderecocadastroalvara, keyed by type, cadastro code and
 * street code. Callers fill the parts through setters, then call atualizaEnderecoCompleto to
 * rebuild the stored one-line text, because no setter updates it. copiar clones every column into
 * a new instance that still shares the original's key object.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.util.string.EloStringUtils;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "EnderecoCadastroAlvara")
@Table(name = "tribenderecocadastroalvara")
public class EnderecoCadastroAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private EnderecoCadastroAlvaraPK id;

	private Long cep;

	private String cidade;

	private String unidadeFederacao;

	private String tipoLogradouro;

	private String logradouro;

	private String numero;

	private String bairro;

	private String complemento;

	private String complementoLote;

	private String setor;

	private String quadra;

	private String lote;

	/**
	 * Derived text kept in its own column. It goes stale when tipoLogradouro, logradouro, numero,
	 * complemento or complementoLote change, until atualizaEnderecoCompleto runs or
	 * setEnderecoCompleto overwrites it.
	 */
	private String enderecoCompleto;

	public EnderecoCadastroAlvaraPK getId() {
		return id;
	}

	public void setId(EnderecoCadastroAlvaraPK id) {
		this.id = id;
	}

	public void setCep(Long cep) {
		this.cep = cep;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public void setUnidadeFederacao(String unidadeFederacao) {
		this.unidadeFederacao = unidadeFederacao;
	}

	public String getTipoLogradouro() {
		return tipoLogradouro;
	}

	public void setTipoLogradouro(String tipoLogradouro) {
		this.tipoLogradouro = tipoLogradouro;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getComplementoLote() {
		return complementoLote;
	}

	public void setComplementoLote(String complementoLote) {
		this.complementoLote = complementoLote;
	}

	public void setSetor(String setor) {
		this.setor = setor;
	}

	public void setQuadra(String quadra) {
		this.quadra = quadra;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public String getEnderecoCompleto() {
		return enderecoCompleto;
	}

	public void setEnderecoCompleto(String enderecoCompleto) {
		this.enderecoCompleto = enderecoCompleto;
	}

	/**
	 * A new address with every value of the given one, the key included.
	 */
	public static EnderecoCadastroAlvaraEntity copiar(EnderecoCadastroAlvaraEntity endereco) {
		EnderecoCadastroAlvaraEntity copia = new EnderecoCadastroAlvaraEntity();
		// Copies the reference, not the key's values. Both instances hold the same
		// EnderecoCadastroAlvaraPK, so calling setCodigo on the copy's key also changes the
		// original's key. A null argument throws NullPointerException here.
		copia.id = endereco.id;
		copia.cep = endereco.cep;
		copia.cidade = endereco.cidade;
		copia.unidadeFederacao = endereco.unidadeFederacao;
		copia.tipoLogradouro = endereco.tipoLogradouro;
		copia.logradouro = endereco.logradouro;
		copia.numero = endereco.numero;
		copia.bairro = endereco.bairro;
		copia.complemento = endereco.complemento;
		copia.complementoLote = endereco.complementoLote;
		copia.setor = endereco.setor;
		copia.quadra = endereco.quadra;
		copia.lote = endereco.lote;
		copia.enderecoCompleto = endereco.enderecoCompleto;
		return copia;
	}

	/**
	 * Rebuilds enderecoCompleto as "tipo logradouro, numero[, complemento][, complemento do lote]".
	 */
	public void atualizaEnderecoCompleto() {
		StringBuilder endereco = new StringBuilder();
		// StringBuilder appends the text "null" for a null tipoLogradouro, logradouro or numero,
		// so callers set these three first. The space and the first comma are always written.
		endereco.append(tipoLogradouro).append(" ").append(logradouro).append(", ").append(numero);
		if (!EloStringUtils.isEmpty(complemento)) {
			// Example: "Rua", "das Flores", "10", complemento "Sala 2" and an empty
			// complementoLote give "Rua das Flores, 10, Sala 2". Emptiness is judged by
			// EloStringUtils.isEmpty.
			endereco.append(", ").append(complemento);
		}
		if (!EloStringUtils.isEmpty(complementoLote)) {
			endereco.append(", ").append(complementoLote);
		}
		this.enderecoCompleto = endereco.toString();
	}
}
