package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.unico.rest.domain.DocumentoUnico;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;
import java.util.Objects;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A document of a pessoa with its file. The Unico fields are not stored here: they describe the
 * document when it is sent to the Unico registry instead.
 */
@Entity(name = "PessoaDocumento")
@Table(name = "PessoaDocumento")
public class PessoaDocumentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private PessoaDocumentoEntityPK id;

	@ManyToOne
	@JoinColumn(name = "idEloArquivo", referencedColumnName = "ID")
	private EloArquivoEntity eloArquivo;

	@Transient
	private DocumentoUnico documentoUnico;

	@Transient
	private String numeroDocumentoUnico;

	@Transient
	private Date dataEmissaoDocumentoUnico;

	public PessoaDocumentoEntityPK getId() {
		return id;
	}

	public EloArquivoEntity getEloArquivo() {
		return eloArquivo;
	}

	public DocumentoUnico getDocumentoUnico() {
		return documentoUnico;
	}

	public String getNumeroDocumentoUnico() {
		return numeroDocumentoUnico;
	}

	public Date getDataEmissaoDocumentoUnico() {
		return dataEmissaoDocumentoUnico;
	}

	/**
	 * The pessoa is always required. When the document goes to Unico (integradoTotal), its Unico
	 * document, number and issue date are required too. All failures are reported together.
	 */
	public void validar(boolean integradoTotal) throws ValidacaoException {
		ValidacaoException ve = new ValidacaoException();
		if (Objects.isNull(this.id) || Objects.isNull(this.id.getPessoa())) {
			ve.adicionarMensagem(" O Campo Pessoa é obrigatório ");
		}
		if (integradoTotal) {
			if (Objects.isNull(this.documentoUnico)) {
				ve.adicionarMensagem(" O Campo Documento é obrigatório ");
			}
			if (EloStringUtils.isEmpty(this.numeroDocumentoUnico)) {
				ve.adicionarMensagem(" O Campo Número do Documento é obrigatório ");
			}
			if (Objects.isNull(this.dataEmissaoDocumentoUnico)) {
				ve.adicionarMensagem(" O Campo Data de Emissão é obrigatório ");
			}
		}
		ve.lancarException();
	}

}
