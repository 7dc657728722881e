package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "EloArquivo")
@Table(name = "eloarquivo")
public class EloArquivoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	private Long id;

	private String nome;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataCriacao;

	@Embedded
	private Content content;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public Content getContent() {
		return content;
	}

	/**
	 * A new file holding the given bytes; id, nome and dataCriacao are left for the caller.
	 */
	public static EloArquivoEntity of(byte[] binary) {
		EloArquivoEntity eloArquivo = new EloArquivoEntity();
		eloArquivo.content = new Content();
		eloArquivo.content.binary = binary;
		return eloArquivo;
	}

	/**
	 * The stored bytes of the file: a plain binary column (bytea on PostgreSQL, where Hibernate 3.6 writes a
	 * byte[] lob as bytea but reads it as a large object).
	 */
	@Embeddable
	public static class Content implements Serializable {

		private static final long serialVersionUID = 1L;

		@Column(name = "conteudo")
		private byte[] binary;

		public byte[] getBinary() {
			return binary;
		}
	}
}
