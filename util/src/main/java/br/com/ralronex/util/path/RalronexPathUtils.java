package br.com.ralronex.util.path;

import java.io.File;
import java.io.IOException;

/**
 * Classe utilitária para trabalhar com Paths
 * 
 */
public final class RalronexPathUtils {

	private RalronexPathUtils() {}

	/**
	 * Junta os diversos elementos de um caminho de arquivo de acordo com o {@link File#separator} da plataforma
	 * 
	 * E.g. ["opt","desenvolvimento","eloerp"] -> /opt/desenvolvimento/eloerp
	 * 
	 * @param itens
	 * @return uma string do nome de caminho
	 */
	public static String buildPathString(String... itens) {
		StringBuilder sb = new StringBuilder();
		for (String item : itens) {
			if (sb.length() != 0) sb.append(File.separator);
			sb.append(item);
		}
		return sb.toString();
	}
	
	/**
	 * Cria um arquivo temporário que será removido ao final da JVM
	 * 
	 * @return O arquivo temporário criado via {@link File#createTempFile(String, String)}
	 * @throws IOException
	 */
	public static File createTempFile() throws IOException {

		File tempFile = File.createTempFile("tmp", ".tmp");

		// createTempFile ja cria o arquivo; createNewFile apenas garante que ele exista
		tempFile.createNewFile();
		tempFile.deleteOnExit();

		return tempFile;
	}

	/**
	 * Chama {@link RalronexPathUtils#createTempFile()} e retorna o caminho do arquivo
	 * 
	 * @return o caminho do arquivo temporário criado
	 * @throws IOException
	 */
	public static String createTempFilePath() throws IOException {
		return createTempFile().getPath();
	}
	
}
