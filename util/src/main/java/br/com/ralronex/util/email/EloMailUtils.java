/*
 * Sends e-mail through JavaMail using settings kept in instance fields. The first three sendMail
 * overloads reach internalSendMail; getAddress then picks the recipient and reloads every setting
 * from EloParamLoader or, in development, from a properties file, and internalSendSmtp turns the
 * fields into Properties and an Authenticator for smtpSend. Because the fields are shared,
 * getAddress must run before montarProps and montarAutenticacao, and concurrent sends on one
 * instance overwrite each other's settings. The last overload uses caller-supplied Properties and
 * Authenticator instead.
 */
package br.com.ralronex.util.email;

import br.com.ralronex.exception.common.SendMailException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.util.exceptions.CryptoException;
import br.com.ralronex.util.params.EloParamLoader;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.annotation.Resource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EloMailUtils {

	/**
	 * Key template filled with the protocol and a suffix, e.g. proto "smtp" and "host" give
	 * "mail.smtp.host".
	 */
	private static final String SMTP_PROP_PREFIX = "mail.%s.%s";
	@Resource
	private EloParamLoader eloParamLoader;

	public void setEloParamLoader(EloParamLoader eloParamLoader) {
		this.eloParamLoader = eloParamLoader;
	}

	/**
	 * Written by getAddress or loadTestValues on every send and read by montarProps,
	 * montarAutenticacao and smtpSend; "S" in the flag fields means on.
	 */
	private String host;
	private String port;
	private String pUserName;
	private String pPassword;
	private String autenticacaoPop;
	private String sslPop;
	private String hostPop;
	private String portPop;
	private String autenticacao;
	private String ssl;
	private String proto;

	private static Log logger = LogFactory.getLog(EloMailUtils.class);

	/**
	 * Rejects an empty sender or recipient before any settings are loaded, then lets getAddress
	 * fill the fields that internalSendSmtp depends on.
	 */
	private void internalSendMail(String fromAddress, String to, String cc, String cco, String subject, String message,
			String msgMime, List<EloAnexo> anexos) throws BaseException {

		if (EloStringUtils.isEmpty(fromAddress) || EloStringUtils.isEmpty(to)) {
			throw new EloMailException("Faltando o email origem ou destino");
		}

		String toAddress = getAddress(to);

		internalSendSmtp(fromAddress, cc, cco, subject, message, msgMime, anexos, toAddress);

	}

	void internalSendSmtp(String fromAddress, String cc, String cco, String subject, String message, // NOSONAR
			String msgMime, List<EloAnexo> anexos, String toAddress) throws SendMailException {
		Properties props = new Properties();
		montarProps(props);

		Authenticator authenticator = montarAutenticacao(pUserName, pPassword, props);

		logger.info(EloStringUtils.build("Enviando email para \"", toAddress, "\" com assunto: ", subject));

		smtpSend(fromAddress, cc, cco, subject, message, msgMime, anexos, toAddress, props, authenticator);
	}

	/**
	 * Needs ssl, proto, host and port loaded: a null ssl fails on equals, and a null host, port or
	 * proto value makes setProperty throw NullPointerException.
	 */
	void montarProps(Properties props) {
		// trust only the configured SMTP host
		if (ssl.equals("S"))
			props.setProperty(String.format(SMTP_PROP_PREFIX, proto, "ssl.trust"), host);

		// mail.host gets the SMTP host here, but montarAutenticacao may replace it with the POP3
		// host, so the protocol-specific keys below are what keep the SMTP host and port.
		props.setProperty("mail.transport.protocol", proto);
		props.setProperty("mail.host", host);
		props.setProperty("mail.port", port);

		props.setProperty(String.format(SMTP_PROP_PREFIX, proto, "host"), host);
		props.setProperty(String.format(SMTP_PROP_PREFIX, proto, "port"), port);

	}

	/**
	 * Returns null when autenticacao is not "S", and smtpSend then opens a Session without an
	 * Authenticator; it must run after montarProps because it overwrites mail.host.
	 */
	Authenticator montarAutenticacao(String username, String password, Properties props) {
		Authenticator authenticator = null;
		if (autenticacao.equals("S")) {
			authenticator = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(username, password);
				}
			};
			if (autenticacaoPop.equals("S")) {
				props.put("mail.host", hostPop);
				// sslPop "S" selects pop3s with its own auth and port keys; any other value falls
				// back to plain pop3.
				if (sslPop.equals("S")) {
					props.put("mail.store.protocol", "pop3s");
					props.put("mail.pop3s.auth", "true");
					props.put("mail.pop3s.port", portPop);
				} else {
					props.put("mail.store.protocol", "pop3");
					props.put("mail.pop3.auth", "true");
					props.put("mail.pop3.port", portPop);
				}
			}

			props.setProperty(String.format(SMTP_PROP_PREFIX, proto, "auth"), "true");
			props.setProperty(String.format(SMTP_PROP_PREFIX, proto, "starttls.enable"), "true");

		}
		return authenticator;
	}

	void smtpSend(String fromAddress, String cc, String cco, String subject, String message, String msgMime,
			List<EloAnexo> anexos, String toAddress, Properties props, Authenticator authenticator)
			throws SendMailException {

		Session session = authenticator == null ? Session.getInstance(props)
				: Session.getInstance(props, authenticator);

		try {

			Store store = null;
			// The POP3 store connects before the transport and is closed in the outer finally,
			// only after the transport has closed, so the POP3 login spans the whole send.
			if (autenticacaoPop != null && autenticacaoPop.equals("S")) {
				store = session.getStore();
				store.connect();
			}

			try {
				// The protocol is read back out of props, so Properties passed to the last
				// sendMail overload must hold mail.transport.protocol to pick the transport.
				Transport transport = session.getTransport(props.getProperty("mail.transport.protocol"));
				Multipart multiPart = new MimeMultipart();
				MimeMessage mimeMessage = initMsgMime(cc, cco, subject, toAddress, session);
				initBodyPart(fromAddress, message, msgMime, multiPart, mimeMessage);
				// Attachments are added after initBodyPart set the multipart as the message
				// content, which works because the message keeps that same Multipart object; a
				// null anexos list throws NullPointerException here.
				addAnexos(multiPart, anexos);

				transport.connect();

				try {
					transport.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
				} finally {
					transport.close();
				}
			} finally {
				if (store != null) {
					store.close();
				}
			}
		} catch (Exception e) {
			// Any failure, including address parsing and connection errors, is logged and rethrown
			// as SendMailException, which the public sendMail overloads wrap once more in
			// EloMailException.
			logger.error(e.getLocalizedMessage(), e);
			throw new SendMailException(e.getLocalizedMessage(), e);
		}
	}

	private void addAnexos(Multipart multiPart, List<EloAnexo> anexos) throws MessagingException {
		for (EloAnexo eloAnexo : anexos) {
			BodyPart messageAttach = new MimeBodyPart();
			DataSource dataSource = new AnexoDataSource(eloAnexo);

			messageAttach.setDataHandler(new DataHandler(dataSource));
			messageAttach.setFileName(eloAnexo.getNome());
			multiPart.addBodyPart(messageAttach);
		}
	}

	private void initBodyPart(String fromAddress, String message, String msgMime, Multipart multiPart,
			MimeMessage mimeMessage) throws MessagingException, AddressException {
		MimeBodyPart textBodyPart = new MimeBodyPart();

		mimeMessage.setFrom(new InternetAddress(fromAddress));

		textBodyPart.setText(message, "UTF-8");
		textBodyPart.setContent(message, "text/html; charset=UTF-8");

		multiPart.addBodyPart(textBodyPart);
		mimeMessage.setContent(multiPart);
	}

	private MimeMessage initMsgMime(String cc, String cco, String subject, String toAddress, Session session)
			throws MessagingException, AddressException {
		MimeMessage mimeMessage = new MimeMessage(session);

		mimeMessage.setSubject(subject);
		// The InternetAddress constructor takes exactly one address, whereas cc and cco may list
		// several comma-separated ones through InternetAddress.parse; a null cc or cco adds no
		// recipients of that type.
		mimeMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(toAddress));
		if (cc != null) {
			mimeMessage.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
		}
		if (cco != null) {
			mimeMessage.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(cco));
		}
		return mimeMessage;
	}

	/**
	 * Reloads all settings on each send, so parameter changes apply to the next message; in
	 * development the EMAILTOTEST parameter, when non-empty, redirects every message to that
	 * address.
	 */
	private String getAddress(String to) throws BaseException, CryptoException {

		String toAddress;

		if (eloParamLoader.isDev()) {
			String destinatarioTeste = eloParamLoader.getParamValue("EMAILTOTEST");
			Boolean existeDestinatarioTeste = destinatarioTeste != null && !"".equals(destinatarioTeste);
			toAddress = existeDestinatarioTeste ? destinatarioTeste : to;

			loadTestValues();
		} else {

			toAddress = to;

			host = this.eloParamLoader.getParamValue("SERVIDORSMTP");
			port = this.eloParamLoader.getParamValue("PORTASMTP");

			autenticacao = this.eloParamLoader.getParamValue("REQUERAUTENTICACAO");
			ssl = this.eloParamLoader.getParamValue("SSLSMTP");

			pUserName = this.eloParamLoader.getParamValue("USUARIOSMTP");
			pPassword = this.eloParamLoader.getParamValueCriptografado("SENHASMTP");

			autenticacaoPop = this.eloParamLoader.getParamValue("AUTENTICACAOPOP3");
			sslPop = this.eloParamLoader.getParamValue("SSLPOP3");

			hostPop = this.eloParamLoader.getParamValue("SERVIDORPOP3");
			portPop = this.eloParamLoader.getParamValue("PORTAPOP3");

			proto = this.eloParamLoader.getParamValue("SMTPPROTOCOL");

		}
		return toAddress;

	}

	/**
	 * Fills the same fields as the production branch of getAddress from email_config.properties; a
	 * missing mail.host, mail.port, mail.ssl, mail.proto or mail.autenticacao leaves its field
	 * null, which fails later in montarProps or montarAutenticacao.
	 */
	void loadTestValues() throws BaseException {
		try {
			final String nomeArquivoEmailConfiguracao = "email_config.properties";
			// An unset RALRONEX_HOME yields a path starting with "null", which surfaces as the
			// not-found EloMailException.
			String pastaEmailConfiguracao = System.getenv("RALRONEX_HOME");
			String arquivo = pastaEmailConfiguracao + File.separator + nomeArquivoEmailConfiguracao;
			// The reader uses the platform default charset, and try-with-resources closes the file
			// even if load fails.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(arquivo)))) {

				Properties properties = new Properties();
				properties.load(reader);

				host = properties.getProperty("mail.host");
				port = properties.getProperty("mail.port");

				pUserName = properties.getProperty("mail.pUserName");
				pPassword = properties.getProperty("mail.pPassword");

				autenticacao = properties.getProperty("mail.autenticacao");
				autenticacaoPop = properties.getProperty("mail.autenticacaoPop");
				sslPop = properties.getProperty("mail.sslPop");
				hostPop = properties.getProperty("mail.hostPop");
				portPop = properties.getProperty("mail.portPop");
				ssl = properties.getProperty("mail.ssl");
				proto = properties.getProperty("mail.proto");
			}

		} catch (FileNotFoundException erro) {
			// FileNotFoundException is caught before IOException because, as a subclass, it would
			// otherwise be unreachable.
			throw new EloMailException("Arquivo de configuração de email não encontrado", erro);
		} catch (IOException erro) {
			throw new EloMailException("Erro ao ler o arquivo de configuração de email", erro);
		}
	}

	public void sendMail(String from, String to, String cc, String cco, String subject, String msgText,
			List<EloAnexo> anexos) throws BaseException {
		sendMail(from, to, cc, cco, subject, "plain", msgText, anexos);
	}

	public void sendMail(String from, String to, String cc, String cco, String subject, String msgText,
			EloAnexo... anexos) throws BaseException {

		sendMail(from, to, cc, cco, subject, msgText, Arrays.asList(anexos));
	}

	public void sendMail(String from, String to, String cc, String cco, String subject, String msgMime, String msgText,
			List<EloAnexo> anexos) throws BaseException {

		try {
			internalSendMail(from, to, cc, cco, subject, msgText, msgMime, anexos);
		} catch (Exception e) {
			// Every exception, an EloMailException included, is wrapped in a new EloMailException,
			// so the original error can sit two causes deep.
			throw new EloMailException(e.getLocalizedMessage(), e);
		}
	}

	public void sendMail(String from, String to, String cc, String cco, String subject, String msgMime, String msgText,
			List<EloAnexo> anexos, Properties props, Authenticator authenticator) throws BaseException {
		try {
			// Skips internalSendMail and getAddress, so there is no empty-address check, no
			// development redirect and no settings load, though smtpSend still reads
			// autenticacaoPop from whatever the last load left.
			smtpSend(from, cc, cco, subject, msgText, msgMime, anexos, to, props, authenticator);
		} catch (Exception e) {
			throw new EloMailException(e.getLocalizedMessage(), e);
		}
	}
}
