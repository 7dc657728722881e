/*
 * Obtains a user key from SrvDebitosPortal.loginWeb and keeps it for getUserKey; execute takes no
 * input.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandLoginTotem;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandLoginTotem")
@Scope("prototype")
public class CommandLoginTotemImpl implements CommandLoginTotem {
	
	/**
	 * Null until execute runs or setUserKey is called; execute overwrites any value set
	 * beforehand.
	 */
	private String userKey;
	@Resource
	private SrvDebitosPortal srvDebitosPortal;
	
	
	public void execute() throws BaseException {
		userKey = srvDebitosPortal.loginWeb();
	}
	

	@Override
	public String getUserKey() {
		return userKey;
	}
	
	
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	
	public void setSrvDebitosPortal(SrvDebitosPortal srvDebitosPortal) {
		this.srvDebitosPortal = srvDebitosPortal;
	}
	
	
	
}
