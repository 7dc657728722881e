/*
 * A class loader whose classpath can be swapped at runtime. Lookups go to a replaceable
 * URLClassLoader built over the same parent, or to the parent itself when none is set.
 */
package br.com.ralronex.test.spring;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;

public class DynamicClassLoader extends ClassLoader {

	private URLClassLoader runningClassLoader;

	public DynamicClassLoader(ClassLoader parent) throws NoSuchMethodException, SecurityException,
			NoSuchFieldException, IllegalArgumentException, IllegalAccessException {

		super(parent);
	}

	/**
	 * The previous loader is closed first, so its open jar files are released before the new URLs
	 * take effect.
	 */
	public void setDynamicClasspath(URL[] urls) throws IOException, NoSuchFieldException, IllegalAccessException {

		// Close current running classloader
		this.closeDynamicClassPath();

		// Update ClassLoader reference
		runningClassLoader = new URLClassLoader(urls, this.getParent());
	}

	public void closeDynamicClassPath() throws IOException, NoSuchFieldException, IllegalAccessException {

		if (runningClassLoader != null) {
			runningClassLoader.close();
			runningClassLoader = null;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {

		// Reached only after the parent delegation in ClassLoader.loadClass has failed, following
		// that method's standard order.
		if (runningClassLoader != null) {
			return runningClassLoader.loadClass(name);
		} else {
			return getParent().loadClass(name);
		}
	}

	@Override
	protected URL findResource(String name) {

		if (runningClassLoader != null) {
			return runningClassLoader.getResource(name);
		} else {
			return getParent().getResource(name);
		}
	}

	@Override
	protected Enumeration<URL> findResources(String name) throws IOException {

		// Without a dynamic classpath no extra resources are added, because getResources already
		// supplies the parent's.
		if (runningClassLoader != null) {
			return runningClassLoader.findResources(name);
		} else {
			return Collections.emptyEnumeration();
		}
	}

}
