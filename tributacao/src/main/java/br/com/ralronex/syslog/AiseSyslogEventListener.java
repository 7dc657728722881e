/*
 * Audits Hibernate insert, update and delete events, and many-to-many collection changes, by
 * writing SyslogEntity rows. For each entity that syslogCfg accepts, verificaAlteracoes turns the
 * event's state arrays into column-to-value maps. gravaLog then saves them as before and after
 * strings, adding a link row for TRIBCADASTROMOBILIARIO or PESSOA. verificaAlteracoesCollection
 * writes one row per element of an initialized join-table collection. Audit rows go through a
 * separately opened session and transaction. initialize must run before any event, because it sets
 * syslogCfg.
 */
package br.com.ralronex.syslog;

import br.com.ralronex.daoSupport.EloDaoSupportHibernate;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.syslog.config.SyslogConfig;
import br.com.ralronex.syslog.domain.SyslogEntity;
import br.com.ralronex.syslog.domain.SyslogPessoaEntity;
import br.com.ralronex.syslog.domain.SyslogTribCadastroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.sequence.Sequence;
import br.com.ralronex.util.sql.Modulo;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.collection.PersistentCollection;
import org.hibernate.engine.CollectionEntry;
import org.hibernate.engine.PersistenceContext;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.event.PostCollectionRecreateEvent;
import org.hibernate.event.PostCollectionRemoveEvent;
import org.hibernate.event.PostCollectionUpdateEvent;
import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.hibernate.persister.collection.CollectionPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.security.core.context.SecurityContextHolder;

