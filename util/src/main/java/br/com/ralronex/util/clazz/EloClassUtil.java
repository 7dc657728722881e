/*
 * Answers subtype questions by walking a class's own interfaces and its superclass chain
 * recursively. It also reads field values and looks up fields by reflection.
 */
package br.com.ralronex.util.clazz;

import br.com.ralronex.util.string.EloStringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EloClassUtil {
	private EloClassUtil() {		
	}
		
	/**
	 * A null type ends a branch of the walk. An exact match succeeds; otherwise the interfaces are
	 * searched first and then the superclass.
	 */
	public static boolean instanceOf(Class<?> type, Class<?> required){
		if(type==null)return false;
		if(type.equals(required))return true;
		if(implementsType(type, required))return true;
		return extendsType(type, required);
	}
	
	/**
	 * Interfaces and primitives have a null superclass, so for them the walk stops at the null
	 * check in instanceOf.
	 */
	public static boolean extendsType(Class<?> type, Class<?> required){
		if(type.equals(Object.class)) return false;
		return instanceOf(type.getSuperclass(), required);
	}
	
	/**
	 * Does work only when required is an interface. Each directly implemented interface goes
	 * through instanceOf, which also reaches its super-interfaces.
	 */
	public static boolean implementsType(Class<?> type, Class<?> required){
		if(required.isInterface()){
			Class<?>[] interfaces = type.getInterfaces();
			for(Class<?> class1 : interfaces){
				boolean result = instanceOf(class1, required);
				if(result)return true;
			}			
		}
		return false;
	}

	public static Object getFieldValue(Field field, Object obj) 
			throws SecurityException,
			NoSuchMethodException, 
			IllegalArgumentException, 
			IllegalAccessException, 
			InvocationTargetException {
		// Calls the public no-argument getter whose name EloStringUtils.getter builds from the
		// field name. A field without that getter throws NoSuchMethodException.
		Method m = obj.getClass().getMethod(
				EloStringUtils.getter(field.getName()));
		return m.invoke(obj);
	}
	
	/**
	 * Verifica se a propriedade existe na classe
	 * @param fieldName nome da propriedade
	 * @param clazz classe que contem a propriedade
	 * @return <tt>true</tt> propriedade existe, <tt>false</tt> propriedade não existe
	 */
	public static Boolean isFieldExists(String fieldName, Class<?> clazz){
		try {
			// getDeclaredField sees only fields declared on clazz itself. An inherited field
			// therefore reports false here and gets null from getFieldClass.
			return clazz.getDeclaredField(fieldName)!=null;
		} catch (NoSuchFieldException | SecurityException  e) {
			return false;
		}
	}

	/**
	 * Busca a classe do field de uma determina classe
	 */
	public static Class<?> getFieldClass(String fieldName, Class<?> clazz) {
		try {
			Field field = clazz.getDeclaredField(fieldName);			
			return field.getType();
		} catch (NoSuchFieldException | SecurityException  e) {
			return null;
		}
	}
}
