package br.com.ralronex.util.home;

import br.com.ralronex.util.exceptions.ERalronexEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Métodos uteis para trabalhar com o padrão de macro RALRONEX_HOME
 */
public final class RalronexHomeUtils {

    private static final Log LOGGER = LogFactory.getLog(RalronexHomeUtils.class);

    private RalronexHomeUtils() {};

    /**
     * Tries each name in order under RALRONEX_HOME and loads the first file that exists. It throws
     * if none exists or no names are passed.
     */
    public static Properties loadOptionalProperties(final String... files) throws ERalronexEnv {
	for (String file : files) {
	    File fileToOpen = eloFileFactory(file);
	    if (fileToOpen.exists()) {
		return loadAndClose(efectiveOpenFile(fileToOpen));
	    }
	}
	throw new ERalronexEnv("Erro carregando arquivo de propriedades");
    }

    /**
     * Carrega o arquivo de propriedades que está na home do ralronex
     */
    public static Properties loadProperties(final String file) throws ERalronexEnv {
	return loadAndClose(openFile(file));
    }

    private static Properties loadAndClose(final InputStream inStream) throws ERalronexEnv {
	try {
	    return loadProperties(inStream);
	} finally {
	    try {
		inStream.close();
	    } catch (IOException e) {
		LOGGER.warn(e.getLocalizedMessage(), e);
	    }
	}
    }

    /**
     * An IOException while reading is logged and rethrown as ERalronexEnv, with the cause attached.
     */
    public static Properties loadProperties(final InputStream inStream) throws ERalronexEnv {
	Properties props = new Properties();
	try {
	    props.load(inStream);
	} catch (IOException e) {
	    LOGGER.error(e.getLocalizedMessage(), e);
	    throw new ERalronexEnv("Erro carregando arquivo de propriedades", e);
	}
	return props;
    }

    public static InputStream openFile(final String file) throws ERalronexEnv {
	File fileToOpen = eloFileFactory(file);
	return efectiveOpenFile(fileToOpen);
    }

    private static InputStream efectiveOpenFile(File fileToOpen) throws ERalronexEnv {
	try {
	    return new FileInputStream(fileToOpen);
	} catch (FileNotFoundException e) {
	    LOGGER.error(e.getLocalizedMessage(), e);
	    throw new ERalronexEnv("Erro carregando arquivo em \"RALRONEX_HOME\"", e);
	}
    }

    /**
     * Builds the path only; it does not check that the file exists. An unset or blank variable
     * fails here first.
     */
    private static File eloFileFactory(final String file) throws ERalronexEnv {
	String ralronexHome = System.getenv("RALRONEX_HOME");
	// The value is trimmed, so a variable holding only whitespace counts as undefined.
	StringBuilder eloPath = new StringBuilder(ralronexHome == null ? "" : ralronexHome.trim());
	if (eloPath.length() == 0) {
	    throw new ERalronexEnv("Variavel de ambiente \"RALRONEX_HOME\" não definida");
	}
	// A separator is added only when missing, so "/home/x" and "/home/x/" both give
	// "/home/x/app.properties".
	if (!eloPath.substring(eloPath.length() - 1).equals(File.separator)) {
	    eloPath.append(File.separator);
	}
	eloPath.append(file);
	return new File(eloPath.toString());
    }

}
