/*
 * Hibernate repository for AISE documents (DocumentoAiseEntity), whose numbers come from a
 * sequence named per entity and exercise. salvar assigns a number only to documents without one.
 * It stores the document's exercise and entity in instance fields, which getSequence then reads to
 * build the sequence name, all inside a block synchronized on the repository. The save itself runs
 * outside that block. The other methods are criteria lookups by document type, cadastro geral,
 * exercise and number; the two "latest" queries order by emission date and then number, both
 * descending, and return the first document.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoPK;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * @see DocumentoAiseEntity
 */
@Repository( "repositoryDocumentoAise" )
public class DaoDocumentoAiseHibernate extends DaoSequenciaHibernate<DocumentoAiseEntity, DocumentoPK> implements RepositoryDocumentoAise {

	private static final long serialVersionUID = 7236374873013715184L;
	/**
	 * Entity and exercise of the document being numbered, written by salvar inside its lock and
	 * read by getSequence to build the sequence name.
	 */
	private Long exercicio;
	private Long entidade;
	private static final String GRUPO = "16";// Grupo usado no nome da sequência de documentos

	public DaoDocumentoAiseHibernate() {
		super( DocumentoAiseEntity.class );
	}

	@Override
	public DocumentoAiseEntity salvar( DocumentoAiseEntity documento ) {
		// Only a document with no number gets one; a document that already has a number is saved
		// or updated as is.
		if ( documento.getId().getDocumento() == null ) {
			// Holding the lock across the field writes and the sequence call keeps a concurrent
			// salvar from changing entidade or exercicio before getSequence reads them.
			synchronized ( this ) {
				this.exercicio = documento.getId().getExercicio();
				this.entidade = documento.getId().getEntidade();
				documento.getId().setDocumento( getSequence() );
			}
		}
		return saveOrUpdate( documento );
	}

	/**
	 * Próximo número de documento para a entidade e o exercício do último documento salvo.
	 * 
	 * @return Long
	 */
	@Override
	public Long getSequence() {
		// Example: entidade 3 and exercicio 10 give the sequence name DOCUMENTOGRUPO_3_10_16.
		// Requires salvar to have set both fields; while either is null, the call throws
		// NullPointerException.
		return super.getSequence( Modulo.TRIBUTOS, new StringBuilder( "DOCUMENTOGRUPO_" ).append( this.entidade.toString() ).append( "_" ).append( this.exercicio.longValue() ).append( "_" ).append( GRUPO ).toString() );
	}

	/**
	 * Pesquisa o código de autenticidade do alvará de localização pelo exercício e código do documento.
	 * 
	 * @return O código de autenticidade. Nulo se o alvará ainda não foi emitido.
	 */
	@Override
	public String buscaCodAutenticidadeAlvaraLocalizacao( Long exercicio, Long codDocumento ) {
		// Matches exercise, document number and the alvará de localização type code, without
		// filtering by entidade.
		DetachedCriteria criteria = DetachedCriteria.forClass( DocumentoAiseEntity.class ).add( Restrictions.eq( "id.exercicio", exercicio ) )
													.add( Restrictions.eq( "id.documento", codDocumento ) )
													.add( Restrictions.eq( "id.tipoDocumento.tipoDocumento", DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo() ) );

		DocumentoAiseEntity documento = findByCriteriaUnique( criteria );

		return documento != null ? documento.getCodigoValidacao() : null;
	}

	/***
	 * Retorna os documentos de habite-se do cadastro geral informado
	 * 
	 * @param cadastrogeral
	 * @return
	 */
	@Override
	public List<DocumentoAiseEntity> getDataEmissaoHabitese( CadastroGeralAisePK cadastrogeral ) {
		// Filters by the HABITESE type code and both parts of the cadastro geral key, returning
		// every matching document in no set order.
		DetachedCriteria criteria = DetachedCriteria.forClass( DocumentoAiseEntity.class );
		criteria.add( Restrictions.eq( "id.tipoDocumento.tipoDocumento", DocumentoTipoEnum.HABITESE.getCodigo() ) );
		criteria.add( Restrictions.eq( "cadastroGeral.id.tipo", cadastrogeral.getTipo() ) );
		criteria.add( Restrictions.eq( "cadastroGeral.id.codigo", cadastrogeral.getCodigo() ) );

		return findByCriteria( criteria );
	}

