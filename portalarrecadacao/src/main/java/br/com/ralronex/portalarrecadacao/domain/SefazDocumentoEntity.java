/*
 * JPA entity for an uploaded document tied to a license request and a document type. It holds the
 * file bytes, the file name and an inclusion timestamp. validar checks that the type and the
 * content are present. toSolicitacaoAlvaraDocumento turns the upload into a new request-document
 * entity that starts in the EM_ANALISE status.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.ValidationEntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Entity(name = "SefazDocumento")
@Table(name = "tribsefazdocumento")
@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString(of = {"id", "nomeArquivo"})
public class SefazDocumentoEntity implements ValidationEntityDef {

	@Id
	@Column(name = "ID")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "solicitacaoAlvara", referencedColumnName = "solicitacaoAlvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	@ManyToOne
	@JoinColumn(name = "tipodocumento", referencedColumnName = "tipodocumento")
	private TipoDocumentoEntity tipoDocumento;

	// validar checks this for null only, so an empty array passes validation.
	private byte[] documento;

	@Temporal(TemporalType.TIMESTAMP)
    private Date dataInclusao;

	private String nomeArquivo;

	@ManyToOne
	@JoinColumn(name = "solicitacaoAlvaraDocumento", referencedColumnName = "solAlvaraDocumento")
	private SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento;

	// Both checks add their message before lancarException is reached, so a caller missing both
	// the type and the content gets both messages in one exception.
	public void validar() throws ValidacaoException {
		ValidacaoException ve = new ValidacaoException();

		if (Objects.isNull(this.tipoDocumento))
			ve.adicionarMensagem("Informe o tipo de documento.");

		if (Objects.isNull(this.documento))
			ve.adicionarMensagem("Informe o documento.");

		ve.lancarException();
	}

	// Copies the request, timestamp, type, bytes and file name, sets the status to EM_ANALISE and
	// records the given user. No id is set on the result, and this entity's own
	// solicitacaoAlvaraDocumento link is left unchanged.
	public SolicitacaoAlvaraDocumentoEntity toSolicitacaoAlvaraDocumento(final UsuarioEntity usuarioCriacao) {
		final SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento = new SolicitacaoAlvaraDocumentoEntity();
		solicitacaoAlvaraDocumento.setSolicitacaoAlvara(this.solicitacaoAlvara);
		solicitacaoAlvaraDocumento.setDataInclusao(this.dataInclusao);
		solicitacaoAlvaraDocumento.setTipoDocumento(this.tipoDocumento);
		solicitacaoAlvaraDocumento.setDocumento(this.documento);
		solicitacaoAlvaraDocumento.setSituacao(SituacaoDocumentoAlvaraEnum.EM_ANALISE);
		solicitacaoAlvaraDocumento.setNomeArquivo(this.nomeArquivo);
		solicitacaoAlvaraDocumento.setUsuario(usuarioCriacao);
		return solicitacaoAlvaraDocumento;
	}
}
