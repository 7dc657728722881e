/*
 * Sends one e-mail described by an EmailVo through EloMailUtils, unless the application is
 * configured as development. The caller sets the EmailVo and calls execute. execute reads the
 * first AppWebConf row. Only outside development does it fill in a default sender and recipient
 * from general parameters, then send every field of the EmailVo, copies and attachments included.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarEmail;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.util.email.EloMailUtils;
import br.com.ralronex.util.string.EloStringUtils;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandEnviarEmail")
@Scope("prototype")
public class CommandEnviarEmailImpl extends EloLogger implements CommandEnviarEmail {
	
	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;
	
	private EmailVo emailVo;

	@Override
	public void setEmailVo(EmailVo emailVo) {
		this.emailVo = emailVo;
	}
	
	@Resource
	private RepositoryAppWebConf repositoryAppWebConf;

	public void execute() throws BaseException {
		AppWebConfEntity appWebConf = this.repositoryAppWebConf.loadFirst();
		// When the dev flag equals DESENVOLVIMENTO, execute returns without sending and without
		// filling defaults.
		if (!DESENVOLVIMENTO.equals(appWebConf.getDev())) {
			this.carregarValoresPadrao();
	
			// The mail helper is fetched from the Spring context on each run rather than injected
			// as a field.
			EloMailUtils eloMailUtils = SpringContext.getBean(EloMailUtils.class);
			eloMailUtils.sendMail(this.emailVo.getRemetente(), 
					this.emailVo.getDestinatario(), 
					this.emailVo.getComCopia(), 
					this.emailVo.getComCopiaOculta(), 
					this.emailVo.getAssunto(), 
					this.emailVo.getMensagem(), 
					this.emailVo.getAnexos());
		}
	}

	private static final String DESENVOLVIMENTO = "D";
	
	/**
	 * Fills only the fields that EloStringUtils.isEmpty reports as empty, writing straight into
	 * the EmailVo the caller passed in, so the caller sees the defaults afterwards. Example: a
	 * message with a recipient but no sender gets the REMETENTEEMAIL parameter as sender and keeps
	 * its recipient.
	 */
	private void carregarValoresPadrao() {
		if (EloStringUtils.isEmpty(this.emailVo.getRemetente())) {
			this.emailVo.setRemetente(repositoryParametroGeral.getParametro(
					ParametroGeralEnum.REMETENTEEMAIL.getModulo(), ParametroGeralEnum.REMETENTEEMAIL.name()));
		}
							
		if (EloStringUtils.isEmpty(this.emailVo.getDestinatario())) {
			this.emailVo.setDestinatario(repositoryParametroGeral.getParametro(
					ParametroGeralEnum.EMAILGERENTEMOB.getModulo(), ParametroGeralEnum.EMAILGERENTEMOB.name()));
		}
	}
}
