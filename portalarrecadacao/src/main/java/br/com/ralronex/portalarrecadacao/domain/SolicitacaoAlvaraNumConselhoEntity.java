/*
 * Maps a row of tribsolalvaranumeroconselho: a professional registration number and a responsible
 * person's name recorded under a SolicitacaoAlvaraAtividadeEntity, together with the documents
 * attached for that person. Documents are accumulated through addDocumentos and then checked
 * against the required document types by possuiTodosDocumentosAnexados. That check also fills the
 * transient error-message list returned by getMensagemErroDocumentosNaoEnviados, so the check must
 * run before that getter returns anything but null.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.CarteiraProfissionalEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "SolicitacaoNumeroConselho")
@Table(name = "tribsolalvaranumeroconselho")
public class SolicitacaoAlvaraNumConselhoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;
	
	/**
	 * No generation strategy is declared, so the caller must set the key before persisting.
	 */
	@Id
	@Column(name = "idsolalvaranumeroconselho")
	private Long id;

    @ManyToOne
    @JoinColumn(name = "idsolicitacaoatividade", referencedColumnName = "idsolicitacaoatividade")
    private SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade;

    private String numeroRegistro;

    private String nomeResponsavel;

    @ManyToOne
    @JoinColumn(name = "carteiraprofissional", referencedColumnName = "carteiraprofissional")
    private CarteiraProfissionalEntity carteiraProfissional;
    
    /**
     * Cascade ALL spreads persist, merge and remove to the documents, and orphanRemoval deletes a
     * document row once it leaves this list. Because of mappedBy, the foreign key is written from
     * each document's solicitacaoAlvaraNumConselho property, so each added document must point
     * back to this entity for the link to be stored.
     */
    @OneToMany(mappedBy = "solicitacaoAlvaraNumConselho", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SolicitacaoAlvaraDocumentoConselhoEntity> documentos;
    
    /**
     * Not persisted; each call to possuiTodosDocumentosAnexados replaces it with a new list.
     */
    @Transient
    private List<String> mensagemErroDocumentosNaoEnviados;
    
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SolicitacaoAlvaraAtividadeEntity getSolicitacaoAtividade() {
		return solicitacaoAtividade;
	}

	public void setSolicitacaoAtividade(SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade) {
		this.solicitacaoAtividade = solicitacaoAtividade;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public String getNomeResponsavel() {
		return nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public CarteiraProfissionalEntity getCarteiraProfissional() {
		return carteiraProfissional;
	}

	public void setCarteiraProfissional(CarteiraProfissionalEntity carteiraProfissional) {
		this.carteiraProfissional = carteiraProfissional;
	}

	/**
	 * Returns the live list, not a copy, and it is null until addDocumentos or the persistence
	 * provider fills it.
	 */
	public List<SolicitacaoAlvaraDocumentoConselhoEntity> getDocumentos() {
		return documentos;
	}
	
	public List<String> getMensagemErroDocumentosNaoEnviados() {
		return mensagemErroDocumentosNaoEnviados;
	}

	/**
	 * Appends to the existing list and does not replace it. Duplicates are kept, and a null
	 * argument makes addAll throw a NullPointerException.
	 */
	public void addDocumentos(List<SolicitacaoAlvaraDocumentoConselhoEntity> documentos) {
		if (Objects.isNull(this.documentos)) {
			this.documentos = new ArrayList<SolicitacaoAlvaraDocumentoConselhoEntity>();
		}
		this.documentos.addAll(documentos);
	}

	/**
	 * Example: with required types A and B and two attached documents both of type A, only B goes
	 * unmatched, so one message naming B and nomeResponsavel is recorded and the method returns
	 * false. With no attached documents, a single general message is recorded and false is
	 * returned. With documents attached but no required types, no message is added and the result
	 * is true.
	 */
	public Boolean possuiTodosDocumentosAnexados(List<TipoDocumentoEntity> tiposDocumento) {
		mensagemErroDocumentosNaoEnviados = new ArrayList<String>();
		if (EloListUtils.safeIsEmpty(documentos)) {
			mensagemErroDocumentosNaoEnviados.add("É necessário informar os documentos do Responsável Técnico");
			return false;
		} else if (!EloListUtils.safeIsEmpty(tiposDocumento)) {
			for (TipoDocumentoEntity tipoDocumentoObrigatorio : tiposDocumento) {
				// The inner loop does not stop at the first match; the flag only records whether
				// some attached document has the required type according to equals.
				boolean possuiTipoDocumentoAnexado = false;
				for (SolicitacaoAlvaraDocumentoConselhoEntity documentoAnexado : documentos) {
					if (documentoAnexado.getSolicitacaoAlvaraDocumento().getTipoDocumento().equals(tipoDocumentoObrigatorio)) {
						possuiTipoDocumentoAnexado = true;
					}
				}
				// One message is added for each entry in tiposDocumento, so a required type that
				// appears twice and is missing produces two messages.
				if (!possuiTipoDocumentoAnexado) {
					mensagemErroDocumentosNaoEnviados.add(String.format("Não foi anexado um documento do tipo '%s' para o responsável %s", 
							tipoDocumentoObrigatorio.getDescricao(), nomeResponsavel));
				}
			}
		}
		// True only when the checks above recorded no message.
		return EloListUtils.safeIsEmpty(mensagemErroDocumentosNaoEnviados);
	}

	@Override
	public int hashCode() {
		// Only the five scalar and reference fields count; documentos and the message list are
		// left out, so adding documents changes neither the hash code nor equality.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((carteiraProfissional == null) ? 0 : carteiraProfissional.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((nomeResponsavel == null) ? 0 : nomeResponsavel.hashCode());
		result = prime * result + ((numeroRegistro == null) ? 0 : numeroRegistro.hashCode());
		result = prime * result + ((solicitacaoAtividade == null) ? 0 : solicitacaoAtividade.hashCode());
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
		SolicitacaoAlvaraNumConselhoEntity other = (SolicitacaoAlvaraNumConselhoEntity) obj;
		if (carteiraProfissional == null) {
			if (other.carteiraProfissional != null)
				return false;
		} else if (!carteiraProfissional.equals(other.carteiraProfissional))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (nomeResponsavel == null) {
			if (other.nomeResponsavel != null)
				return false;
		} else if (!nomeResponsavel.equals(other.nomeResponsavel))
			return false;
		if (numeroRegistro == null) {
			if (other.numeroRegistro != null)
				return false;
		} else if (!numeroRegistro.equals(other.numeroRegistro))
			return false;
		if (solicitacaoAtividade == null) {
			if (other.solicitacaoAtividade != null)
				return false;
		} else if (!solicitacaoAtividade.equals(other.solicitacaoAtividade))
			return false;
		return true;
	}
	
}
