/*
 * JPA entity for table TRIBCADASTROGERALIMAGEM, keyed by idCadastroGeralImagem, that holds one
 * stored file as raw bytes. Alongside the file it keeps its MIME type, the inclusion timestamp,
 * the user and a link to an image type. toCadastroGeralImagemVo copies these fields into a
 * CadastroGeralImagemVo, converting the image type through its own toTipoImagemVo. equals and
 * hashCode consider only the id, so two instances with the same id match even if their other
 * fields differ.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralImagemVo;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "CadastroGeralImagem")
@Table(name = "TRIBCADASTROGERALIMAGEM")
public class CadastroGeralImagemEntity implements EntityDef 
{
	private static final long serialVersionUID = 464162437006883542L;
	@Id
	private Long idCadastroGeralImagem;
	private Long idCadastroGeral;
	private Long pessoa;
	private byte[] arquivo;
	/**
	 * TIMESTAMP keeps both date and time of day when the value is persisted.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;
	private String usuario;
	/**
	 * The idTipoImagem column in this table references IDTIPOIMAGEM on the image type entity.
	 */
	@ManyToOne
	@JoinColumn(name="idTipoImagem", referencedColumnName="IDTIPOIMAGEM")
	private TipoImagemEntity tipoImagem;
	private String mimeType;

	public Long getIdCadastroGeralImagem() {
		return idCadastroGeralImagem;
	}

	public void setIdCadastroGeralImagem(Long idCadastroGeralImagem) {
		this.idCadastroGeralImagem = idCadastroGeralImagem;
	}

	public Long getIdCadastroGeral() {
		return idCadastroGeral;
	}

	public void setIdCadastroGeral(Long idCadastroGeral) {
		this.idCadastroGeral = idCadastroGeral;
	}

	public Long getPessoa() {
		return pessoa;
	}

	public void setPessoa(Long pessoa) {
		this.pessoa = pessoa;
	}

	public byte[] getArquivo() {
		return arquivo;
	}

	public void setArquivo(byte[] arquivo) {
		this.arquivo = arquivo;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public TipoImagemEntity getTipoImagem() {
		return tipoImagem;
	}

	public void setTipoImagem(TipoImagemEntity tipoImagem) {
		this.tipoImagem = tipoImagem;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	
	/**
	 * The arquivo array reference is handed to the VO setter unchanged.
	 */
	public CadastroGeralImagemVo toCadastroGeralImagemVo() {
		CadastroGeralImagemVo cadastroGeralImagemVo = new CadastroGeralImagemVo();
		cadastroGeralImagemVo.setIdCadastroGeralImagem(this.idCadastroGeralImagem);
		cadastroGeralImagemVo.setIdCadastroGeral(this.idCadastroGeral);
		cadastroGeralImagemVo.setPessoa(this.pessoa);		
		cadastroGeralImagemVo.setArquivo(this.arquivo);
		cadastroGeralImagemVo.setDataInclusao(this.dataInclusao);
		// The VO's image type is set only when tipoImagem exists and converts to a non-null VO;
		// otherwise the VO keeps its default. toTipoImagemVo is called twice here.
		if(this.tipoImagem != null && this.tipoImagem.toTipoImagemVo() != null) {
			cadastroGeralImagemVo.setTipoImagem(this.tipoImagem.toTipoImagemVo());
		}
		cadastroGeralImagemVo.setUsuario(this.usuario);
		cadastroGeralImagemVo.setMimeType(this.mimeType);
				
		return cadastroGeralImagemVo;
	}		

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id contributes, so an entity without an id hashes to 31. Assigning the id after
		// the entity is placed in a HashSet changes its hash.
		result = prime * result + ((idCadastroGeralImagem == null) ? 0 : idCadastroGeralImagem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CadastroGeralImagemEntity other = (CadastroGeralImagemEntity) obj;
		// Two instances whose ids are both null compare equal here, whatever their other fields
		// hold.
		if (idCadastroGeralImagem == null) {
			if (other.idCadastroGeralImagem != null) {
				return false;
			}
		} else if (!idCadastroGeralImagem.equals(other.idCadastroGeralImagem)) {
			return false;
		}
		return true;
	}
	
}
