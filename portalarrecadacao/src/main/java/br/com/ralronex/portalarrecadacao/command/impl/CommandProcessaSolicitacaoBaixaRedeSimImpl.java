/*
 * Forwards a prefix, a token and a protocol number to the RedeSim service's closure-request
 * processing, and keeps the boolean it returns for getResultado. All three setters should be
 * called before execute, because the values are passed to the service unchanged, including null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandProcessaSolicitacaoBaixaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandProcessaSolicitacaoBaixaRedeSim")
@Scope("prototype")
public class CommandProcessaSolicitacaoBaixaRedeSimImpl implements CommandProcessaSolicitacaoBaixaRedeSim{

		private String prefix;
		
		private String token;
		
		private String protocolo;
		
		/**
		 * Primitive boolean, so getResultado returns false both before execute and when the
		 * service reports false.
		 */
		private boolean resultado;
		
		@Resource
		private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
		
		@Override
		public void execute() throws BaseException {
			resultado = srvSolicitacaoAlvaraRedeSim.processarSolicitacaoBaixa(prefix, token, protocolo);
		}
		
		@Override
		public boolean getResultado() {
			return resultado;
		}

		@Override
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public void setToken(String token) {
			this.token = token;
			
		}

		@Override
		public void setProtocolo(String protocolo) {
			this.protocolo = protocolo;
		}
}
