/*
 * Checks that createTempFilePath returns the path of a file already present on disk.
 */
package br.com.ralronex.util.path;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class RalronexPathUtilsTest {

	@Test
	public void criaArquivoTemporario() throws Exception {
		assertTrue(new File(RalronexPathUtils.createTempFilePath()).isFile());
	}

}
