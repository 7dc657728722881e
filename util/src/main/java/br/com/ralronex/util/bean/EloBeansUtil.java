/*
 * Deep-copies a Serializable object by writing it to an in-memory byte array with Java
 * serialization and reading it back. The two byte helpers can also be used on their own.
 */
package br.com.ralronex.util.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.commons.logging.LogFactory;

public final class EloBeansUtil {
	private EloBeansUtil() {
	}
	
	public static <T extends Serializable> T serializedClone(final T serializable){
		try{
			byte[] buffer = toBytes(serializable);
			// Reading the bytes back builds a new object graph. By default, transient fields in
			// the copy come back with their default values.
			return (T) fromBytes(buffer); 
		}catch(Exception e){
			// Any failure, such as a field that cannot be serialized, is logged and then rethrown
			// as an unchecked exception.
			LogFactory.getLog(EloBeansUtil.class).error(e.getLocalizedMessage(), e);
			throw new RuntimeException(e.getLocalizedMessage(), e);
		}
	}
	
	public static Serializable fromBytes(byte[] buffer) throws IOException,
			ClassNotFoundException {
		ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
		ObjectInputStream is = new ObjectInputStream(bis);
		try {
			return (Serializable)is.readObject();
		} finally {
			is.close();
		}
	}

	public static <T extends Serializable> byte[] toBytes(T serializable) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream os = new ObjectOutputStream(bos);
		try{
			os.writeObject(serializable);			
		}finally{
			os.close();
		}
		return bos.toByteArray();
	}
}
