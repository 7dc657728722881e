package br.com.ralronex.portalarrecadacao;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * A stand-in of stubs/ for a test, run as scripts/start.sh runs it (java -cp <Gson's jar> stubs/X.java port) on the
 * port the seed's parameters point at; where that port already answers (scripts/start.sh or a
 * developer runs it), that one is used and left running.
 */
public final class StandIn {

	private final Process process;
	private final int port;

	private StandIn(Process process, int port) {
		this.process = process;
		this.port = port;
	}

	/** The arguments after the port go to the stand-in; the jars the stand-ins run on are on its classpath. */
	public static StandIn start(String file, int port, String... argumentos) throws Exception {
		if (answers(port)) {
			return new StandIn(null, port);
		}
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		// PostgreSQL's driver (the tax stand-in's) and Gson (the JSON stand-ins')
		String classpath = jar(Class.forName("org.postgresql.Driver")) + File.pathSeparator + jar(Gson.class);
		List<String> comando = new ArrayList<>(List.of(java, "-cp", classpath, "../stubs/" + file, String.valueOf(port)));
		comando.addAll(List.of(argumentos));
		Process process = new ProcessBuilder(comando).redirectErrorStream(true)
				.redirectOutput(new File("target/" + file + ".log")).start();
		long limite = System.currentTimeMillis() + 120_000;
		while (!answers(port)) {
			if (!process.isAlive() || System.currentTimeMillis() > limite) {
				process.destroy();
				throw new IllegalStateException(file + " did not start on port " + port + ": see target/" + file + ".log");
			}
			Thread.sleep(200);
		}
		return new StandIn(process, port);
	}

	/** One that writes into the context's database (its JDBC URL, user and password follow the port). */
	public static StandIn start(String file, int port, DataSource banco) throws Exception {
		DriverManagerDataSource contexto = (DriverManagerDataSource) banco;
		return start(file, port, contexto.getUrl(), contexto.getUsername(), contexto.getPassword());
	}

	/** On a free port of this machine, for a test that points the portal's beans at it itself. */
	public static StandIn startLivre(String file, String... argumentos) throws Exception {
		int livre;
		try (ServerSocket socket = new ServerSocket(0)) {
			livre = socket.getLocalPort();
		}
		return start(file, livre, argumentos);
	}

	public String url(String caminho) {
		return "http://127.0.0.1:" + port + caminho;
	}

	private static String jar(Class<?> classe) throws Exception {
		return Paths.get(classe.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
	}

	/** What the stand-in received, as its GET /recebidos lists it. */
	public String recebidos() throws IOException {
		try (InputStream in = new URL("http://127.0.0.1:" + port + "/recebidos").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Stops the one it started, and waits until it has gone (so that the next test's start finds the port free). */
	public void stop() {
		if (process != null) {
			process.destroy();
			try {
				process.waitFor();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private static boolean answers(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
