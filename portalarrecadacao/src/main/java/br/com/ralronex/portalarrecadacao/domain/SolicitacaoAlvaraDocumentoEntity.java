/*
 * Maps one row of tribsolicitacaoalvaradocumento as a JPA entity: a file held as a byte array,
 * attached to a SolicitacaoAlvaraEntity, typed by a TipoDocumentoEntity and optionally tied to an
 * activity. Its review state lives in situacao, which the three isDocumento predicates read,
 * alongside dataValidacao and motivoInvalidacao. Callers fill it through setters, and the
 * persistence provider reads and writes the annotated fields, while nomeArquivo stays in memory
 * only. Equality and hashing compare most field values, including the file bytes.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.tributacao.domain.aise.AtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * The entity name SolicitacaoAlvaraDocumento, not the class or table name, is what JPQL queries
 * must use.
 */
@Entity(name = "SolicitacaoAlvaraDocumento")
@Table(name = "tribsolicitacaoalvaradocumento")
public class SolicitacaoAlvaraDocumentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;
	
	/**
	 * No generation strategy is declared, so the key has to be set through
	 * setSolicitacaoAlvaraDocumento before persisting; idIsNull reports whether that has happened.
	 */
	@Id
	@Column(name = "SOLALVARADOCUMENTO")
	private Long solicitacaoAlvaraDocumento;
	
	/**
	 * Many document rows can point to the same request through the solicitacaoalvara join column.
	 */
	@ManyToOne
	@JoinColumn(name = "solicitacaoalvara", referencedColumnName = "solicitacaoalvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	private byte[] documento;
	
	@ManyToOne
	@JoinColumn(name = "tipodocumento", referencedColumnName = "tipodocumento")
	private TipoDocumentoEntity tipoDocumento;
	
	/**
	 * The length of 60 is a mapping hint for the schema; setDescricao does not check it, so longer
	 * text is only rejected, if at all, by the database on write.
	 */
	@Column(name = "DESCRICAO", length = 60)
	private String descricao;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date, unlike a DATE mapping.
	 */
	@Temporal(value = TemporalType.TIMESTAMP)
	private Date dataValidacao;
	
	@Temporal(value = TemporalType.TIMESTAMP)
	private Date dataInclusao;
	
	@ManyToOne
	@JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;
	
	/**
	 * One-character column; the setter accepts any string without checking its length or value.
	 */
	@Column(name = "RENOVACAO", length = 1)
	private String renovacao;
	
	/**
	 * STRING stores the constant's name, so renaming a constant leaves existing rows unreadable,
	 * while reordering constants is harmless.
	 */
	@Enumerated(EnumType.STRING)
	private SituacaoDocumentoAlvaraEnum situacao;
	
	private String motivoInvalidacao;
	
	/**
	 * Not persisted: after the entity is reloaded this is null, yet it still takes part in equals
	 * and hashCode.
	 */
	@Transient
	private String nomeArquivo;
	
	/**
	 * Neither tipoAtividade nor atividade is part of equals, hashCode or toString.
	 */
	@Enumerated(EnumType.STRING)
	private TipoAtividadeEnum tipoAtividade;
	
	@ManyToOne
	@JoinColumn(name = "idatividade", referencedColumnName = "atividade")
	private AtividadeEntity atividade;
	
	public Date getDataInclusao() {
		return dataInclusao;
	}
	
	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}
	
	public Date getDataValidacao() {
		return dataValidacao;
	}

	public void setDataValidacao(Date dataValidacao) {
		this.dataValidacao = dataValidacao;
	}

	public UsuarioEntity getUsuario() {
		return usuario;
	}
	
	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	public Long getSolicitacaoAlvaraDocumento() {
		return solicitacaoAlvaraDocumento;
	}

	public void setSolicitacaoAlvaraDocumento(Long solicitacaoAlvaraDocumento) {
		this.solicitacaoAlvaraDocumento = solicitacaoAlvaraDocumento;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public byte[] getDocumento() {
		return documento;
	}

	/**
	 * The array reference is stored as given, so later changes to that array also change this
	 * entity and its hash code.
	 */
	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}

	public TipoDocumentoEntity getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumentoEntity tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public String getRenovacao() {
		return renovacao;
	}

	public void setRenovacao(String renovacao) {
		this.renovacao = renovacao;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public SituacaoDocumentoAlvaraEnum getSituacao() {
		return situacao;
	}

	public void setSituacao(SituacaoDocumentoAlvaraEnum situacao) {
		this.situacao = situacao;
	}

	public String getMotivoInvalidacao() {
		return motivoInvalidacao;
	}

	public void setMotivoInvalidacao(String motivoInvalidacao) {
		this.motivoInvalidacao = motivoInvalidacao;
	}

	/**
	 * The constant is the receiver of equals, so a null situacao makes all three predicates return
	 * false; at most one of them can be true.
	 */
	public boolean isDocumentoValidado() {
		return SituacaoDocumentoAlvaraEnum.VALIDADO.equals(situacao);
	}
	
	public boolean isDocumentoNaoValidado() {
		return SituacaoDocumentoAlvaraEnum.NAO_VALIDADO.equals(situacao);
	}
	
	public boolean isDocumentoEmAnalise() {
		return SituacaoDocumentoAlvaraEnum.EM_ANALISE.equals(situacao);
	}

	public TipoAtividadeEnum getTipoAtividade() {
		return tipoAtividade;
	}

	public void setTipoAtividade(TipoAtividadeEnum tipoAtividade) {
		this.tipoAtividade = tipoAtividade;
	}

	public AtividadeEntity getAtividade() {
		return atividade;
	}

	public void setAtividade(AtividadeEntity atividade) {
		this.atividade = atividade;
	}

	/**
	 * True while no key has been assigned, for example on a new instance that has not been saved
	 * yet.
	 */
	public boolean idIsNull() {
		return Objects.isNull(this.getSolicitacaoAlvaraDocumento());
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dataInclusao == null) ? 0 : dataInclusao.hashCode());
		result = prime * result + ((dataValidacao == null) ? 0 : dataValidacao.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + Arrays.hashCode(documento);
		result = prime * result + ((motivoInvalidacao == null) ? 0 : motivoInvalidacao.hashCode());
		result = prime * result + ((nomeArquivo == null) ? 0 : nomeArquivo.hashCode());
		result = prime * result + ((renovacao == null) ? 0 : renovacao.hashCode());
		result = prime * result + ((situacao == null) ? 0 : situacao.hashCode());
		result = prime * result + ((solicitacaoAlvara == null) ? 0 : solicitacaoAlvara.hashCode());
		result = prime * result
				+ ((solicitacaoAlvaraDocumento == null) ? 0 : solicitacaoAlvaraDocumento.hashCode());
		result = prime * result + ((tipoDocumento == null) ? 0 : tipoDocumento.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SolicitacaoAlvaraDocumentoEntity other = (SolicitacaoAlvaraDocumentoEntity) obj;
		if (dataInclusao == null) {
			if (other.dataInclusao != null)
				return false;
		} else if (!dataInclusao.equals(other.dataInclusao))
			return false;
		if (dataValidacao == null) {
			if (other.dataValidacao != null)
				return false;
		} else if (!dataValidacao.equals(other.dataValidacao))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (!Arrays.equals(documento, other.documento))
			return false;
		if (motivoInvalidacao == null) {
			if (other.motivoInvalidacao != null)
				return false;
		} else if (!motivoInvalidacao.equals(other.motivoInvalidacao))
			return false;
		if (nomeArquivo == null) {
			if (other.nomeArquivo != null)
				return false;
		} else if (!nomeArquivo.equals(other.nomeArquivo))
			return false;
		if (renovacao == null) {
			if (other.renovacao != null)
				return false;
		} else if (!renovacao.equals(other.renovacao))
			return false;
		// Enum constants are singletons, so reference comparison is enough and also handles null
		// on either side.
		if (situacao != other.situacao)
			return false;
		if (solicitacaoAlvara == null) {
			if (other.solicitacaoAlvara != null)
				return false;
		} else if (!solicitacaoAlvara.equals(other.solicitacaoAlvara))
			return false;
		if (solicitacaoAlvaraDocumento == null) {
			if (other.solicitacaoAlvaraDocumento != null)
				return false;
		} else if (!solicitacaoAlvaraDocumento.equals(other.solicitacaoAlvaraDocumento))
			return false;
		if (tipoDocumento == null) {
			if (other.tipoDocumento != null)
				return false;
		} else if (!tipoDocumento.equals(other.tipoDocumento))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SolicitacaoAlvaraDocumentoEntity [solicitacaoAlvaraDocumento=");
		builder.append(solicitacaoAlvaraDocumento);
		builder.append(", solicitacaoAlvara=");
		builder.append(solicitacaoAlvara);
		builder.append(", documento=");
		builder.append(Arrays.toString(documento));
		builder.append(", tipoDocumento=");
		builder.append(tipoDocumento);
		builder.append(", descricao=");
		builder.append(descricao);
		builder.append(", dataValidacao=");
		builder.append(dataValidacao);
		builder.append(", dataInclusao=");
		builder.append(dataInclusao);
		builder.append(", usuario=");
		builder.append(usuario);
		builder.append(", renovacao=");
		builder.append(renovacao);
		builder.append(", situacao=");
		builder.append(situacao);
		builder.append(", motivoInvalidacao=");
		builder.append(motivoInvalidacao);
		builder.append(", nomeArquivo=");
		builder.append(nomeArquivo);
		builder.append("]");
		return builder.toString();
	}

}
