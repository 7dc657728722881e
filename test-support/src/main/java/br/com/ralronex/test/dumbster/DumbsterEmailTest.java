package br.com.ralronex.test.dumbster;

import com.dumbster.smtp.SmtpMessage;

import java.io.IOException;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.junit.Assert;

/**
 * Utilitário para auxiliar na utilização do projeto Dumbster.
 */
public class DumbsterEmailTest {

	private static final String MESSAGE_TEMPLATE = "O atributo [%s] est\u00e1 nulo!";

	private static final String HEADER_SUBJECT = "Subject";
	private static final String HEADER_FROM = "From";
	private static final String HEADER_TO = "To";

	private SmtpMessage message;

	/**
	 * Private so that every instance comes from from(), which rejects a null message.
	 */
	private DumbsterEmailTest(SmtpMessage message) {
		this.message = message;
	}

	/**
	 * Valida se o corpo do email enviado contém o valor informado.
	 *
	 * @param value
	 * @return {@link DumbsterEmailTest}
	 * @see DumbsterEmailTest#assertBodyContains(String, String)
	 */
	public DumbsterEmailTest assertBodyContains(String value) {
		// A null error message makes JUnit use its default failure text.
		return assertBodyContains(null, value);
	}

	/**
	 * Valida se o corpo do email enviado contém a String esperada com base no
	 * parâmetro value.
	 *
	 * @param errorMessage
	 * @param value
	 * @return {@link DumbsterEmailTest}
	 */
	public DumbsterEmailTest assertBodyContains(String errorMessage, String value) {

		try {
			// A null value fails here with no message, before the body is decoded.
			Assert.assertNotNull(value);
			// The body is decoded first, so MIME encoded-words are matched as plain text.
			Assert.assertTrue(errorMessage,
					this.decodeBody(message.getBody()).contains(value));
		} catch (IOException | MessagingException e) {
			// Decoding errors become test failures, so callers need not handle checked exceptions.
			Assert.fail(e.getMessage());
		}
		return this;
	}

	/**
	 * Valida se o corpo do email enviado é igual ao valor passado no
	 * parâmetro expected
	 *
	 * @param expected
	 * @return {@link DumbsterEmailTest}
	 * @see DumbsterEmailTest#assertBody(String, String)
	 */
	public DumbsterEmailTest assertBody(String expected) {
		// A null error message makes JUnit use its default failure text.
		return assertBody(null, expected);
	}

	/**
	 *Valida se o corpo do email enviado é igual ao valor passado no parâmetro expected
	 *
	 * @param errorMessage
	 * @param expected
	 * @return {@link DumbsterEmailTest}
	 */
	public DumbsterEmailTest assertBody(String errorMessage, String expected) {
		try {
			// A null expected value fails with the attribute name "body" in the message.
			Assert.assertNotNull(String.format(MESSAGE_TEMPLATE, "body"),
					expected);
			// The whole decoded body must equal the expected text exactly.
			Assert.assertEquals(errorMessage, expected,
					this.decodeBody(this.message.getBody()));
		} catch (IOException | MessagingException ex) {
			Assert.fail(ex.getMessage());
		}

		return this;
	}

	/**
	 * Decodes RFC 2047 encoded-words and leaves plain text as it is.
	 */
	private String decodeBody(String body) throws IOException,
			MessagingException {
		return MimeUtility.decodeText(body);
	}

	/**
	 * Verifica se o assunto (Subject) da mensagem
	 * do email enviado é o esperado.
	 *
	 * @param expectedSubject
	 *            O assunto esperado
	 * @return {@link DumbsterEmailTest}
	 */
	public DumbsterEmailTest assertSubject(String errorMessage,
			String expectedSubject) {

		// Header values are compared as getHeaderValue returns them, without the decoding applied
		// to the body.
		Assert.assertNotNull(String.format(MESSAGE_TEMPLATE, HEADER_SUBJECT),
				expectedSubject);
		Assert.assertEquals(errorMessage, expectedSubject,
				this.message.getHeaderValue(HEADER_SUBJECT));

		return this;
	}

	/**
	 * Verifica se o assunto (Subject) da mensagem
	 * do email enviado é o esperado.
	 *
	 * @param expectedSubject
	 * 		O assunto esperado
	 * @return {@link DumbsterEmailTest}
	 * @see  DumbsterEmailTest#assertSubject(String, String)
	 */
	public DumbsterEmailTest assertSubject(String expectedSubject) {
		return assertSubject(null, expectedSubject);
	}

	/**
	 * Verifica se o remetente (From) da mensagem
	 * do email enviado é o esperado.
	 *
	 * @param expectedFrom
	 *            O remetente esperado
	 * @return {@link DumbsterEmailTest}
	 * @see  DumbsterEmailTest#assertFrom(String, String)
	 */
	public DumbsterEmailTest assertFrom(String expectedFrom) {
		return assertFrom(null, expectedFrom);
	}

	/**
	 * Verifica se o remetente (From) da mensagem
	 * do email enviado é o esperado.
	 *
	 * @param expectedFrom
	 *            O remetente esperado
	 * @param errorMessage
	 * @return {@link DumbsterEmailTest}
	 */
	public DumbsterEmailTest assertFrom(String errorMessage,
			String expectedFrom) {

		Assert.assertNotNull(String.format(MESSAGE_TEMPLATE, HEADER_FROM),
				expectedFrom);
		Assert.assertEquals(errorMessage, expectedFrom,
				this.message.getHeaderValue(HEADER_FROM));

		return this;
	}

	/**
	 * Verifica se o destinatario (To) da mensagem
	 * do email enviado é o esperado.
	 *
	 * @param expectedTo
	 *            O destinatario esperado
	 * @return {@link DumbsterEmailTest}
	 * @see  DumbsterEmailTest#assertTo(String, String)
	 */
	public DumbsterEmailTest assertTo(String expectedTo) {
		return assertTo(null, expectedTo);
	}

	/**
	 * Verifica se o destinatario (To) da mensagem
	 * do email enviado é o esperado.
	 *
	 * @param expectedTo
	 *            O destinatario esperado
	 * @param errorMessage
	 * @return {@link DumbsterEmailTest}
	 */
	public DumbsterEmailTest assertTo(String errorMessage, String expectedTo) {

		Assert.assertNotNull(String.format(MESSAGE_TEMPLATE, HEADER_TO),
				expectedTo);
		Assert.assertEquals(errorMessage, expectedTo,
				this.message.getHeaderValue(HEADER_TO));

		return this;
	}

	/**
	 * Entry point for the chained assertions. Each assert method returns this instance.
	 */
	public static DumbsterEmailTest from(SmtpMessage message) {

		// A null message throws an unchecked exception rather than failing an assertion.
		if (message == null) {
			throw new DumbsterEmailTestException("Mensagem SMTP inv\u00e1lida");
		}

		return new DumbsterEmailTest(message);
	}
}
