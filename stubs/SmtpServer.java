// Stand-in for the SMTP server that util/email/EloMailUtils sends through (its host and port are the
// general parameters SERVIDORSMTP and PORTASMTP, table parametrogeral, module 40; see db/seed.sql).
// The SMTP dialogue and the parsing of each message are Dumbster's (dumbster:dumbster:1.6, as module test-support
// uses it); this main only listens on 127.0.0.1 and shows each received mail: from, to, subject and body
// on the console, and the same text as a file <n>.txt in a folder (default: <tmp dir>/portal-mails).
// Run (single-file source launch):
//   java -cp ~/.m2/repository/dumbster/dumbster/1.6/dumbster-1.6.jar stubs/SmtpServer.java [port] [folder]
// (default port 2525).

import com.dumbster.smtp.SmtpActionType;
import com.dumbster.smtp.SmtpMessage;
import com.dumbster.smtp.SmtpRequest;
import com.dumbster.smtp.SmtpResponse;
import com.dumbster.smtp.SmtpState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SmtpServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 2525;
		Path pasta = Paths.get(args.length > 1 ? args[1] : System.getProperty("java.io.tmpdir"), args.length > 1 ? "" : "portal-mails");
		Files.createDirectories(pasta);
		int recebidos = 0;
		try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("SMTP stand-in (Dumbster) on 127.0.0.1:" + port + ", mails also written to " + pasta);
			while (true) {
				try (Socket socket = server.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
						PrintWriter out = new PrintWriter(socket.getOutputStream())) {
					SmtpState estado = SmtpState.CONNECT;
					SmtpRequest pedido = new SmtpRequest(SmtpActionType.CONNECT, "", estado);
					SmtpMessage mensagem = new SmtpMessage();
					while (true) {
						SmtpResponse resposta = pedido.execute();
						estado = resposta.getNextState();
						if (resposta.getCode() > 0) {
							out.print(resposta.getCode() + " " + resposta.getMessage() + "\r\n");
							out.flush();
						}
						mensagem.store(resposta, pedido.getParams());
						if (estado == SmtpState.QUIT) {
							recebidos++;
							mostrar(mensagem, pasta.resolve(recebidos + ".txt"));
							mensagem = new SmtpMessage();
						}
						String linha = in.readLine();
						if (linha == null || estado == SmtpState.CONNECT) {
							break;
						}
						pedido = SmtpRequest.createRequest(linha, estado);
					}
				} catch (Exception e) {
					System.out.println("SMTP stand-in: " + e);
				}
			}
		}
	}

	private static void mostrar(SmtpMessage mensagem, Path arquivo) throws Exception {
		String texto = "From: " + mensagem.getHeaderValue("From") + "\nTo: " + mensagem.getHeaderValue("To")
				+ "\nSubject: " + mensagem.getHeaderValue("Subject") + "\n\n" + mensagem.getBody() + "\n";
		Files.write(arquivo, texto.getBytes(StandardCharsets.UTF_8));
		System.out.println("SMTP stand-in received " + arquivo + ":\n" + texto);
	}
}
