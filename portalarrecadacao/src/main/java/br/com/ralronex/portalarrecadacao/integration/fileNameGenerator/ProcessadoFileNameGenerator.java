/*
 * Names an output file by prefixing PROCESSADO_ to the name of the File carried as the message
 * payload. For example, a payload file named "ret.txt" becomes "PROCESSADO_ret.txt".
 */
package br.com.ralronex.portalarrecadacao.integration.fileNameGenerator;

import br.com.ralronex.logLayer.EloLogger;

import java.io.File;

import org.springframework.integration.file.FileNameGenerator;
import org.springframework.messaging.Message;
import org.springframework.stereotype.Component;

@Component("ProcessadoFileNameGenerator")
public class ProcessadoFileNameGenerator extends EloLogger implements FileNameGenerator {

	private static final String PROCESSADO = "PROCESSADO_";

	@Override
	public String generateFileName(Message<?> message) {

		// The payload must be a java.io.File; any other payload type fails this cast with a
		// ClassCastException.
		final File file = (File) message.getPayload();

		return PROCESSADO.concat(file.getName());

	}

}
