package br.com.ralronex.syslog;

import br.com.ralronex.domainLayer.EntityDef;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;

/**
 * Reflection helpers that turn a JPA entity's key fields into a map from column name to text
 * value, plus Hibernate proxy helpers.
 */
public class SyslogUtils {

	/**
	 * 
	 * Método responsável por recuperar o nome a coluna
	 * 
	 * @param atributo
	 * @return
	 *
	 */
	public static String recuperaNomeDaColuna(Field atributo) {
		// The field name is used when the field has no @Column annotation.
		String nome = atributo.getName();
		if (atributo.isAnnotationPresent(Column.class)) {
			Column column = atributo.getAnnotation(Column.class);
			nome = column.name();
		}
		return nome;
	}

	/**
	 * 
	 * Método responsável por recuperar as colunas envolvidas no mapeamento do
	 * many to one.
	 * 
	 * @param atributo
	 * @return
	 *
	 */
	public static Map<String, String> recuperaCamposDeMapeamentoManyToOne(Field atributo) {
		// Keys are the referenced column in the target entity and values are the local join
		// column, so a key read from the target can be renamed to this table's column. Without
		// @ManyToOne the map stays empty.
		Map<String, String> retorno = new HashMap<String, String>();
		if (atributo.isAnnotationPresent(ManyToOne.class)) {
			// @JoinColumns is checked first; when it is present, a single @JoinColumn on the same
			// field is ignored.
			if (atributo.isAnnotationPresent(JoinColumns.class)) {
				JoinColumns joinColumns = atributo.getAnnotation(JoinColumns.class);
				JoinColumn[] joinColumn = joinColumns.value();
				for (JoinColumn joinCol : joinColumn) {
					retorno.put(joinCol.referencedColumnName(), joinCol.name());
				}
			} else if (atributo.isAnnotationPresent(JoinColumn.class)) {
				JoinColumn joinCol = atributo.getAnnotation(JoinColumn.class);
				retorno.put(joinCol.referencedColumnName(), joinCol.name());
			}
		}
		return retorno;
	}

	/**
	 * 
	 * Método responsável por recuperar o valor do objeto
	 * 
	 * @param nomeDaColuna
	 * @param objeto
	 * @return
	 *
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Map<String, String> recuperaValorDoObjeto(String nomeDaColuna, Object objeto) {
		// A null object or a Collection gives an empty map.
		Map<String, String> retorno = new HashMap<String, String>();
		if (objeto != null) {
			// Verifica se é um objeto do tipo data, já formata e retorna a data
			if (objeto instanceof Date) {
				// Dates are rendered with this fixed pattern rather than with toString().
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				retorno.put(nomeDaColuna, sdf.format(objeto));

			} else if (objeto instanceof EntityDef) {
				// For a related entity, only its @Id or @EmbeddedId fields are reported, keyed by
				// their own column names and not by nomeDaColuna.
				Class classeDoObjeto = objeto.getClass();
				for (Field atributo : classeDoObjeto.getDeclaredFields()) {

					Object valorDoAtributo = null;
					try {
						atributo.setAccessible(true);
						valorDoAtributo = atributo.get(objeto);
					} catch (IllegalAccessException iae) {
						// A field that cannot be read keeps a null value.
						iae.printStackTrace();
					}

					if (atributo.isAnnotationPresent(Id.class)) {
						if (valorDoAtributo != null) {
							String nomeDaColunaDoAtributo = recuperaNomeDaColuna(atributo);
							retorno.put(nomeDaColunaDoAtributo, valorDoAtributo.toString());
						}
					} else if (atributo.isAnnotationPresent(EmbeddedId.class)) {
						// An @EmbeddedId returns at once, so its map replaces any @Id values
						// already gathered.
						return recuperaValorEmbeddedId(valorDoAtributo);
					}

				}
			} else if (!(objeto instanceof Collection)) {
				retorno.put(nomeDaColuna, objeto.toString());
			}
		}
		return retorno;
	}

	/**
	 * 
	 * Método responsável por retornar o valor contigo em uma classe imbeddedId.
	 * 
	 * @param objetoEmbeddedId
	 * @return
	 *
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Map<String, String> recuperaValorEmbeddedId(Object objetoEmbeddedId) {
		Map<String, String> retorno = new HashMap<>();
		// objetoEmbeddedId must not be null, because its class is read before any field.
		Class classeDaEmbeddedId = objetoEmbeddedId.getClass();
		for (Field atributo : classeDaEmbeddedId.getDeclaredFields()) {
			int modificador = atributo.getModifiers();
			// Ignora apenas as constantes (static final)
			if (!Modifier.isStatic(modificador) || !Modifier.isFinal(modificador)) {
				try {
					atributo.setAccessible(true);
					Object valor = atributo.get(objetoEmbeddedId);

					/**
					 * Recupera o valor dos atributos
					 */