public class AiseSyslogEventListener extends EloLogger implements SyslogEventListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only in initialize; it stays null until then.
	 */
	private SyslogConfig syslogCfg;

	@Override
	public void initialize(Configuration cfg) {
		syslogCfg = SyslogConfig.newIntance();
	}

	@Override
	public void onPostInsert(PostInsertEvent event) {
		Object entity = event.getEntity();
		if (syslogCfg.checkLog(entity)) {
			// On insert there is no old state and every property is read from the new one; with
			// showNullValue false, null columns are left out of the after map.
			Map<String, String> camposDaInclusao = verificaAlteracoes(entity, event.getPersister(), event.getPersister().getEntityName(), event.getState(), null, event.getSession(), false, true, false);
			gravaLog(entity, null, camposDaInclusao, Operacao.INSERT, event.getPersister().getFactory());
		}

	}

	@Override
	public void onPostUpdate(PostUpdateEvent event) {
		Object entity = event.getEntity();
		if (syslogCfg.checkLog(entity)) {
			// Both passes keep only changed properties: the first reads old values, the second new
			// ones. A column changed from A to null gives col=A before and col=NULL after.
			Map<String, String> camposAntesDaAlteracao = verificaAlteracoes(entity, event.getPersister(), event.getPersister().getEntityName(), event.getState(), event.getOldState(), event.getSession(), true, false, true);
			Map<String, String> camposAposAlteracao = verificaAlteracoes(entity, event.getPersister(), event.getPersister().getEntityName(), event.getState(), event.getOldState(), event.getSession(), true, true, true);
			gravaLog(entity, camposAntesDaAlteracao, camposAposAlteracao, Operacao.UPDATE, event.getPersister().getFactory());
		}
	}

	@Override
	public void onPostDelete(PostDeleteEvent event) {
		Object entity = event.getEntity();
		if (syslogCfg.checkLog(entity)) {
			// The deleted state is passed as the old state and read in full, with nulls written as
			// NULL.
			Map<String, String> camposDaExclusao = verificaAlteracoes(entity, event.getPersister(), event.getPersister().getEntityName(), null, event.getDeletedState(), event.getSession(), false, false, true);
			gravaLog(event.getEntity(), camposDaExclusao, null, Operacao.DELETE, event.getPersister().getFactory());
		}
	}

	@Override
	public void onPostRecreateCollection(PostCollectionRecreateEvent event) {
		// The owner may be null here; verificaAlteracoesCollection then writes nothing.
		verificaAlteracoesCollection(event.getAffectedOwnerOrNull(), event.getCollection(), event.getSession().getPersistenceContext(), Operacao.INSERT, event.getSession().getFactory());
	}

	@Override
	public void onPostRemoveCollection(PostCollectionRemoveEvent event) {
		verificaAlteracoesCollection(event.getAffectedOwnerOrNull(), event.getCollection(), event.getSession().getPersistenceContext(), Operacao.DELETE, event.getSession().getFactory());
	}

	@Override
	public void onPostUpdateCollection(PostCollectionUpdateEvent event) {
		verificaAlteracoesCollection(event.getAffectedOwnerOrNull(), event.getCollection(), event.getSession().getPersistenceContext(), Operacao.UPDATE, event.getSession().getFactory());
	}

	private void gravaLog(Object entity, Map<String, String> estadoAnterior, Map<String, String> estadoFinal, Operacao operacao, SessionFactory factory) {
		SyslogEntity log = new SyslogEntity();
		log.setDataHora(new Date());

		if (SecurityContextHolder.getContext().getAuthentication() != null) {
			log.setUsuario(SecurityContextHolder.getContext().getAuthentication().getName());
		}

		// The entity class must carry @Table. Its upper-cased name becomes the description that
		// the table-specific branches below compare against.
		Table table = entity.getClass().getAnnotation(Table.class);
		log.setDescricao(table.name().toUpperCase());
		String modulo = SpringContext.getBean("modulo", String.class);
		log.setModulo(modulo);
		log.setActiveForm("ALVARA_ONLINE");
		log.setTipoLog(3);
		log.setTipoOperacao(operacao.intValue());
		log.setEstadoAnterior(formataCampos(estadoAnterior));
		log.setEstadoFinal(formataCampos(estadoFinal));

		Map<String, String> pks = SyslogUtils.recuperarChavePrimaria(entity);

		// Only TRIBCADASTROMOBILIARIO and PESSOA get an origin form. The first also has its key
		// map cut down to the two columns its link row needs.
		if ("TRIBCADASTROMOBILIARIO".equalsIgnoreCase(log.getDescricao())) {
			log.setActiveFormOrigem("ALVARA_ONLINE");
			pks = formatarChavePrimariaCadastroMobiliario(pks);
		}

		if ("PESSOA".equalsIgnoreCase(log.getDescricao()))
			log.setActiveFormOrigem("TFrm_Pessoa");

		preenchePK(log, pks);

		EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);

		// The id is assigned before the link rows are built, because both copy log's idLog.
		long id = Sequence.getInstance().getNextSequence(eloDao, Modulo.CONFIGURACAO, "SYSLOG");
		log.setIdLog(id);

		SyslogTribCadastroEntity syslogTribCadastro = verificaLogCadastroMobiliario(log, pks);

		SyslogPessoaEntity syslogPessoa = verificaLogPessoa(log, pks);

		// The rows are saved in a new session with its own transaction, not the event's session. A
		// failure is printed and rolled back but not rethrown, so the audited operation itself
		// goes on.
		Session session = factory.openSession();

		try {
			session.beginTransaction();

			session.save(log);
			if (!Objects.isNull(syslogTribCadastro)) {
				session.save(syslogTribCadastro);
			}

			if (!Objects.isNull(syslogPessoa)) {
				session.save(syslogPessoa);
			}
			session.getTransaction().commit();
		} catch (Exception e) {
			e.printStackTrace();
			if (session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
		} finally {
			session.close();
		}
	}

	/**
	 * Builds a new map holding only tipocadastro then cadastrogeral, in that order. Any other key
	 * column is dropped, and a key that is absent maps to null.
	 */
	private Map<String, String> formatarChavePrimariaCadastroMobiliario(Map<String, String> pks) {
		Map<String, String> pksCadastroMobiliario = new LinkedHashMap<String, String>();
		pksCadastroMobiliario.put("tipocadastro", pks.get("tipocadastro"));
		pksCadastroMobiliario.put("cadastrogeral", pks.get("cadastrogeral"));
		return pksCadastroMobiliario;
	}

	private SyslogTribCadastroEntity verificaLogCadastroMobiliario(SyslogEntity log, Map<String, String> pks) {
		if (log.getDescricao().equalsIgnoreCase("TRIBCADASTROMOBILIARIO")) {
			SyslogTribCadastroEntity syslogTribCadastro = new SyslogTribCadastroEntity();
			syslogTribCadastro.setIdLog(log.getIdLog());
			// A null or non-numeric key value makes parseLong throw here, before gravaLog's try
			// block, so the exception reaches the event's caller.
			syslogTribCadastro.setCadastroGeral(Long.parseLong(pks.get("cadastrogeral")));
			syslogTribCadastro.setTipoCadastro(Long.parseLong(pks.get("tipocadastro")));
			return syslogTribCadastro;
		}
		return null;
	}

	private SyslogPessoaEntity verificaLogPessoa(SyslogEntity log, Map<String, String> pks) {
		if ("PESSOA".equalsIgnoreCase(log.getDescricao())) {
			SyslogPessoaEntity syslogPessoa = new SyslogPessoaEntity();
			syslogPessoa.setIdLog(log.getIdLog());
			syslogPessoa.setPessoa(Long.parseLong(pks.get("pessoa")));
			return syslogPessoa;
		}
		return null;
	}

	/**
	 * Joins names and values with ';' in the map's iteration order, drops the trailing separator
	 * and upper-cases both. For example, {tipocadastro=1, cadastrogeral=42} gives
	 * TIPOCADASTRO;CADASTROGERAL and 1;42. An empty map leaves both strings empty.
	 */
	private void preenchePK(SyslogEntity log, Map<String, String> pks) {
		StringBuilder sbPkNomes = new StringBuilder();
		StringBuilder sbPkValores = new StringBuilder();

		for (String pk : pks.keySet()) {
			sbPkNomes.append(pk).append(";");
			sbPkValores.append(pks.get(pk)).append(";");
		}

		if (sbPkNomes.length() > 1) {
			sbPkNomes.deleteCharAt(sbPkNomes.length() - 1);
		}

		if (sbPkValores.length() > 1) {
			sbPkValores.deleteCharAt(sbPkValores.length() - 1);
		}

		log.setPrimaryKeyNames(sbPkNomes.toString().toUpperCase());
		log.setPrimaryKeyValues(sbPkValores.toString().toUpperCase());
	}

	/**
	 * Walks the persister's properties and matches each one to a field of the same name declared
	 * directly on the entity's runtime class. The method skips values that are not loaded and, if
	 * asked, unchanged ones. SyslogUtils supplies the column name and value entries, which may be
	 * renamed through the many-to-one references. A missing field is printed and that property is
	 * skipped.
	 */
	private Map<String, String> verificaAlteracoes(Object entity, EntityPersister entityPersister, String entityName, Object[] newState, Object[] oldState, SessionImplementor session, boolean onlyChanged, boolean extractNewState,
			boolean showNullValue) {
		Map<String, String> campos = new HashMap<String, String>();
		String[] propertyNames = entityPersister.getPropertyNames();

		for (int i = 0; i < propertyNames.length; i++) {
			try {
				Class entityClass = entity.getClass();
				Field field = entityClass.getDeclaredField(propertyNames[i]);
				// Values Hibernate reports as not initialized, whether in the old or the new
				// state, are left out rather than read.
				if (Objects.nonNull(oldState) && !Hibernate.isInitialized(oldState[i])) {
					continue;
				}

				if (Objects.nonNull(newState) && !Hibernate.isInitialized(newState[i])) {
					continue;
				}

				Object oldValue = (oldState == null) ? null : oldState[i];
				Object newValue = (newState == null) ? null : newState[i];

				if (onlyChanged && SyslogUtils.objectsEqual(newValue, oldValue)) {
					continue;
				}

				Map<String, String> valor = null;
				// This map's keys are matched against value names when renaming and are written as
				// columns when the value is empty.
				Map<String, String> references = SyslogUtils.recuperaCamposDeMapeamentoManyToOne(field);

				String columnName = SyslogUtils.recuperaNomeDaColuna(field);

				if (extractNewState) {
					if (SyslogUtils.isProxy(newValue))
						newValue = SyslogUtils.deproxy(newValue);

					valor = SyslogUtils.recuperaValorDoObjeto(columnName, newValue);
				} else {
					valor = SyslogUtils.recuperaValorDoObjeto(columnName, oldValue);
				}

				// For CadastroMobiliarioEntity, an empty value on the association referencing both
				// cadastrogeral and tipocadastro is dropped, even when showNullValue asks for NULL
				// entries.
				if (entity instanceof CadastroMobiliarioEntity && references.containsKey("cadastrogeral") && references.containsKey("tipocadastro") && valor.size() == 0) {
					continue;
				}

				// An empty value map is written as NULL, only when showNullValue is set. It goes
				// under every reference key, or under the column name if there are no references.
				if (valor.size() == 0) {
					if (showNullValue) {

						if (references.size() > 0) {
							for (String key : references.keySet()) {
								campos.put(key, "NULL");
							}
						} else {
							campos.put(columnName, "NULL");
						}
					}
				} else {
					for (String propertName : valor.keySet()) {
						String campoDePara = references.get(propertName);
						if (campoDePara != null) {
							campos.put(campoDePara, valor.get(propertName));
						} else {
							campos.put(propertName, valor.get(propertName));
						}
					}
				}
			} catch (NoSuchFieldException nsfe) {
				nsfe.printStackTrace();
			}

		}
		return campos;
	}

	@SuppressWarnings("unchecked")
	private void verificaAlteracoesCollection(Object entityOwner, PersistentCollection persistentCollection, PersistenceContext context, Operacao operacao, SessionFactory factory) {
		// A collection removed by key (its owner reattached with a new one in its place) comes with no collection
		// and so no entry: there are no elements to log then.
		CollectionEntry collectionEntry = context.getCollectionEntry(persistentCollection);
		CollectionPersister collectionPersister = collectionEntry == null ? null : collectionEntry.getCurrentPersister();
		if (entityOwner != null && collectionPersister != null) {
			// The collection's node name is used as the name of the owner's field.
			String fieldCollectionName = collectionPersister.getNodeName();
			Class entityOwnerClass = entityOwner.getClass();
			try {
				Field fieldCollection = entityOwnerClass.getDeclaredField(fieldCollectionName);
				if (fieldCollection.isAnnotationPresent(ManyToMany.class) && fieldCollection.isAnnotationPresent(JoinTable.class)) {
					JoinTable joinTableAnnotation = fieldCollection.getAnnotation(JoinTable.class);
					String tableName = joinTableAnnotation.name();

					Map<String, String> pksOwner = SyslogUtils.recuperarChavePrimaria(entityOwner);

					String usuario = null;
					if (SecurityContextHolder.getContext().getAuthentication() != null) {
						usuario = SecurityContextHolder.getContext().getAuthentication().getName();
					}

					if (persistentCollection.wasInitialized()) {
						
						Session session = factory.openSession();
						
						try {
	
							session.beginTransaction();
							
							for (Iterator<? extends Object> iterator = persistentCollection.entries(collectionPersister); iterator.hasNext();) {
								Object entity = iterator.next();
	
								if (syslogCfg.checkLog(entity)) {
									Map<String, String> pks = SyslogUtils.recuperarChavePrimaria(entity);
									// On a duplicate name, the owner's key value replaces the
									// element's.
									pks.putAll(pksOwner);
									SyslogEntity log = new SyslogEntity();
	
									log.setDataHora(new Date());
									log.setUsuario(usuario);
									log.setDescricao(tableName.toUpperCase());
	
									String modulo = SpringContext.getBean("modulo", String.class);
									log.setModulo(modulo);
									log.setActiveForm("ALVARA_ONLINE");
									log.setTipoLog(3);
									log.setTipoOperacao(operacao.intValue());
	
									// The key map stands in for the state: the after state for
									// INSERT, both states for UPDATE, and the before state
									// otherwise.
									if (operacao == Operacao.INSERT) {
										log.setEstadoFinal(formataCampos(pks));
									} else if (operacao == Operacao.UPDATE) {
										log.setEstadoAnterior(formataCampos(pks));
										log.setEstadoFinal(formataCampos(pks));
									} else {
										log.setEstadoAnterior(formataCampos(pks));
									}
	
									preenchePK(log, pks);
	
									EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);
	
									// Each element row draws its own sequence id inside the loop.
									long id = Sequence.getInstance().getNextSequence(eloDao, Modulo.CONFIGURACAO, "SYSLOG");
									log.setIdLog(id);
	
									session.save(log);
								}
	
							}
							session.getTransaction().commit();
							
						} catch (Exception e) {
							e.printStackTrace();
							if (session.getTransaction().isActive()) {
								session.getTransaction().rollback();
							}
						} finally {
							session.close();
						}
					}
				}
			} catch (NoSuchFieldException nsfe) {
				nsfe.printStackTrace();
			}
		}
	}

	/**
	 * Renders COL=value entries joined by '|', upper-casing names only, so {nome=Ana, id=7} gives
	 * NOME=Ana|ID=7 in the map's order. A null map returns null, which leaves an insert's before
	 * state unset, and an empty map returns an empty string.
	 */
	private String formataCampos(Map<String, String> campos) {
		if (campos != null) {
			StringBuilder camposValores = new StringBuilder();
			for (String nomeColuna : campos.keySet()) {
				camposValores.append(nomeColuna.toUpperCase()).append("=").append(campos.get(nomeColuna)).append("|");
			}
			if (camposValores.length() > 1) {
				camposValores.deleteCharAt(camposValores.length() - 1);
			}
			// The result is cut at 4000 characters, possibly in the middle of an entry.
			return camposValores.substring(0, Math.min(camposValores.length(), 4000));
		}

		return null;
	}

}
