/*
 * Holds one file attached to a LaudoAlvaraEntity: its bytes and name, the exercicio, when it was
 * added, and whether and by whom it was validated. The id has no generator, so setId must run
 * before persisting. The validation state is read as a boolean through isDocValidado.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "LaudoAlvaraDocumento")
@Table(name = "TribLaudoAlvaraDocumento")
public class LaudoAlvaraDocumentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	/**
	 * Owns the link of LaudoAlvaraEntity.documentos.
	 */
	@ManyToOne
	@JoinColumn(name = "laudoAlvara", referencedColumnName = "idLaudoAlvara")
	private LaudoAlvaraEntity laudoAlvara;

	private byte[] documento;

	private Long exercicio;

	/**
	 * "S" once validated, "N" otherwise.
	 */
	private String docValidado;

	private String usuarioValidacao;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;

	private String nomeArquivo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Only this side writes the laudoAlvara column, so the parent must be set here for the link to
	 * be saved.
	 */
	public void setLaudoAlvara(LaudoAlvaraEntity laudoAlvara) {
		this.laudoAlvara = laudoAlvara;
	}

	public byte[] getDocumento() {
		return documento;
	}

	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public String getDocValidado() {
		return docValidado;
	}

	public void setDocValidado(String docValidado) {
		this.docValidado = docValidado;
	}

	public void setUsuarioValidacao(String usuarioValidacao) {
		this.usuarioValidacao = usuarioValidacao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	/**
	 * True only when docValidado equals the short text of SimNaoEnum.SIM. Because equals is called
	 * on that text, a null or any other value gives false instead of an exception.
	 */
	public boolean isDocValidado() {
		return SimNaoEnum.SIM.getShortText().equals(docValidado);
	}
}