					if (valor != null) {
						Class classeDoValor = valor.getClass();

						/**
						 * Recupera o de/para do many to one com a classe
						 * embeddedId
						 */
						Map<String, String> mapeamentoManyToOne = recuperaCamposDeMapeamentoManyToOne(atributo);
						String nomeDaColuna = recuperaNomeDaColuna(atributo);
						Map<String, String> subAtributos = new HashMap<String, String>();
						// Nested @Embeddable values are flattened recursively into the same map.
						if (classeDoValor.isAnnotationPresent(Embeddable.class)) {
							subAtributos = recuperaValorEmbeddedId(valor);
						} else {
							subAtributos = recuperaValorDoObjeto(nomeDaColuna, valor);
						}
						// Keys with no join-column mapping are copied unchanged, and later fields
						// overwrite equal keys.
						for (String atrib : subAtributos.keySet()) {
							String campoDePara = mapeamentoManyToOne.get(atrib);
							if (campoDePara != null) {
								retorno.put(campoDePara, subAtributos.get(atrib));
							} else {
								retorno.put(atrib, subAtributos.get(atrib));
							}
						}

					}
				} catch (IllegalAccessException iae) {
					iae.printStackTrace();
				}
			}
		}
		return retorno;
	}

	/**
	 * 
	 * Método responsável por recuperar a chave primária da entity. Neste
	 * método, as colunas envolvidas em relacionamento com outras entidades são
	 * retornadas não mais como o atributo da classe, e sim com a coluna que ele
	 * faz referência na entidade relacionada
	 * 
	 * @param entity
	 * @return
	 *
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Map<String, String> recuperarChavePrimaria(Object entity) {
		Map<String, String> retorno = new HashMap<String, String>();
		// Only fields declared on the runtime class are scanned; fields inherited from a
		// superclass are not seen.
		Class classeDaEntity = entity.getClass();
		for (Field atributo : classeDaEntity.getDeclaredFields()) {

			try {
				if (atributo.isAnnotationPresent(EmbeddedId.class) || atributo.isAnnotationPresent(Id.class)) {
					String nomeDaColuna = recuperaNomeDaColuna(atributo);

					atributo.setAccessible(true);
					Object valorDoAtributo = atributo.get(entity);
					Map<String, String> valores = new HashMap<String, String>();
					if (atributo.isAnnotationPresent(EmbeddedId.class)) {
						valores = recuperaValorEmbeddedId(valorDoAtributo);
					} else {
						valores = recuperaValorDoObjeto(nomeDaColuna, valorDoAtributo);
					}
					// Keys from several key fields are merged, and a repeated column name keeps
					// the last value.
					for (String valor : valores.keySet()) {
						retorno.put(valor, valores.get(valor));
					}

				}
			} catch (IllegalAccessException iae) {
				iae.printStackTrace();
			}

		}
		return retorno;

	}

	public static boolean objectsEqual(Object obj1, Object obj2) {
		// Two nulls count as equal; otherwise obj1.equals decides.
		if (obj1 == null) {
			return obj2 == null;
		}
		return obj1.equals(obj2);
	}

	@SuppressWarnings("unchecked")
	public static <T> T deproxy(T obj) {
		// Null and non-proxy objects are returned unchanged.
		if (obj == null) {
			return obj;
		}
		if (obj instanceof HibernateProxy) {
			HibernateProxy proxy = (HibernateProxy) obj;
			// getImplementation may initialize the proxy, loading the entity if it was not yet
			// loaded.
			LazyInitializer li = proxy.getHibernateLazyInitializer();
			return (T) li.getImplementation();
		}
		return obj;
	}

	public static boolean isProxy(Object obj) {
		if (obj instanceof HibernateProxy) {
			return true;
		}
		return false;
	}
}
