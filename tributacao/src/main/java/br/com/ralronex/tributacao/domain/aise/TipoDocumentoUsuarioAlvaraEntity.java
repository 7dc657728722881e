/*
 * Entity of table tribtipodocumentousuarioalvara that pairs a UsuarioEntity with a
 * TipoDocumentoEntity under its own Long id. validar collects a message for each missing required
 * link into one ValidacaoException. isNew tells an insert from an update by whether the id is
 * still null.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.ValidationEntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.IdEntity;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A document type the user may validate. Ids come from the TIPODOCUMENTOUSUARIOALVARA sequence.
 */
@Entity(name = "TipoDocumentoUsuarioAlvara")
@Table(name = "tribtipodocumentousuarioalvara")
public class TipoDocumentoUsuarioAlvaraEntity implements IdEntity, ValidationEntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	@ManyToOne
	@JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;

	@ManyToOne
	@JoinColumn(name = "tipodocumento", referencedColumnName = "tipodocumento")
	private TipoDocumentoEntity tipoDocumento;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public UsuarioEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	public TipoDocumentoEntity getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumentoEntity tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	@Override
	public void validar() throws ValidacaoException {
		// Messages are collected first so that both missing fields are reported together.
		ValidacaoException ve = new ValidacaoException();
		if (Objects.isNull(this.usuario)) {
			ve.adicionarMensagem(" O Campo Usuário é obrigatório ");
		}
		if (Objects.isNull(this.tipoDocumento)) {
			ve.adicionarMensagem(" O Campo Tipo Documento é obrigatório ");
		}
		// Left as the last step so that both checks run before anything is thrown.
		ve.lancarException();
	}

	@Override
	public Boolean isNew() {
		// Any assigned id, even 0, counts as existing; only null marks a new row.
		return Objects.isNull(this.id);
	}

}
