/*
 * Exposes an EloAnexo as an activation DataSource so a DataHandler can attach it to a mail part;
 * name, content type and input bytes are read from the attachment on each call.
 */
package br.com.ralronex.util.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

class AnexoDataSource implements DataSource {

	private EloAnexo eloAnexo;

	public AnexoDataSource(EloAnexo eloAnexo) {
		this.eloAnexo = eloAnexo;
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		// Each write pushes the whole buffer written so far into the attachment, so from the first
		// write on, its data holds exactly what this stream has received.
		OutputStream outputStream = new ByteArrayOutputStream() {
			// must override 3 public methods to reflect changes to memory
			@Override
			public void write(byte[] b, int off, int len) {
				super.write(b, off, len);
				eloAnexo.setDados(toByteArray());
			}

			@Override
			public void write(byte[] b) throws IOException {
				super.write(b);
				eloAnexo.setDados(toByteArray());
			}

			@Override
			public synchronized void write(int b) {
				super.write(b);
				eloAnexo.setDados(toByteArray());
			}
		};
		return outputStream;
	}

	@Override
	public String getName() {
		return eloAnexo.getNome();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// A fresh stream over the current bytes on every call; null data makes the
		// ByteArrayInputStream constructor throw NullPointerException.
		return new ByteArrayInputStream(eloAnexo.getDados());
	}

	@Override
	public String getContentType() {
		return eloAnexo.getMime();
	}

}