	/**
	 * Obtém o último documento emitido do tipo informado, para o cadastro geral informado
	 * 
	 * @param cadastrogeral
	 * @param tipoDocumento
	 * @return DocumentoAiseEntity
	 */
	@Override
	public DocumentoAiseEntity getUltimoDocumentoEmitido( CadastroGeralAisePK cadastrogeral, Long tipoDocumento ) {
		DetachedCriteria criteria = DetachedCriteria.forClass( DocumentoAiseEntity.class );
		criteria.add( Restrictions.eq( "id.tipoDocumento.tipoDocumento", tipoDocumento ) );
		criteria.add( Restrictions.eq( "cadastroGeral.id.tipo", cadastrogeral.getTipo() ) );
		criteria.add( Restrictions.eq( "cadastroGeral.id.codigo", cadastrogeral.getCodigo() ) );
		// Newest emission date comes first, and the higher document number wins on equal dates, so
		// the first element is the latest document; an empty result gives null.
		criteria.addOrder( Order.desc( "dataEmissao" ) );
		criteria.addOrder( Order.desc( "id.documento" ) );

		List<DocumentoAiseEntity> documentos = findByCriteria( criteria, 0, 1 );

		return EloListUtils.safeIsEmpty( documentos ) ? null : documentos.get( 0 );
	}

	@Override
	public DocumentoAiseEntity getDocumentoByTipoDocCadastroGeralAndNumero( Long tipoDocumento, CadastroGeralAisePK cadastrogeral, Long documento ) {
		DetachedCriteria criteria = DetachedCriteria.forClass( DocumentoAiseEntity.class );
		criteria.add( Restrictions.eq( "id.tipoDocumento.tipoDocumento", tipoDocumento ) );
		criteria.add( Restrictions.eq( "cadastroGeral.id.tipo", cadastrogeral.getTipo() ) );
		criteria.add( Restrictions.eq( "cadastroGeral.id.codigo", cadastrogeral.getCodigo() ) );
		// Adds the document number to the type and cadastro geral filters but not the exercise,
		// unlike buscaCodAutenticidadeAlvaraLocalizacao.
		criteria.add( Restrictions.eq( "id.documento", documento ) );

		return findByCriteriaUnique( criteria );
	}

	@Override
	public String findTipoCertidaoByDocumento( Long exercicio, Long documento, Long tipoDocumento ) {
		// The projection selects only subtipo, so the unique result is that value cast to String
		// rather than a document.
		DetachedCriteria criteria = 
			DetachedCriteria.forClass( DocumentoAiseEntity.class )
							.add( Restrictions.eq( "id.exercicio", exercicio ) )
							.add( Restrictions.eq( "id.documento", documento ) )
							.add( Restrictions.eq( "id.tipoDocumento.tipoDocumento", tipoDocumento ) )
							.setProjection( Projections.property( "subtipo" ) );

		return ( String ) findByCriteriaUniqueAny( criteria );

	}

	@Override
	public DocumentoAiseEntity getLicencaSanitariaMaisRecente( CadastroGeralAisePK cadastrogeral, List<Long> tiposDocumento ) {
		DetachedCriteria criteria = DetachedCriteria.forClass( DocumentoAiseEntity.class );
		// Accepts several document types in one in clause and keeps only documents whose cancelado
		// equals SimNaoEnum's Nao short text. With the same ordering as getUltimoDocumentoEmitido,
		// it returns the latest non-cancelled document of any listed type, or null.
		criteria.add( Restrictions.in( "id.tipoDocumento.tipoDocumento", tiposDocumento ) );
		criteria.add( Restrictions.eq( "cadastroGeral.id.tipo", cadastrogeral.getTipo() ) );
		criteria.add( Restrictions.eq( "cadastroGeral.id.codigo", cadastrogeral.getCodigo() ) );
		criteria.add( Restrictions.eq( "cancelado", SimNaoEnum.getNaoShortText() ) );
		criteria.addOrder( Order.desc( "dataEmissao" ) );
		criteria.addOrder( Order.desc( "id.documento" ) );

		List<DocumentoAiseEntity> documentos = findByCriteria( criteria, 0, 1 );

		return EloListUtils.safeIsEmpty( documentos ) ? null : documentos.get( 0 );
	}

}
