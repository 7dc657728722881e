package br.com.ralronex.util.list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class EloListUtils {

	/**
	 * Cria um parametro filter IN com numeros separado por virgula de uma lista de Long
	 */
	public static void getInListToStr(StringBuilder stringBuilder, List<Long> listLong) {
		StringBuilder builderIn = new StringBuilder();

		for (Long item : listLong) {
			if (builderIn.length() > 0) {
				builderIn.append(",");
			}
			builderIn.append(item);
		}

		stringBuilder.append(builderIn.toString());
	}

	public static Boolean safeIsEmpty(List<?> list) {
		return list == null || list.size() < 1;
	}

	/**
	 * Retorna se a lista contem pelo menos um item daquele tipo informado 
	 */
	public static <T> Boolean containsInstanceType(List<T> list, Class<? extends T> type) {
		if (list == null || type == null) return false;
		
		for (T item : list) {
			if(item == null) continue;
			if(type.isAssignableFrom(item.getClass())) return true;
		}
		return false;
	}
	
	/**
	 * Adiciona objeto na lista
	 */
	public static List addObjetInArrayList(Object objeto, List lista){
		if (safeIsEmpty(lista))  {
			lista = new ArrayList<>();
		}
		
		if (lista.contains(objeto)) {
			lista.remove(objeto);
		} 
		lista.add(objeto);
		  
		return lista;
	}
	
	/**
	 * Método permite que um Lambda retorne um Predicate contendo uma pesquisa 
	 * de valores distintos em um Objeto, por meio de uma função definida em 
	 * keyExtractor usada para extrair o valor de um Objeto.
	 */
	public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
		final Map<Object, Boolean> map = new ConcurrentHashMap<>();
		return t -> map.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
	}
}
