package br.com.ralronex.portalarrecadacao.service.impl;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A stand-in of stubs/ (a single-file Java program) started by a test on a free port of this machine, and
 * stopped by it.
 */
class StandIn {

	final int porta;
	private final Process processo;

	StandIn(String programa) throws IOException, InterruptedException {
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		processo = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/" + programa, String.valueOf(porta))
				.redirectErrorStream(true).redirectOutput(new File("target/" + programa + ".log")).start();
		for (int i = 0; i < 600; i++) {
			try (Socket s = new Socket("127.0.0.1", porta)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		processo.destroy();
		throw new IllegalStateException(programa + " did not start (target/" + programa + ".log)");
	}

	String url(String caminho) {
		return "http://127.0.0.1:" + porta + caminho;
	}

	void parar() {
		processo.destroy();
	}
}
