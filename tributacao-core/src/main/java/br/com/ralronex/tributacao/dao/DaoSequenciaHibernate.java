/*
 * Hibernate DAO base that gives entities a sequence id before persisting them and builds
 * dialect-specific SQL fragments. Every sequence lookup goes through
 * Sequence.getInstance(databaseType), which makes the injected databaseType part of each id
 * request. Subclasses built with a module and table get nextSequence and nextSequenceExercicio
 * from those two fields; other subclasses can override nextSequence to pick their own sequence.
 * saveWithExercicio fills a yearly number and the current year first, then calls save, which
 * assigns the id.
 */
package br.com.ralronex.tributacao.dao;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.ExercicioNumeroEntity;
import br.com.ralronex.tributacao.domain.IdEntity;
import br.com.ralronex.tributacao.enumerator.DatabaseEnum;
import br.com.ralronex.tributacao.sequence.Sequence;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;

public abstract class DaoSequenciaHibernate<T extends EntityDef, PK> extends DaoHibernate<T, PK>{

	/**
	 * Empty when the property is absent, in which case atribuirFuncaoSomenteNumeros and join
	 * return their input unchanged.
	 */
	@Value("${databaseType:}")
	private String databaseType;

	private String tabela;
	
	private Modulo modulo;
	
	
	/**
	 * Leaves the entity class, modulo and tabela null.
	 */
	protected DaoSequenciaHibernate() {super(null);}
	
	public DaoSequenciaHibernate(Class<T> argClass) {
		super(argClass);
	}
	
	/**
	 * Unchecked cast of the class; modulo and tabela name the sequence read by nextSequence and
	 * nextSequenceExercicio.
	 */
	public DaoSequenciaHibernate(Class<?> argClass, Modulo modulo, String table) {
		super((Class<T>) argClass);
		this.tabela = table;
		this.modulo = modulo;
	}
	
	/**
	 * Saves each element in list order through save(T), so every element without an id gets one;
	 * returns the same list.
	 */
	public List<T> save(List<T> lista) {
		for(T t: lista){
			save(t);
		}
		return lista;
	}
	
	/**
	 * Salva a instancia e atribui a proxima sequencia a ela, se aplicavel.
	 * @param instance Objeto a ser persistido
	 */
	public T save(T instance) {
		// Throws ClassCastException if the entity does not implement IdEntity.
		IdEntity id = (IdEntity) instance;
		// Both null and 0 mean no id yet; any other id is kept as it is.
		if (id.getId() == null || id.getId().equals(0L)) {
			id.setId(this.nextSequence());
		}
		
		return super.saveOrUpdate(instance);
	}
	
	public void remove(Collection<T> instancias) {
		for(T t: instancias){
			this.remove(t);
		}
	}
	
	public Long nextSequence() {
		return getSequence(modulo, tabela);
	}
	
	public Long getSequence(String sequenceName) {
		return Sequence.getInstance(databaseType).getNextSequence(sequenceName);
	}
	
	public Long getSequenceEloArquivo() {
		return Sequence.getInstance(databaseType).getNextSequenceEloArquivo();
	}
	
	public Long getSequence(Modulo nomeModulo, String nomeSequencia) {
		return Sequence.getInstance(databaseType).getNextSequence(nomeModulo, nomeSequencia);
	}
	
	public T saveWithExercicio(T instance) {
		ExercicioNumeroEntity entity = (ExercicioNumeroEntity) instance;
		// defineNumero acts only when the entity has no number, so a second save keeps the
		// original numero and exercicio.
		defineNumero(entity);
		return this.save(instance);
	}
	
	private void defineNumero(ExercicioNumeroEntity entity) {
		if(entity.notExistNumero()) {
			entity.setNumero(nextSequenceExercicio());
			defineExercicio(entity);
		}
	}
	
	private void defineExercicio (ExercicioNumeroEntity entity) {
		// The year comes from the current clock, the same source nextSequenceExercicio uses to key
		// its sequence.
		long exercicio = new Short(EloDateUtils.getYear(new Date())).longValue();
		entity.setExercicio(exercicio);
	}
	
	public Long nextSequenceExercicio() {
		// The current year as text selects a separate per-year sequence under the same module and
		// table.
		return getSequence(modulo, tabela, Short.toString(EloDateUtils.getYear(new Date())));
	}
	
	public Long getSequence(Modulo nomeModulo, String nomeSequencia, String exercicio) {
		return Sequence.getInstance(databaseType).getNextSequence(nomeModulo, nomeSequencia, exercicio);
	}	
	
	public Long getSequenceExercicio(Modulo nomeModulo, String nomeSequencia, String exercicio) {
		Sequence sequence = Sequence.getInstance(databaseType);
		return sequence.getNextSequence(nomeModulo, nomeSequencia, exercicio);
	}
	
	@Autowired(required = false)
	@Qualifier("databaseType")
	public void setDatabaseType(String db) {
		this.databaseType = db;
	}
	
	/**
	 * Wraps the expression in a regex that removes every non-digit; PostgreSQL needs the 'g' flag
	 * to replace all matches, Oracle replaces all by default. For example, cpf becomes
	 * regexp_replace(cpf , '\D*', '') on Oracle.
	 */
	public String atribuirFuncaoSomenteNumeros(String campoPesquisa) {
		
		if (DatabaseEnum.ORACLE.getName().equals(databaseType)) {
			return " regexp_replace("+campoPesquisa+" , '\\D*', '') ";
			
		}else if (DatabaseEnum.POSTGRESSQL.getName().equals(databaseType)) {
			return " regexp_replace("+campoPesquisa+" , '\\D*', '', 'g') ";
		}
		
		return campoPesquisa;
		
	}
	
	/**
	 * Aggregates values into a comma-separated string: Oracle's listagg sorted by the same
	 * expression, PostgreSQL's string_agg with no order; other databases get the bare expression,
	 * not aggregated.
	 */
	public String join(String campoJoin) {
		
		if (DatabaseEnum.ORACLE.getName().equals(databaseType)) {
			return " listagg("+campoJoin+", ',') within group (order by "+campoJoin+") ";
			
		}else if (DatabaseEnum.POSTGRESSQL.getName().equals(databaseType)) {
			return " string_agg("+campoJoin+", ',') ";
		}
		
		return campoJoin;
		
	}
	
}
