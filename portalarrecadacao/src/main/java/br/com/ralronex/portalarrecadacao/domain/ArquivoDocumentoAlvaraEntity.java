/*
 * Maps one row of TribArquivoDocumentoAlvara, linking a file record to a permit solicitation and
 * to a document found by four key columns. Lombok's @Data generates the accessors, equals,
 * hashCode and toString from every field.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EloArquivoEntity;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Data
@Entity(name = "ArquivoDocumentoAlvara")
@Table(name = "TribArquivoDocumentoAlvara")
public class ArquivoDocumentoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = -8474428406257457098L;

	@Id
	private Long id;
	
	@ManyToOne
	@JoinColumns({
		  @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
		  @JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
		  @JoinColumn(name = "tipoDocumento", referencedColumnName = "tipoDocumento"),
		  @JoinColumn(name = "documento", referencedColumnName = "documento")
		})
	private DocumentoAiseEntity documento;
	
	@ManyToOne
	@JoinColumn(name = "idSolicitacao", referencedColumnName = "solicitacaoAlvara")
	private SolicitacaoAlvaraEntity solicitacao;
	
	/**
	 * Cascade ALL carries persist, merge and remove from this row to its EloArquivoEntity.
	 * NotFound IGNORE loads the field as null when the referenced ID has no row, instead of
	 * raising an error.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "eloArquivo", referencedColumnName = "ID")
	@NotFound(action = NotFoundAction.IGNORE)
	private EloArquivoEntity eloArquivo;
}
