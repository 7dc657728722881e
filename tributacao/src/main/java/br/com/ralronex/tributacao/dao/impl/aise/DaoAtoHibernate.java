/*
 * Looks up AtoEntity rows through Hibernate criteria on top of the sequence-backed generic DAO.
 * filtrar turns one "campo"/"valor" pair into a criteria, counts it, then orders and pages the
 * same criteria into a Page. The other lookups go by the unique ISS id, or by act number and year.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.AtoEntity;
import br.com.ralronex.tributacao.domain.aise.AtoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryAto;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Implemented by the superclass. Only the constructor and the lookups below are specific to
 * AtoEntity.
 */
@Repository("repositoryAto")
public class DaoAtoHibernate extends DaoSequenciaHibernate<AtoEntity, AtoPK> implements RepositoryAto {

    /**
     * Passing the entity class lets the superclass's generic queries and counts target AtoEntity.
     */
    public DaoAtoHibernate() {
        super(AtoEntity.class);
    }

    @Override
    public List<AtoEntity> findAll() {
        return super.findAll();
    }

    @Override
    public Page<AtoEntity> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) {
        // Both filters are cast to String, so a map holding any other type under these keys raises
        // ClassCastException here.
        String campo = (String) filtros.get("campo");
        String valor = (String) filtros.get("valor");

        DetachedCriteria criteria = DetachedCriteria.forClass(AtoEntity.class);
        Order orderBy = null;

        // A null or empty valor, or an unknown campo, adds no restriction and leaves orderBy null,
        // so every act is counted and the page comes back in database order.
        if (valor != null && valor.length() > 0) {
        	
            // Filters on the unique ISS id but orders by the composite key field "id.idAto".
            if ("ID".equals(campo)) {
		        // Parsing happens before any query runs. For example, "12a" stops the method with
		        // the "Informe somente números" NumberFormatException.
		        Long numero = convertStringToLong(valor);
                criteria.add(Restrictions.eq("idUnicoAtoISS", numero));
                orderBy = Order.asc("id.idAto");
            } else if ("CODIGO".equals(campo)) {
                Long numero = convertStringToLong(valor);
                criteria.add(Restrictions.eq("numeroAto", numero));
                orderBy = Order.asc("numeroAto");
            } else if ("DESCRICAO".equals(campo)) {
                // The match ignores case and position, so "lei" finds both "Lei Complementar" and
                // "LEI ORGANICA".
                criteria.add(Restrictions.ilike("descricao", valor, MatchMode.ANYWHERE));
                orderBy = Order.asc("descricao");
            }
        }

        // The count is taken before the order is added, so the count query carries no ORDER BY.
        Long quantidadeTotal = contarResultado(criteria);
        if (orderBy != null) {
            criteria.addOrder(orderBy);
        }

        // The same criteria, now ordered, fetches only the requested page, while the total counted
        // earlier covers all matches.
        List<AtoEntity> atos = findByCriteria(criteria, numeroPagina, tamanhoPagina);
        return new Page<>(atos, quantidadeTotal);
    }

    
    /**
     * Rethrows any non-numeric input as a NumberFormatException with a user-facing message. The
     * original cause is dropped.
     */
    private Long convertStringToLong(String valor) {
        Long numero = null;

        try {
            // Long.valueOf accepts a leading sign such as "-5" but rejects surrounding spaces and
            // decimals, so " 5" and "5.0" both fail.
            numero = Long.valueOf(valor);
        } catch (NumberFormatException erro) {
            throw new NumberFormatException("Informe somente números");
        }
        return numero;
    }


	@Override
	public AtoEntity findByIdUnico(Long id) {
		DetachedCriteria criteria = DetachedCriteria.forClass(AtoEntity.class);
        
		criteria.add(Restrictions.eq("idUnicoAtoISS",id));
                
		return findByCriteriaUnique(criteria);
	}
	
	@Override
	public List<Long> buscarLeiCodigoAno(Long codigo, Long ano) {
		// A null argument drops its filter. With both null, the unique id of every act is
		// returned. No order is added, so the list follows database order.
		String CAMPO_CODIGO_LEI = "numeroAto";
		String CAMPO_ANO_LEI = "anoAto";
		List<AtoEntity> leis;
		DetachedCriteria criterioLei = DetachedCriteria.forClass(AtoEntity.class);
		
		if (codigo != null) {
			criterioLei.add(Restrictions.eq(CAMPO_CODIGO_LEI, codigo));	
		}
		if (ano != null) {
			criterioLei.add(Restrictions.eq(CAMPO_ANO_LEI, ano));
		}
		
		leis = findByCriteria(criterioLei);
		
		List<Long> listaIdsLei = new ArrayList<>();
		for (final AtoEntity ato : leis) {
			listaIdsLei.add(ato.getIdUnicoAtoISS());
		}
		
		return listaIdsLei;
	}
	
	
}
